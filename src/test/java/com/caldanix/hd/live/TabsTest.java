/*
 * Walks the three bottom tabs after Walk.start. Events (index 0) shows the app-info event and
 * opens its link. Channels (index 1) lists main categories and opens the next screen for a row.
 * More (index 2) starts rate, mail-chooser and developer-page intents. Back returns to the earlier
 * tab before finishing, and a pull on the channel list gives it a new adapter. Started intents are
 * read from the application's queue.
 */
package com.caldanix.hd.live;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.caldanix.hd.live.Fragments.BottomTabs;
import com.caldanix.hd.live.Fragments.MainCategoryFragment;
import com.caldanix.hd.live.Fragments.MoreFragment;
import com.caldanix.hd.live.IndividualLinkData.IndividualLinkActivity;
import com.caldanix.hd.live.MainFootBall.RssFragment;
import com.caldanix.hd.live.SubCategoryData.SubCategoryActivity;
import com.caldanix.hd.live.SubCategoryData.Subcategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The three bottom tabs and pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Test
    public void eventsTabShowsTheEventAndOpensItsLink() throws Exception {
        BottomTabs activity = Walk.start();
        // Channels is picked first, so Events is reached through a tab change rather than read as
        // the start tab.
        Walk.pickTab(activity, 1, MainCategoryFragment.class);
        View events = Walk.pickTab(activity, 0, RssFragment.class).getView();
        assertEquals("Events", activity.getActionBar().getTitle());
        assertEquals("Derby Day Live", ((TextView) events.findViewById(R.id.splashHeading)).getText().toString());
        assertEquals("City v United, kick-off 20:00", ((TextView) events.findViewById(R.id.splashTextDetail)).getText().toString());
        events.findViewById(R.id.spashButtonLick).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://localhost:8089/events/derby.html", opened.getDataString());
    }

    @Test
    public void backWalksThroughEarlierTabsThenLeaves() throws Exception {
        BottomTabs activity = Walk.start();
        Walk.pickTab(activity, 1, MainCategoryFragment.class);
        // The first back undoes the tab pick. With no earlier tab left, the second back finishes
        // the activity.
        activity.onBackPressed();
        assertTrue(Walk.tab(activity) instanceof RssFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void channelsTabListsCategoriesAndOpensThem() throws Exception {
        BottomTabs activity = Walk.start();
        Fragment channels = Walk.pickTab(activity, 1, MainCategoryFragment.class);
        assertEquals("Channels", activity.getActionBar().getTitle());
        ListView list = Walk.list(channels.getView(), R.id.recyclerView_main_channels);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Sports", Walk.rowText(list, 0));

        // Row 0 has subcategories, so its tap passes them as a serializable list to
        // SubCategoryActivity. Row 1 goes straight to the link list, with its ids as string
        // extras.
        Intent sub = Walk.tap(list, 0);
        assertEquals(SubCategoryActivity.class.getName(), sub.getComponent().getClassName());
        List<Subcategory> value = (List<Subcategory>) sub.getSerializableExtra("value");
        assertEquals("Football", value.get(0).getSubCatName());

        Intent links = Walk.tap(list, 1);
        assertEquals(IndividualLinkActivity.class.getName(), links.getComponent().getClassName());
        assertEquals("2", links.getStringExtra("main_id"));
        assertEquals("0", links.getStringExtra("sub_cat"));
        assertEquals("2", links.getStringExtra("main_cat"));
    }

    @Test
    public void pullDownReloadsTheList() throws Exception {
        BottomTabs activity = Walk.start();
        View channels = Walk.pickTab(activity, 1, MainCategoryFragment.class).getView();
        ListView list = Walk.list(channels, R.id.recyclerView_main_channels);
        SwipeRefreshLayout refresh = channels.findViewById(R.id.swRefresh_main_channels);
        // The first adapter is kept so a reload can be detected by identity, since a reload sets a
        // new adapter.
        ListAdapter first = list.getAdapter();
        // Down at y=10, then a move to y=300 in the same gesture. The 290 px pull is far past the
        // touch slop while the list is at its top, so the layout intercepts the move and calls
        // onRefresh.
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, 300, 0));
        View spinner = refresh.getChildAt(1);
        // setRefreshing(true) shows the spinner at once. It hides only after the new answer has
        // set the new adapter.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        Wait.until(() -> list.getAdapter() != first);
        assertNotSame(first, list.getAdapter());
        assertEquals(View.GONE, spinner.getVisibility());
    }

    @Test
    public void moreTabRatesContactsAndShowsMoreApps() throws Exception {
        BottomTabs activity = Walk.start();
        Fragment more = Walk.pickTab(activity, 2, MoreFragment.class);
        assertEquals("More", activity.getActionBar().getTitle());
        // The More list is the fragment view's first child. Its three rows are rate, contact and
        // more apps, in that order.
        ListView list = (ListView) ((ViewGroup) more.getView()).getChildAt(0);
        assertEquals(3, list.getAdapter().getCount());

        // Rows are clicked with a null view and id 0. checkActivities is off here, so even an
        // unresolvable rate address is recorded as started.
        list.performItemClick(null, 0, 0);
        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.caldanix.hd.live", rate.getDataString());

        list.performItemClick(null, 1, 0);
        // Contact wraps the mail intent in a chooser, and the address is read from the wrapped
        // intent.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        list.performItemClick(null, 2, 0);
        Intent moreApps = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(moreApps.getDataString().startsWith("https://play.google.com/store/apps/developer"));
    }

    @Test
    public void contactWithoutMailAppToasts() throws Exception {
        BottomTabs activity = Walk.start();
        ListView list = (ListView) ((ViewGroup) Walk.pickTab(activity, 2, MoreFragment.class).getView()).getChildAt(0);
        // This is turned on after the tab is open, so only the contact tap meets an unresolvable
        // intent and gets the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list.performItemClick(null, 1, 0);
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }
}
