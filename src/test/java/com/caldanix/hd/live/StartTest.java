package com.caldanix.hd.live;

import android.app.AlertDialog;
import android.widget.TextView;

import com.caldanix.hd.live.Fragments.BottomTabs;
import com.caldanix.hd.live.MainFootBall.RssFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsSplashAndEvents() throws Exception {
        BottomTabs activity = Robolectric.buildActivity(BottomTabs.class).setup().get();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Derby Day Live", ((TextView) dialog.findViewById(R.id.splashHeading)).getText().toString());
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof RssFragment);
    }
}
