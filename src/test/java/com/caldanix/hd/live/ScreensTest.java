/*
 * Checks screens reached by walking the Channels tab: the link list's options menu, which banner
 * layouts show for each stored seventh ad location, and what a refused token does. With that
 * token, both the link list and the Channels list stay without adapters once their progress hides.
 * Constant.Token is a static shared by every test, so each instance saves it and the After method
 * puts it back.
 */
package com.caldanix.hd.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.caldanix.hd.live.Fragments.BottomTabs;
import com.caldanix.hd.live.Fragments.MainCategoryFragment;
import com.caldanix.hd.live.IndividualLinkData.IndividualLinkActivity;
import com.caldanix.hd.live.SubCategoryData.SubCategoryActivity;
import com.caldanix.hd.live.tv.Utility.AdsLocationPreferences;
import com.caldanix.hd.live.tv.Utility.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The inner screens' options menu and ad places; a refused token. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final String token = Constant.Token;

    @After
    public void restoreToken() {
        Constant.Token = token;
    }

    @Test
    public void optionsMenuRatesWithWebFallbackContactsAndGoesBack() throws Exception {
        // linksOf(1) taps the second main category, which opens IndividualLinkActivity directly,
        // as TabsTest shows.
        IndividualLinkActivity activity = Walk.open(IndividualLinkActivity.class, Walk.linksOf(1));
        // With checkActivities on, starting an intent that nothing resolves throws, as on a
        // device. The browser entry makes only the web address resolvable, so the started intent
        // is expected to carry it rather than any other rate address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=com.caldanix.hd.live";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);

        shadowOf(activity).clickMenuItem(R.id.rate_id);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());

        // No mail handler is registered, so the contact item cannot start anything and the app
        // shows its toast instead.
        shadowOf(activity).clickMenuItem(R.id.conatc_id);
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    /**
     * The location string doubles as the assert message, so a failure names its case. linksOf(0)
     * taps the first main category, whose tap opens SubCategoryActivity.
     */
    private static void assertAdPlaces(String location, int admob, int startApp) throws Exception {
        Intent intent = Walk.linksOf(0);
        // This is written after linksOf, because linksOf starts BottomTabs, which stores the
        // server's ad locations and would overwrite it. It is also written before the screen
        // opens, since the screen reads it while being created.
        new AdsLocationPreferences(RuntimeEnvironment.getApplication()).setSevenLocation(location);
        Activity activity = Walk.open(SubCategoryActivity.class, intent);
        assertEquals(location, admob, activity.findViewById(R.id.admob_ly).getVisibility());
        assertEquals(location, startApp, activity.findViewById(R.id.start_add_ly).getVisibility());
    }

    @Test
    public void bannerPlacesFollowTheStoredLocation() throws Exception {
        // Each call walks again from a fresh start. The three cases cover one banner, the other,
        // and none.
        assertAdPlaces("admob", View.VISIBLE, View.GONE);
        assertAdPlaces("startapp", View.GONE, View.VISIBLE);
        assertAdPlaces("noad", View.GONE, View.GONE);
    }

    @Test
    public void wrongTokenLeavesListsEmptyAndClosesTheirProgress() throws Exception {
        // The walk runs before the token is changed, because reaching the link screen's intent
        // needs the server's accepted answers.
        Intent links = Walk.linksOf(1);
        Constant.Token = "wrong";

        IndividualLinkActivity activity = Walk.open(IndividualLinkActivity.class, links);
        // The latest dialog right after setup is taken to be the link screen's progress.
        Dialog progress = ShadowDialog.getLatestDialog();
        Wait.until(() -> !progress.isShowing());
        assertNull(((ListView) activity.findViewById(R.id.lv)).getAdapter());

        // Walk.start is not used here, because under a wrong token no tab ever appears (see
        // StartTest). Tapping the second navigation button reaches Channels anyway.
        BottomTabs tabs = Robolectric.buildActivity(BottomTabs.class).setup().get();
        ((ViewGroup) tabs.findViewById(R.id.navigation)).getChildAt(1).performClick();
        Wait.until(() -> Walk.tab(tabs) instanceof MainCategoryFragment && Walk.tab(tabs).getView() != null);
        ViewGroup refresh = Walk.tab(tabs).getView().findViewById(R.id.swRefresh_main_channels);
        // Once the posted load has run, only the server's answer hides the spinner.
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 of the refresh layout is the spinner it adds after the list, and child 0 is the
        // list.
        Wait.until(() -> refresh.getChildAt(1).getVisibility() == View.GONE);
        assertNull(((ListView) refresh.getChildAt(0)).getAdapter());
    }
}
