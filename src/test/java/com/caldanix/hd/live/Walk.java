package com.caldanix.hd.live;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.caldanix.hd.live.ChildCategoryData.ChildCategoryActivity;
import com.caldanix.hd.live.Fragments.BottomTabs;
import com.caldanix.hd.live.Fragments.MainCategoryFragment;
import com.caldanix.hd.live.SubCategoryData.SubCategoryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Walks the app as a user does: starts BottomTabs, picks tabs, taps rows, opens what they start. */
final class Walk {

    static BottomTabs start() throws InterruptedException {
        BottomTabs activity = Robolectric.buildActivity(BottomTabs.class).setup().get();
        // The first tab appears only after the start's server answer.
        Wait.until(() -> tab(activity) != null);
        return activity;
    }

    static Fragment tab(BottomTabs activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Taps the bottom navigation button at the index and waits until its fragment is shown. */
    static Fragment pickTab(BottomTabs activity, int index, Class<?> fragmentClass) throws InterruptedException {
        ((ViewGroup) activity.findViewById(R.id.navigation)).getChildAt(index).performClick();
        // The fragment's view exists only after its transaction runs, so both are awaited.
        Wait.until(() -> fragmentClass.isInstance(tab(activity)) && tab(activity).getView() != null);
        return tab(activity);
    }

    /** The list with the id under the view, once the server's answer has filled it. */
    static ListView list(View root, int id) throws InterruptedException {
        ListView list = root.findViewById(id);
        // An answer that can't be read never sets an adapter, and this wait then fails.
        Wait.until(() -> list.getAdapter() != null);
        return list;
    }

    static String rowText(ListView list, int position) {
        // The row is built from the adapter, so it need not be laid out or on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.channel_name)).getText().toString();
    }

    /** Taps the row and returns the intent the tap started. */
    static Intent tap(ListView list, int position) {
        // Works only where the adapter's row has its own click listener; a row handled by the
        // list's item listener starts nothing and fails assertNotNull.
        list.getAdapter().getView(position, null, list).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    static <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        // setup() runs create, start and resume.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** BottomTabs -> Channels -> the main category, subcategory and child category at these rows. */
    static Intent linksOf(int... rows) throws InterruptedException {
        ListView list = list(pickTab(start(), 1, MainCategoryFragment.class).getView(),
                R.id.recyclerView_main_channels);
        Intent intent = tap(list, rows[0]);
        if (rows.length > 1) {
            Activity sub = open(SubCategoryActivity.class, intent);
            intent = tap(sub.findViewById(R.id.lv), rows[1]);
        }
        if (rows.length > 2) {
            Activity child = open(ChildCategoryActivity.class, intent);
            intent = tap(child.findViewById(R.id.recyclerView_main_channels), rows[2]);
        }
        return intent;
    }
}
