package android.support.v7.app;

/**
 * Stand-in for appcompat-v7's ActionBar: hands the calls the app makes on to the platform ActionBar.
 */
public class ActionBar {

    private final android.app.ActionBar platform;

    ActionBar(android.app.ActionBar platform) {
        this.platform = platform;
    }

    public void setTitle(CharSequence title) {
        platform.setTitle(title);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        platform.setDisplayShowTitleEnabled(showTitle);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        platform.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
