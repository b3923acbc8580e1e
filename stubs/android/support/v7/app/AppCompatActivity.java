package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for appcompat-v7's AppCompatActivity, which no registry here serves: a FragmentActivity
 * whose support action bar is the platform one.
 */
public class AppCompatActivity extends FragmentActivity {

    /**
     * Unlike appcompat, wraps anew each call.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar() == null ? null : new ActionBar(getActionBar());
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
