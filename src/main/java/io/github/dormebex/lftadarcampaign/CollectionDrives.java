/*
 * Shows a fixed screen: when created, the activity inflates the bookcollection layout and does
 * nothing else.
 */
package io.github.dormebex.lftadarcampaign;

import android.app.Activity;
import android.os.Bundle;

public class CollectionDrives extends Activity {
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.bookcollection);
	       	}
}
