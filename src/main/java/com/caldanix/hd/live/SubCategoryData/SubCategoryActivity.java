/*
 * Shows a list of Subcategory items passed in the launching intent, gives each a background colour
 * cycled from a resource array, and surrounds the list with ads. onCreate sets up the toolbar,
 * starts a StartApp ad load, builds and loads an AdMob interstitial, starts a LeadBolt session on
 * first creation and caches its module, then picks interstitial and banner placement from
 * AdsLocationPreferences. Two stored values drive the ads: getSecondLocation for interstitials and
 * getSevenLocation for banners, each compared with "admob", "startapp", "leadbolt" or "noad". The
 * lifecycle methods pass resume and pause to the AdMob banner and the StartApp object, and destroy
 * only to the banner.
 */
package com.caldanix.hd.live.SubCategoryData;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.caldanix.hd.live.Adapters.GridAdapterSubCat;
import com.caldanix.hd.live.R;
import com.caldanix.hd.live.tv.Utility.AdsLocationPreferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.List;

public class SubCategoryActivity extends AppCompatActivity {

    private GridAdapterSubCat adapter;
    private ListView lv;
    private Toolbar toolBar;
    private static final String TAG = SubCategoryActivity.class.getSimpleName();
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Containers for the AdMob banner and the StartApp banner; checkBannerAdsLocation makes at
     * most one of them visible.
     */
    LinearLayout admob_ly, start_add_ly;
    AdsLocationPreferences locationPreferences;
    /**
     * One StartApp object, created with the activity at field initialisation, is used for loadAd,
     * showAd, onResume and onPause.
     */
    StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Splash and automatic interstitials are switched off, so StartApp ads on this screen come
        // from the explicit calls in this class.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();

        setContentView(R.layout.activity_sub_category);
        setToolBar();
        // When the StartApp ad arrives, loadStartAppInterstitial shows it only if the interstitial
        // placement is "startapp"; a failed load does nothing.
        startAppAd.loadAd(new AdEventListener() {

            @Override
            public void onReceiveAd(Ad ad) {
                loadStartAppInterstitial();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
            }

        });
        // Must be set before checkAdsLocation, checkBannerAdsLocation and loadStartAppInterstitial
        // read the stored placements.
        locationPreferences = new AdsLocationPreferences(this);

        lv = (ListView) findViewById(R.id.lv);
        admob_ly = (LinearLayout) findViewById(R.id.admob_ly);
        start_add_ly = (LinearLayout) findViewById(R.id.start_add_ly);

        // The interstitial starts with empty listener callbacks and begins loading at once; for
        // the "admob" placement checkAdsLocation swaps in a listener that shows the ad on load.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();

        // Only on first creation, not when the activity is recreated from saved state: register
        // the LeadBolt listener and start a session with the API key from resources.
        if (savedInstanceState == null) {
            //Set Listener
            AppTracker.setModuleListener(leadboltListener);
            //Start Session
            AppTracker.startSession(this, getResources().getString(R.string.LEADBOLT_API_KEY));
        }
        // Runs on every creation; when caching finishes, leadboltListener.onModuleCached shows the
        // module for the "leadbolt" placement.
        cacheLeadBolt();
        checkAdsLocation();
        checkBannerAdsLocation();
        Intent i = getIntent();
        Bundle extras = i.getExtras();
        // The children arrive as a Serializable list under the "value" extra with an unchecked
        // cast; missing extras fail here, and a missing value fails on size() in setGridAdapter.
        List<Subcategory> children = (List<Subcategory>) extras.getSerializable("value");
        setGridAdapter(children);

    }

    /**
     * Picks the banner from getSevenLocation: "admob" shows the AdMob layout and loads its banner,
     * "startapp" shows the StartApp layout and its Banner view, "leadbolt" and "noad" hide both,
     * and any other value leaves visibility as inflated.
     */
    private void checkBannerAdsLocation() {
        if (locationPreferences.getSevenLocation().equals("admob")) {
            start_add_ly.setVisibility(View.GONE);
            admob_ly.setVisibility(View.VISIBLE);
            showBannerAdd();
        } else if (locationPreferences.getSevenLocation().equals("startapp")) {
            start_add_ly.setVisibility(View.VISIBLE);
            admob_ly.setVisibility(View.GONE);
            Banner startAppBanner = (Banner) findViewById(R.id.startAppBanner);
            startAppBanner.showBanner();
        } else if (locationPreferences.getSevenLocation().equals("leadbolt")) {
            start_add_ly.setVisibility(View.GONE);
            admob_ly.setVisibility(View.GONE);
        } else if (locationPreferences.getSevenLocation().equals("noad")) {
            start_add_ly.setVisibility(View.GONE);
            admob_ly.setVisibility(View.GONE);
        }
    }

    /**
     * The toolbar becomes the action bar with no title and an Up arrow, which
     * onOptionsItemSelected handles as android.R.id.home.
     */
    private void setToolBar() {
        toolBar = (Toolbar) findViewById(R.id.toolbar_all);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Builds the AdMob interstitial with the unit id from resources; all three listener callbacks
     * are empty, so this listener alone never shows the ad.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
            }
        });
        return interstitialAd;
    }

    /**
     * Called from the "admob" listener set in checkAdsLocation once loading completes.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Needs mInterstitialAd to exist already, as onCreate ensures; each call sends a new request
     * on the same instance.
     */
    private void loadInterstitial() {
        // Load the ad.
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Gives each item a colour from R.array.colors_grid_list in repeating order, e.g. with 3
     * colours items 0 to 4 get colours 0, 1, 2, 0, 1; the Subcategory objects are changed in
     * place.
     */
    private void setGridAdapter(List<Subcategory> arraylist) {
        String[] colors = getResources().getStringArray(R.array.colors_grid_list);
        //for listview background only
        for (int i = 0, k = 0; i < arraylist.size(); i++) {
            // Reset before indexing so k never reaches colors.length; an empty colour array
            // would still fail here.
            if (k == colors.length) {
                k = 0;
            }
            arraylist.get(i).setGridColor(colors[k]);
            k++;
        }
        // The adapter is built after colouring so every row already carries its gridColor.
        adapter = new GridAdapterSubCat(this, R.layout.main_grid_item, arraylist);
        lv.setAdapter(adapter);

    }

    /**
     * Returning true makes the main_menu items appear in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Every branch, unknown ids included, ends in returning true, so every selection counts as
        // handled.
        switch (id) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Goes to the parent activity declared for this one, within the same task.
                NavUtils.navigateUpFromSameTask(this);
                break;

            case R.id.conatc_id:
                // message/rfc822 with a chooser offers mail-capable apps; if none can handle it,
                // the caught ActivityNotFoundException becomes a toast.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.to_mail)});
                try {
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    showToast("There are no email clients installed.");
                }
                break;
            case R.id.rate_id:
                // Tries the market: scheme first for this package name and falls back to the Play
                // Store web page if no app handles it.
                String url = "market://details?id=" + getPackageName();
                Uri uri = Uri.parse(url);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // The store opens as a new document in its own task and is not kept in history
                // once the user leaves it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(i);
                }
                break;
            // Opens a Play Store developer page in whatever app handles the URL.
            case R.id.channel_id:
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id="));
                startActivity(intent);
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Sets up the interstitial from getSecondLocation: "admob" shows the AdMob interstitial as
     * soon as it loads, "startapp" calls StartAppAd.onBackPressed, "leadbolt" requests the
     * LeadBolt module now, and "noad" or any other value does nothing.
     */
    private void checkAdsLocation() {

        if (locationPreferences.getSecondLocation().equals("admob")) {
            // Replaces the empty listener from newInterstitialAd, so the ad appears when the
            // request sent by loadInterstitial completes.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
        } else if (locationPreferences.getSecondLocation().equals("startapp")) {
            StartAppAd.onBackPressed(this);
        } else if (locationPreferences.getSecondLocation().equals("leadbolt")) {
            showLeadBolt();
        } else if (locationPreferences.getSecondLocation().equals("noad")) {

        } else {

        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * mAdView stays null unless showBannerAdd ran, so only the "admob" banner placement is resumed
     * here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        startAppAd.onResume();
    }

    /**
     * Looks up the banner view, raises it above its siblings and sends a plain request; it also
     * sets mAdView for the lifecycle methods.
     */
    public void showBannerAdd() {
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.bringToFront();
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * The banner is paused before super.onPause and StartApp after it.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
        startAppAd.onPause();
    }

    /**
     * Destroys the banner only when showBannerAdd created it.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Same placement choice as checkAdsLocation, except "admob" starts a new load and shows only
     * an ad that is already loaded, and "leadbolt" and "noad" also hide both banner layouts.
     */
    private void checkBackAdsLocation() {
        if (locationPreferences.getSecondLocation().equals("admob")) {
            loadInterstitial();
            // AdMob loading is asynchronous, so this reflects an earlier load, not the request
            // just sent.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        } else if (locationPreferences.getSecondLocation().equals("startapp")) {
            StartAppAd.onBackPressed(this);
        } else if (locationPreferences.getSecondLocation().equals("leadbolt")) {
            start_add_ly.setVisibility(View.GONE);
            admob_ly.setVisibility(View.GONE);
            showLeadBolt();
        } else if (locationPreferences.getSecondLocation().equals("noad")) {
            start_add_ly.setVisibility(View.GONE);
            admob_ly.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the loaded StartApp ad only for the "startapp" placement; all display callbacks are
     * empty.
     */
    private void loadStartAppInterstitial() {
        if(locationPreferences.getSecondLocation().equals("startapp")) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                }

                @Override
                public void adDisplayed(Ad ad) {
                }

                @Override
                public void adClicked(Ad ad) {
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                }
            });
        }
    }

    /**
     * Drops any previous LeadBolt module before caching a new "inapp" one; completion arrives in
     * leadboltListener.onModuleCached.
     */
    private void cacheLeadBolt() {
        AppTracker.destroyModule();
        AppTracker.loadModuleToCache(this, "inapp");
    }

    /**
     * Displays the "inapp" module; called from checkAdsLocation, checkBackAdsLocation and the
     * cache callback.
     */
    private void showLeadBolt() {
        AppTracker.loadModule(this, "inapp");
    }

    /**
     * Registered in onCreate on first creation only; onModuleCached is the only callback with a
     * real action, and it runs on the UI thread through runOnUiThread.
     */
    private AppModuleListener leadboltListener = new AppModuleListener() {

        @Override
        public void onModuleLoaded(String type) {
        }

        @Override
        public void onModuleFailed(String type, String message,
                                   boolean isRetrying) {

        }

        @Override
        public void onModuleClosed(String type, boolean isClicked) {
            runOnUiThread(new Runnable() {
                @Override
                public void run(){
                }
            });
        }

        @Override
        public void onModuleClicked(String type) {

        }

        @Override
        public void onModuleCached(String type) {
            // For the "leadbolt" placement a freshly cached module is shown at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (locationPreferences.getSecondLocation().equals("leadbolt")) {
                        showLeadBolt();

                    }
                }
            });
        }
    };
}
