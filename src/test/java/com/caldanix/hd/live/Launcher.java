/*
 * Starts BottomTabs with Robolectric, waits until the frame container holds a fragment, then
 * prints the title and every visible text under the content view. If the latest alert dialog is
 * still showing, its decor view is printed the same way.
 */
package com.caldanix.hd.live;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldanix.hd.live.Fragments.BottomTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The README's start command: runs BottomTabs under Robolectric (the host), keeps the main looper
 * running until the server's answers have arrived, then prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        BottomTabs activity = Robolectric.buildActivity(BottomTabs.class).setup().get();
        // Wait.until idles the main looper between sleeps, so posted work and the server's answers
        // can land before anything is printed. It fails the run after about 1000 rounds.
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) != null);
        System.out.println("Title: " + activity.getActionBar().getTitle());
        print(activity.findViewById(android.R.id.content));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Splash dialog:");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // This walks the tree depth first. Buttons are TextViews, so their labels print too, and
        // isShown skips a text if any ancestor is hidden. Views that are neither texts nor groups
        // print nothing.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
