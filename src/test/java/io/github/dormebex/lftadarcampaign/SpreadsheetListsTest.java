/*
 * Robolectric tests that start a local HTTPS spreadsheet server with some CSV lines, open
 * NewUpdate or ActiveEvents, wait for the download, and read the message text of each list item.
 * They check which column each screen lists, that rows with an empty cell are skipped, and what
 * happens with no reply or no network.
 */
package io.github.dormebex.lftadarcampaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import com.sun.net.httpserver.HttpsServer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import spreadsheet.SpreadsheetServer;

/** The lists read from the spreadsheet, served by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SpreadsheetListsTest {

	/**
	 * The header comes first, so the columns are timestamp, update and event: cell 1 is the update
	 * and cell 2 is the event.
	 */
	private static final String[] SHEET = { "timestamp,update,event", "1,First update,First event",
			"2,Second update,Second event" };

	@Test
	public void newUpdateListsCellOneOfEachRow() throws Exception {
		assertEquals(Arrays.asList("First update", "Second update"), listed(NewUpdate.class, SHEET));
	}

	@Test
	public void activeEventsListsCellTwoOfEachRow() throws Exception {
		assertEquals(Arrays.asList("First event", "Second event"), listed(ActiveEvents.class, SHEET));
	}

	@Test
	public void rowsWithAnEmptyCellAreSkippedAndNoReplyListsNothing() throws Exception {
		// A trailing comma leaves the last cell empty, since split with -1 keeps it. The server
		// writes an empty cell as null, so NewUpdate drops row 2 and ActiveEvents drops rows 1 and
		// 3.
		String[] emptyCells = { "timestamp,update,event", "1,First update,", "2,,Second event", "3,Third update," };
		assertEquals(Arrays.asList("First update", "Third update"), listed(NewUpdate.class, emptyCells));
		assertEquals(Arrays.asList("Second event"), listed(ActiveEvents.class, emptyCells));
		// With no lines no server runs, the download fails, and the screen sets no adapter.
		assertNull(listed(ActiveEvents.class));
	}

	@Test
	public void offlineShowsTheToastAndDownloadsNothing() throws Exception {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(listed(NewUpdate.class, SHEET));
		// No dialog at all means the download was never started.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("Please check your network.\n\nInternet not available.", ShadowToast.getTextOfLatestToast());
	}

	/** Opens the screen while the stand-in serves these lines (none: no server) and returns what it lists. */
	private static List<String> listed(Class<? extends Activity> screen, String... lines) throws Exception {
		// Each call binds a new server, and the finally block stops it so the next test can bind
		// the same port.
		HttpsServer server = lines.length > 0 ? SpreadsheetServer.serve(Arrays.asList(lines)) : null;
		try {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			Start.awaitDownload();
			// A dialog still showing here means awaitDownload ran out of time before the reply was
			// handled.
			assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
			ListAdapter adapter = ((ListView) activity.findViewById(R.id.listview)).getAdapter();
			if (adapter == null) {
				return null;
			}
			List<String> items = new ArrayList<String>();
			for (int i = 0; i < adapter.getCount(); i++) {
				// Each item is a MessageNotification; getMsg gives its cell text.
				items.add(((MessageNotification) adapter.getItem(i)).getMsg());
			}
			return items;
		} finally {
			if (server != null) {
				server.stop(0);
			}
		}
	}
}
