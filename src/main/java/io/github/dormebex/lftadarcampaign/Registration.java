/*
 * Opens one of two web forms in a WebView, chosen by the value stored under "password" in the
 * default shared preferences. An empty value, or any value other than the literal checked in the
 * second branch, loads the pledge form with a warning toast. A match loads the membership form.
 * Each branch loads only while a network is connected and otherwise shows a toast. Because onPause
 * finishes the activity, every return rebuilds it and reads the password again.
 */
package io.github.dormebex.lftadarcampaign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

public class Registration extends Activity
    {
	WebView ourBrow;
	String pwd;
	@Override
	    protected void onCreate(Bundle savedInstanceState)
	    {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.register);
	        // This must run before the checks below, because it sets pwd; otherwise pwd is null
	        // and contentEquals throws.
	        initializeVars();
	        
	        ourBrow=(WebView)findViewById(R.id.wvRegister);
	        // Case one: no password saved. The user is told access is denied and gets the pledge
	        // form instead.
	        if(pwd.contentEquals("")){
	        	
	        	try
	    		{
	    			if (isNetworkAvailable())
	    			{
	    				Toast.makeText(getApplicationContext(), "Warning: ACCESS DENIED for \"MEMBERSHIP\" Form!!" +
	    						"\n\nRedirecting to \"TAKE A PLEDGE\" Form", Toast.LENGTH_LONG).show();
	    				ourBrow.loadUrl("https://docs.google.com/forms/d/17sQk2psTo-DRoRk_EEb9HOjxEGf1_XlR2GblPGv8mVQ/viewform");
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
	        }	        
	        else if(pwd.contentEquals("PASSWORD_PLACEHOLDER")){
	    		try
	    		{
	    			if (isNetworkAvailable())
	    			{
	    				ourBrow.loadUrl("https://docs.google.com/forms/d/1llg520c3W-WPM0EL12Hp999bSRP3_AMsC1KNb93NSng/viewform");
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
	        }
	        else{
	    		try
	    		{
	    			if (isNetworkAvailable())
	    			{
	    				Toast.makeText(getApplicationContext(), "Warning: WRONG PASSWORD for \"MEMBERSHIP\" Form!!" +
	    						"\n\nRedirecting to \"TAKE A PLEDGE\" Form", Toast.LENGTH_LONG).show();
	    				ourBrow.loadUrl("https://docs.google.com/forms/d/17sQk2psTo-DRoRk_EEb9HOjxEGf1_XlR2GblPGv8mVQ/viewform");
	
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
	    	}
		}
	    	
	    private void initializeVars() {
	    	// When the key is missing, the default "" is returned, which sends the flow into the
	    	// first branch.
	    	pwd = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("password", "");
	    	
		}
	    private boolean isNetworkAvailable() 
	    {
	        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
	                 Context.CONNECTIVITY_SERVICE);
	        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	    }
	    
	@Override
	    public boolean onCreateOptionsMenu(Menu menu)
	    {
	        MenuInflater inflater=getMenuInflater();
	        inflater.inflate(R.menu.m_cmngr,menu);
	        return true;
	    }
	@Override
	    public boolean onOptionsItemSelected(MenuItem item)
	    {
	        switch(item.getItemId())
	        {
	        case R.id.cm_campaign:
	            // The activity is resolved by action name, so it needs an activity that declares a
	            // matching intent filter.
	            Intent cmngr_q=new Intent("io.github.dormebex.lftadarcampaign.CMNGRPREF");
				startActivity(cmngr_q);
	        // With no break above, choosing cm_campaign starts the settings activity and then
	        // falls through to finish() as well.
	        case R.id.cm_exit:
	            finish();
	            break;
	        }
			return false; 
	    }
	/**
	 * Finishing on pause means leaving for the settings screen or any other app closes this
	 * screen, so the saved password is re-read when it is opened again.
	 */
	@Override
	    protected void onPause() 
	    {
	        super.onPause();
	        finish();
	    }
	}
