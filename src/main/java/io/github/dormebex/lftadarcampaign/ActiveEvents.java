package io.github.dormebex.lftadarcampaign;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the message from cell index 2 of each row of a spreadsheet query reply. The list is filled
 * only once the download calls back.
 */
public class ActiveEvents extends Activity {
			
	private static final String DEBUG_TAG = "HttpExample";
	Button btnDownload;
	private ProgressDialog dialog;

	/**
	 * Rows are only ever appended here, never cleared. A second processJson call would add its
	 * rows after the first batch.
	 */
	ArrayList <MessageNotification> msgs = new ArrayList<MessageNotification>();
	ListView listview;
		
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.active_events);
        
        listview = (ListView) findViewById(R.id.listview);
        btnDownload = (Button) findViewById(R.id.btnDownload);
        
        // check if you are connected or not
        		ConnectivityManager connMgr = (ConnectivityManager) 
        		getSystemService(Context.CONNECTIVITY_SERVICE);
        		// Created before the connectivity check so processJson can always call isShowing
        		// on it. It is only shown when online.
        		dialog = new ProgressDialog(this);
        		
        		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        		// When offline no task starts, so the list stays empty and only a toast appears.
        		if (networkInfo != null && networkInfo.isConnected()) {
        			// call AsynTask to perform network operation on separate thread
        			dialog.setMessage("Fetching Update");
                    dialog.show();
                    new DownloadWebpageTask(new AsyncResult() {
        				
        				@Override
        				public void onResult(JSONObject object) {
        					processJson(object);
        				}
        			}).execute("https://spreadsheets.google.com/tq?key=1SyjmNM7Ijzm9vDq2dR7HjRnXVbZSDRzoDnpcNxWTlxE");
        		}
        		else {
       			 Toast.makeText(getApplicationContext(),"Please check your network.\n\nInternet not available."
       		               ,Toast.LENGTH_LONG).show();
            	}
    }
        
    private void processJson(JSONObject object) {
    	try {
    		// The dialog is dismissed before parsing, so a malformed reply that throws below still
    		// removes it.
    		if (dialog.isShowing()) {
                dialog.dismiss();
            }
    		JSONArray rows = object.getJSONArray("rows"); //It is an array child
			for (int r = 0; r < rows.length(); ++r) {
				JSONObject row = rows.getJSONObject(r);   //It is an object child
				JSONArray columns = row.getJSONArray("c"); //The array "c" holds the columns
				// A row that is short or whose cell 2 is empty holds no message: skip it.
				if (columns.optJSONObject(2) == null) {
					continue;
				}
				String msg= columns.getJSONObject(2).getString("v"); //Take the value "v" of column 2
				MessageNotification msgNotify = new MessageNotification(msg);
				msgs.add(msgNotify);
			}
			MessageNotificationAdapter adapter = new MessageNotificationAdapter(this,
		    		R.layout.messagenotification, msgs);
		    listview.setAdapter(adapter);
		    
		} catch (JSONException e) {
			e.printStackTrace();
		}

    }      
}
