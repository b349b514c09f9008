/*
 * Shows four news articles in a tabbed view, with one WebView per tab. onCreate prepares the
 * TabHost once. For each tab it then builds a spec that points at a WebView already in the layout,
 * loads that tab's page only if a network is connected, and adds the tab. Every tab is added
 * whether or not its page loaded. Offline, all four WebViews stay blank and nothing retries the
 * load later.
 */
package io.github.dormebex.lftadarcampaign;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.Toast;

public class MediaCoverage extends Activity 
	
	                          implements View.OnClickListener {

	WebView ourBrow1, ourBrow2, ourBrow3, ourBrow4;
	int cnt4=0, cnt3=0, cnt2=0, cnt1=0;
	TabHost th;
	
	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.media_coverage);
			th = (TabHost) findViewById(R.id.tabhost);
			// setup() is required before addTab when the TabHost comes from findViewById rather
			// than a TabActivity; without it, adding a tab fails.
			th.setup();
			
			// The content is a view id from the layout, so selecting the tab just shows that
			// WebView and hides the others.
			TabHost.TabSpec specs = th.newTabSpec("tag1");
			specs.setContent(R.id.wvBrowser1);
			specs.setIndicator("Deccan");
			ourBrow1 = (WebView) findViewById(R.id.wvBrowser1);
			try
    		{
    			if (isNetworkAvailable())
    			{
    				Toast.makeText(getApplicationContext(), "Page loading...", Toast.LENGTH_LONG).show();
    				Toast.makeText(getApplicationContext(), "Page loading...", Toast.LENGTH_LONG).show();

    				// The load runs asynchronously inside the WebView; a failed page shows the
    				// WebView's own error and throws nothing to the catch below.
    				ourBrow1.loadUrl("http://www.deccanchronicle.com/140801/nation-current-affairs/article/sixty-thousand-delhi-university-students-say-no-drugs-ragging");
    			}
        		else{
    	        	Toast.makeText(getApplicationContext(),"Please check your network.\n\nInternet not available."
    		               ,Toast.LENGTH_LONG).show();
           	}
    		}
    		catch (Exception e) 
    		{
    			e.printStackTrace();
    		}
			// The tab is added even when nothing was loaded, so offline it appears as an empty
			// page.
			th.addTab(specs);

			specs = th.newTabSpec("tag2");
			specs.setContent(R.id.wvBrowser2);
			specs.setIndicator("Zee News");
			ourBrow2 = (WebView) findViewById(R.id.wvBrowser2);
			try
    		{
    			// The network is checked again for each tab, but only the first tab shows a
    			// message when offline; this one and the next two stay silent.
    			if (isNetworkAvailable())
    			{    				
    				ourBrow2.loadUrl("http://zeenews.india.com/news/delhi/sixty-thousand-du-students-say-no-to-drugs-ragging_951722.html");
    			}
    		}
    		catch (Exception e) 
    		{
    			e.printStackTrace();
    		}
			th.addTab(specs);

			specs = th.newTabSpec("tag3");
			specs.setContent(R.id.wvBrowser3);
			specs.setIndicator("One India");
			ourBrow3 = (WebView) findViewById(R.id.wvBrowser3);
			try
    		{
    			if (isNetworkAvailable())
    			{    				
    				ourBrow3.loadUrl("http://news.oneindia.in/india/sixty-thousand-du-students-say-no-to-drugs-ragging-1494166.html");
    			}
    		}
    		catch (Exception e) 
    		{
    			e.printStackTrace();
    		}
			th.addTab(specs);
			
			specs = th.newTabSpec("tag4");
			specs.setContent(R.id.wvBrowser4);
			specs.setIndicator("The Hindu");
			ourBrow4 = (WebView) findViewById(R.id.wvBrowser4);
			try
    		{
    			if (isNetworkAvailable())
    			{    				
    				ourBrow4.loadUrl("http://www.thehindu.com/todays-paper/tp-national/tp-newdelhi/article3760848.ece");
    			}
    		   }
    		catch (Exception e) 
    		{
    			e.printStackTrace();
    		}
			th.addTab(specs);
			
		}
		
		@Override
		public void onClick(View arg0) {
			
			
		}
		
		/**
		 * True only when there is an active network and it reports connected; getActiveNetworkInfo
		 * returns null when there is no default network, which counts as offline.
		 */
		private boolean isNetworkAvailable() 
	    {
	        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
	                 Context.CONNECTIVITY_SERVICE);
	        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	    }

}
