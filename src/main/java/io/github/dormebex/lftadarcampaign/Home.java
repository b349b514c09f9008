/*
 * Fills a plain list with the simple class name of each entry in SCREENS and, on a tap, starts the
 * Activity at the tapped index, so list positions and array order must stay in step.
 */
package io.github.dormebex.lftadarcampaign;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: lists the screens that nothing else starts and opens the one tapped.
 */
public class Home extends ListActivity {

	static final Class<?>[] SCREENS = { NewUpdate.class, ActiveEvents.class, MediaCoverage.class,
			Registration.class, SosPref.class, Adapt.class, Adar.class, Cleanathon.class,
			CollectionDrives.class, GoodnessDays.class, IYM.class, NationalLevel.class, SDP.class,
			StateLevel.class, VisitForCompassion.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		for (Class<?> screen : SCREENS) {
			adapter.add(screen.getSimpleName());
		}
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The position is an adapter index, and it matches a SCREENS index because onCreate adds
		// one name per class, in array order, and adds nothing else.
		startActivity(new Intent(this, SCREENS[position]));
	}
}
