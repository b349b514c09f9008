package io.github.dormebex.lftadarcampaign;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads a spreadsheet query reply and hands its "table" object to the AsyncResult. A failed
 * download or an unreadable reply hands on an empty object, which holds no rows.
 */
public class DownloadWebpageTask extends AsyncTask<String, Void, String> {

	private static final String DEBUG_TAG = "DownloadWebpageTask";
	private AsyncResult callback;

	public DownloadWebpageTask(AsyncResult callback) {
		this.callback = callback;
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			Scanner s = new Scanner(new URL(urls[0]).openStream(), "UTF-8").useDelimiter("\\A");
			String reply = s.hasNext() ? s.next() : "";
			s.close();
			return reply;
		} catch (IOException e) {
			Log.e(DEBUG_TAG, "Unable to download " + urls[0], e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		JSONObject table = new JSONObject();
		try {
			// The reply wraps its JSON in google.visualization.Query.setResponse(...);
			int start = result == null ? -1 : result.indexOf('{');
			if (start >= 0) {
				table = new JSONObject(result.substring(start, result.lastIndexOf('}') + 1))
						.getJSONObject("table");
			}
		} catch (JSONException e) {
			Log.e(DEBUG_TAG, "Unreadable reply", e);
		}
		callback.onResult(table);
	}
}
