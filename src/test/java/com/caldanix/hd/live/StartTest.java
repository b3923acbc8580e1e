/*
 * Starts BottomTabs against the configured server and checks what the app-info answer drives: the
 * first tab, the ad locations stored in AdsLocationPreferences, and the splash dialog with its
 * texts, image link and timed close. One variant points AppInfo at an answer without a splash.
 * Another uses a wrong token, which must leave no tab and nothing stored. Both statics are saved
 * per instance and restored after each test.
 */
package com.caldanix.hd.live;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanix.hd.live.Fragments.BottomTabs;
import com.caldanix.hd.live.MainFootBall.RssFragment;
import com.caldanix.hd.live.tv.Utility.AdsLocationPreferences;
import com.caldanix.hd.live.tv.Utility.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, its splash dialog and the ad locations it stores. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final String appInfo = Constant.AppInfo;
    private final String token = Constant.Token;

    @After
    public void restoreServerSettings() {
        Constant.AppInfo = appInfo;
        Constant.Token = token;
    }

    @Test
    public void startStoresAdsShowsSplashAndLoadsEvents() throws Exception {
        BottomTabs activity = Walk.start();
        assertTrue(Walk.tab(activity) instanceof RssFragment);
        AdsLocationPreferences locations = new AdsLocationPreferences(activity);
        assertEquals("startapp", locations.getFirstLocation());
        assertEquals("admob", locations.getSixLocation());
        assertEquals("startapp", locations.getSevenLocation());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Derby Day Live", ((TextView) dialog.findViewById(R.id.splashHeading)).getText().toString());
        assertEquals("City v United, kick-off 20:00", ((TextView) dialog.findViewById(R.id.splashTextDetail)).getText().toString());
        // The image is the splash image, and a tap on it opens the button link.
        ImageView image = dialog.findViewById(R.id.spashButtonLick);
        // Wait idles the main looper until the drawable is set, so the tap lands on a loaded
        // image.
        Wait.until(() -> image.getDrawable() != null);
        image.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://localhost:8089/events/derby.html", opened.getDataString());

        // The dialog closes by itself after splashtime (5 s).
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // idleFor advances the looper's clock: 4 s is short of the 5 s timer, and 4 + 2 = 6 s
        // passes it.
        assertTrue(dialog.isShowing());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeIconClosesSplash() throws Exception {
        Walk.start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The cross icon closes the dialog at once, without advancing the clock.
        dialog.findViewById(R.id.cross_icon_iv).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void missingSplashStoresAdsAndLoadsEventsWithoutLink() throws Exception {
        // Only the app-info address changes; the other addresses keep their values.
        Constant.AppInfo = Constant.BASE_URL + "api?get=appinfo_nosplash";
        BottomTabs activity = Walk.start();
        assertTrue(Walk.tab(activity) instanceof RssFragment);
        // Even without a splash, this answer still sets the seventh location.
        assertEquals("noad", new AdsLocationPreferences(activity).getSevenLocation());
        // Running anything posted after the tab appeared means a late splash would also be caught.
        shadowOf(activity.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Either no alert dialog was ever built, or the latest one is hidden.
        assertTrue(dialog == null || !dialog.isShowing());
        // The Events tab then has no link to open.
        Walk.tab(activity).getView().findViewById(R.id.spashButtonLick).performClick();
        assertEquals("Empty Link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongTokenClosesProgressAndLoadsNothing() throws Exception {
        Constant.Token = "wrong";
        BottomTabs activity = Robolectric.buildActivity(BottomTabs.class).setup().get();
        // The latest dialog right after setup is the progress. It must exist before the test waits
        // for it to hide.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress);
        Wait.until(() -> !progress.isShowing());
        shadowOf(activity.getMainLooper()).idle();
        // A refused app-info request commits no tab and stores no first location.
        assertNull(Walk.tab(activity));
        assertEquals("", new AdsLocationPreferences(activity).getFirstLocation());
        // A progress dialog is itself an AlertDialog, so it staying the latest shows that no
        // splash was built after it.
        assertSame(progress, ShadowAlertDialog.getLatestAlertDialog());
    }
}
