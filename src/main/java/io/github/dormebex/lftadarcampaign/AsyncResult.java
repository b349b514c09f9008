/*
 * Single-method callback that hands over one JSON object; the update screens pass one to their
 * download task.
 */
package io.github.dormebex.lftadarcampaign;

import org.json.JSONObject;

interface AsyncResult {

	void onResult(JSONObject object);
	
	

}
