/*
 * Points every server address in Constant at a local FixedAnswer, then opens each list screen plus
 * four fragments in bare hosts. It checks that no list gets an adapter, both when the body can't
 * be used and when every screen is destroyed while a slow answer is pending. Progress counts as
 * shown if any dialog is showing or any refresh spinner is visible. The leaving test also waits
 * until Volley's NetworkDispatcher threads fall back to their earlier count. The seven addresses
 * are statics, saved per instance and restored after each test.
 */
package com.caldanix.hd.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.NetworkDispatcher;
import com.caldanix.hd.live.AllPlayListVideoData.AllPlayListVideoActivity;
import com.caldanix.hd.live.ChannelPlayListData.ChannelPlayListActivity;
import com.caldanix.hd.live.FilmonChannelData.FilmonChannelActivity;
import com.caldanix.hd.live.Fragments.AllPlayListFragment;
import com.caldanix.hd.live.Fragments.BottomTabs;
import com.caldanix.hd.live.Fragments.ChannelPlayListFragment;
import com.caldanix.hd.live.Fragments.IndividualFragment;
import com.caldanix.hd.live.Fragments.MainCategoryFragment;
import com.caldanix.hd.live.IndividualLinkData.IndividualLinkActivity;
import com.caldanix.hd.live.tv.Utility.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every screen that lists an answer of the server, when the answer can't be read and when the
 * user leaves before it comes.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerAnswersTest {

    /** A bare screen for the fragments that no screen of the app hosts. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in place when the window is built.
            setTheme(android.R.style.Theme_Material_Light);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * The order must match serverAt's positions, with AppInfo first and PlayListVideo last.
     */
    private final String[] settings = {Constant.AppInfo, Constant.MainCategories, Constant.IndividualLinks,
            Constant.Channel, Constant.OtherLink, Constant.PlayList, Constant.PlayListVideo};

    @After
    public void restoreServerSettings() {
        serverAt(settings);
    }

    /**
     * Takes exactly seven addresses by position. Fewer throws ArrayIndexOutOfBoundsException, and
     * any beyond seven are ignored.
     */
    private static void serverAt(String... urls) {
        Constant.AppInfo = urls[0];
        Constant.MainCategories = urls[1];
        Constant.IndividualLinks = urls[2];
        Constant.Channel = urls[3];
        Constant.OtherLink = urls[4];
        Constant.PlayList = urls[5];
        Constant.PlayListVideo = urls[6];
    }

    /** Points every address at the server and opens every screen that lists its answers. */
    private static List<ActivityController<? extends Activity>> openListScreens(FixedAnswer server) {
        String url = server.url();
        serverAt(url, url, url, url, url, url, url);
        // Of these screens, only the channel screen receives its address as an intent extra
        // instead of through Constant.
        Intent filmon = new Intent(RuntimeEnvironment.getApplication(), FilmonChannelActivity.class).putExtra("url", url);
        List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        // Nine screens in all: five activities and four fragment hosts. That count is what the
        // leaving test waits for in requests.
        screens.add(Robolectric.buildActivity(BottomTabs.class).setup());
        screens.add(Robolectric.buildActivity(IndividualLinkActivity.class).setup());
        screens.add(Robolectric.buildActivity(ChannelPlayListActivity.class).setup());
        screens.add(Robolectric.buildActivity(AllPlayListVideoActivity.class).setup());
        screens.add(Robolectric.buildActivity(FilmonChannelActivity.class, filmon).setup());
        for (Fragment fragment : new Fragment[]{new MainCategoryFragment(), new IndividualFragment(),
                new ChannelPlayListFragment(), new AllPlayListFragment()}) {
            ActivityController<Host> host = Robolectric.buildActivity(Host.class).setup();
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
            // Running the transaction now gives each fragment its view before the looper runs the
            // load it posts.
            host.get().getSupportFragmentManager().executePendingTransactions();
            screens.add(host);
        }
        // Runs the fragments' first loads, which they post.
        shadowOf(Looper.getMainLooper()).idle();
        return screens;
    }

    /**
     * Any showing dialog counts, including ones left from an earlier loop round, since
     * ShadowDialog keeps them for the whole test. Child 1 of a refresh layout is its spinner.
     */
    private static boolean progressShown(List<ActivityController<? extends Activity>> screens) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return true;
            }
        }
        for (ActivityController<? extends Activity> screen : screens) {
            ViewGroup refresh = screen.get().findViewById(R.id.swRefresh_main_channels);
            if (refresh != null && refresh.getChildAt(1).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * A screen passes for each id if it has no such view or the list has no adapter. The answer
     * text names the failing case.
     */
    private static void assertNoList(List<ActivityController<? extends Activity>> screens, String answer) {
        for (ActivityController<? extends Activity> screen : screens) {
            for (int id : new int[]{R.id.lv, R.id.recyclerView_main_channels}) {
                ListView list = screen.get().findViewById(id);
                assertTrue(answer + " in " + screen.get(), list == null || list.getAdapter() == null);
            }
        }
    }

    /**
     * Counts live dispatcher threads in the whole JVM. A started Volley RequestQueue runs several
     * of these, so the count only falls once queues are stopped.
     */
    private static long requestThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void unreadableAnswersLeaveTheListsEmpty() throws Exception {
        // Three bodies are tried: an empty one (sent with length -1, so no body), an HTML page,
        // and a JSON object without the expected keys. Each gets its own server on a fresh port,
        // closed before the next round.
        for (String answer : new String[]{"", "<html>Service busy</html>", "{}"}) {
            try (FixedAnswer server = new FixedAnswer(answer, 0)) {
                List<ActivityController<? extends Activity>> screens = openListScreens(server);
                // Waiting until all progress hides shows that each failure path still closed its
                // dialog or spinner.
                Wait.until(() -> !progressShown(screens));
                assertNoList(screens, answer);
            }
        }
    }

    @Test
    public void leavingBeforeTheAnswerDropsItClosesProgressAndStopsRequestThreads() throws Exception {
        // Threads already left running by earlier tests form the baseline.
        long threads = requestThreads();
        // Every key the screens read holds an empty list. The body is readable, so a pass rests on
        // the screens dropping the answer, not on parsing failing.
        String everyListEmpty = "{\"categories\":[],\"individuallinks\":[],\"channels\":[],\"channelinfo\":"
                + "{\"playlists\":[]},\"playlistvideos\":{\"videos\":[]},\"data\":{\"streams\":[]}}";
        // The 2000 ms delay keeps every answer pending while the screens are torn down.
        try (FixedAnswer server = new FixedAnswer(everyListEmpty, 2000)) {
            List<ActivityController<? extends Activity>> screens = openListScreens(server);
            // Polls up to 500 times at 10 ms, about 5 s, until at least nine requests have
            // arrived. It goes on without failing if fewer come.
            for (int i = 0; i < 500 && server.received.get() < screens.size(); i++) {
                Thread.sleep(10);
            }
            for (ActivityController<? extends Activity> screen : screens) {
                screen.pause().stop().destroy();
            }
            // Progress must be gone right after destroy, and again after the threads are back to
            // baseline. Wait.until idles the looper meanwhile, so a late answer would have run and
            // could have reopened it.
            assertFalse(progressShown(screens));
            Wait.until(() -> requestThreads() <= threads);
            assertFalse(progressShown(screens));
            assertNoList(screens, "after leaving");
        }
    }
}
