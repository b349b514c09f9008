/*
 * Shows a fixed screen: when created, it inflates the adar layout, the same layout that Adar uses.
 */
package io.github.dormebex.lftadarcampaign;

import android.app.Activity;
import android.os.Bundle;

public class StateLevel extends Activity {
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.adar);
	       	}
}
