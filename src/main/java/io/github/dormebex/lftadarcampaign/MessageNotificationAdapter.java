/*
 * Binds a list of MessageNotification items to a ListView, putting each item's text into the
 * message TextView of a messagenotification row. Rows are recycled: a convertView passed in is
 * reused, and a new row is inflated only when it is null.
 */
package io.github.dormebex.lftadarcampaign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MessageNotificationAdapter extends ArrayAdapter<MessageNotification> {
	
	Context context;
	private ArrayList<MessageNotification> msgs;

	public MessageNotificationAdapter(Context context, int textViewResourceId, ArrayList<MessageNotification> items) {
	        super(context, textViewResourceId,items);
	        this.context = context;
	        this.msgs = items;
	}
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
           LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
           // Inflating with a null parent gives a row without the list's layout params, so the
           // root's layout attributes from the XML are not applied.
           v = vi.inflate(R.layout.messagenotification, null);
        }
        // The ListView supplies a position between 0 and getCount() minus 1; a null item leaves a
        // recycled row showing its previous text.
        MessageNotification o = msgs.get(position);
        if (o != null) {                
            TextView msg = (TextView) v.findViewById(R.id.message);
           
	        msg.setText(String.valueOf(o.getMsg()));
        }
        return v;
    }
}
