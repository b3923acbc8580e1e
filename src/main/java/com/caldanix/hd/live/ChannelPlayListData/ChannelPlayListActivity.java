/*
 * Shows the playlists of one channel in a list and surrounds them with ads. onCreate reads the
 * channel id passed as "play_list_id", posts it with a token through Volley, parses the reply with
 * Gson into AllListPlay, colours each playlist and hands the playlists to GridAdapterPlayList. Ad
 * choices come from AdsLocationPreferences: getSixLocation picks the full-screen ad shown on entry
 * and getSevenLocation picks the banner. The progress dialog and request queue are created in
 * getPlayListInfo and released in onDestroy, which depends on onCreate having run that method.
 */
package com.caldanix.hd.live.ChannelPlayListData;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.caldanix.hd.live.Adapters.GridAdapterPlayList;
import com.caldanix.hd.live.R;
import com.caldanix.hd.live.tv.Utility.AdsLocationPreferences;
import com.caldanix.hd.live.tv.Utility.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.HashMap;
import java.util.Map;

public class ChannelPlayListActivity extends AppCompatActivity {

    private static final String TAG = ChannelPlayListActivity.class.getSimpleName();
    LinearLayout admob_ly, start_add_ly;
    AdsLocationPreferences locationPreferences;
    private ListView lv;
    private ProgressDialog cDialog;
    private RequestQueue requestQueue;
    private GridAdapterPlayList adapter;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Built in a field initializer, so it exists before onCreate runs; its lifecycle is forwarded
     * in onResume and onPause.
     */
    StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        setContentView(R.layout.activity_channel_play_list);
        setToolBar();
        // When the StartAppAd interstitial arrives, loadStartAppInterstitial shows it only if the
        // full-screen location is "startapp"; a failed load does nothing.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                loadStartAppInterstitial();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {

            }
        });
        locationPreferences = new AdsLocationPreferences(ChannelPlayListActivity.this);
        // setViews must run before the two check methods below, which use mInterstitialAd and the
        // two ad layouts it finds.
        setViews();

        // A null bundle means a first creation rather than a recreation such as after rotation, so
        // the AppTracker session and its listener are set up only on a fresh start.
        if (savedInstanceState == null) {
            AppTracker.setModuleListener(leadboltListener);
            AppTracker.startSession(ChannelPlayListActivity.this, getResources().getString(R.string.LEADBOLT_API_KEY));
        }
        // Caches the "inapp" module; when caching finishes, leadboltListener shows it if the
        // full-screen location is "leadbolt".
        cacheLeadBolt();
        checkAdsLocation();
        checkBannerAdsLocation();

        //get play list id

        Bundle mBundle = getIntent().getExtras();

        // Stays empty when the intent has no extras; with id "42" the URL becomes
        // Constant.PlayList followed by "&id=42".
        String channel_play_list_id = "";

        if (mBundle != null) {
            channel_play_list_id = mBundle.getString("play_list_id");

        }
        String channel_play_list_url = Constant.PlayList + "&id=" + channel_play_list_id;
        Log.d(TAG, "channel_play_list_url : " + channel_play_list_url);
        getPlayListInfo(channel_play_list_url);
    }

    private void getPlayListInfo(String url) {
        // The dialog is created on the first call and reused after that, so onDestroy dismisses
        // the same instance.
        if (cDialog == null) {
            cDialog = Constant.createProgressDialog(this);
            cDialog.show();
        } else {
            cDialog.show();
        }
        // POST request whose body carries only the token from getParams; both the reply listener
        // and the error listener dismiss the dialog, so it closes however the request ends.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {


                        Log.d(TAG, "response_channel_playList : " + response);
                        cDialog.dismiss();

                        Gson gson = new GsonBuilder().create();
                        // An empty reply or one without "channelinfo" gives nulls and a malformed
                        // one throws; either leaves the list empty, as an error does.
                        try {
                            AllListPlay channelPlayList = gson.fromJson(response, AllListPlay.class);
                            if (channelPlayList != null && channelPlayList.getChannelinfo() != null
                                    && channelPlayList.getChannelinfo().getPlaylists() != null) {
                                setGridAdapter(channelPlayList.getChannelinfo());
                            }
                        } catch (JsonSyntaxException e) {
                            // The list stays empty.
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("token", Constant.Token);
                return params;
            }
        };
        // Zero initial timeout, at most one retry, and the default backoff multiplier applied to
        // the timeout between tries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The screen's queue; onDestroy cancels its requests and stops it.
        requestQueue = Volley.newRequestQueue(this);
        //Adding request to the queue
        requestQueue.add(stringRequest);
    }

    private void setGridAdapter(Channelinfo playList) {
        // Colours are handed out round-robin: with three colours and five playlists, items 0 to 4
        // get colours 0, 1, 2, 0, 1. The colour array must hold at least one entry, because index
        // 0 is read after the reset.
        String[] color_grid_list = getResources().getStringArray(R.array.colors_grid_list);
        for (int i = 0, j = 0; i < playList.getPlaylists().size(); i++, j++) {
            if (j == color_grid_list.length) {
                j = 0;
            }
            playList.getPlaylists().get(i).gridColor = color_grid_list[j];
        }
        // The adapter receives the same list whose gridColor fields were just set.
        adapter = new GridAdapterPlayList(this, R.layout.main_grid_item, playList.getPlaylists());
        lv.setAdapter(adapter);

    }

    private void setViews() {
        // The interstitial starts loading here with an empty listener; checkAdsLocation may then
        // swap in one that shows it once it has loaded.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
        lv = (ListView) findViewById(R.id.lv);
        admob_ly = (LinearLayout) findViewById(R.id.admob_ly);
        start_add_ly = (LinearLayout) findViewById(R.id.start_add_ly);
    }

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

    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void loadInterstitial() {
        // Tags the request with a request agent string; the ad unit is the one set from
        // interstitial_full_screen in newInterstitialAd.
        AdRequest interstitialRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(interstitialRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.rate_id:
                // Opens the store app through the market scheme. NO_HISTORY keeps it off the back
                // stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task. If no app
                // handles market links, the web page for the same package opens instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getPackageName())));
                }
                break;
            case R.id.conatc_id:
                Intent email = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type narrows the chooser to apps that send mail, and the
                // recipient comes from the to_mail string.
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.to_mail)});

                try {
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.channel_id:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=")));
                break;

            // The Up arrow enabled in setToolBar arrives as this id and behaves like Back.
            case android.R.id.home:
                onBackPressed();
                break;
        }

        // true is returned for every item, handled or not, so the menu event counts as consumed.
        return true;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void checkBannerAdsLocation() {
        // The seven location picks the banner: "admob" shows the AdView, "startapp" shows the
        // Banner view, and "leadbolt" and "noad" hide both; any other value leaves both layouts as
        // the XML sets them.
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

    private void checkAdsLocation() {
        // The six location picks the entry ad. For "admob" the listener is replaced after loading
        // began in setViews, so the ad shows as soon as it loads. "startapp" hands off to
        // StartAppAd.onBackPressed, and "leadbolt" loads the module.
        if (locationPreferences.getSixLocation().equals("admob")) {
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
        } else if (locationPreferences.getSixLocation().equals("startapp")) {
            StartAppAd.onBackPressed(this);
        } else if (locationPreferences.getSixLocation().equals("leadbolt")) {
            showLeadBolt();
        } else if (locationPreferences.getSixLocation().equals("noad")) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // mAdView is set only by showBannerAdd, that is when the banner location is "admob", so it
        // may be null here and in onPause and onDestroy.
        if (mAdView != null) {
            mAdView.resume();
        }
        startAppAd.onResume();


    }

    public void showBannerAdd() {
        // Brought to the front so other views in the same parent don't cover the banner.
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.bringToFront();
        AdRequest bannerRequest = new AdRequest.Builder().build();
        mAdView.loadAd(bannerRequest);

    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
        startAppAd.onPause();

    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Cancels every pending request on the queue so no listener runs against the destroyed
        // screen, then stops the queue's threads. requestQueue and cDialog are non-null because
        // onCreate always calls getPlayListInfo.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
        cDialog.dismiss();
        super.onDestroy();

    }

    private void checkBackAdsLocation() {
        if (locationPreferences.getSixLocation().equals("admob")) {
            loadInterstitial();
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        } else if (locationPreferences.getSixLocation().equals("startapp")) {
            StartAppAd.onBackPressed(this);
        } else if (locationPreferences.getSixLocation().equals("leadbolt")) {
            start_add_ly.setVisibility(View.GONE);
            admob_ly.setVisibility(View.GONE);
            showLeadBolt();
        } else if (locationPreferences.getSixLocation().equals("noad")) {
            start_add_ly.setVisibility(View.GONE);
            admob_ly.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void loadStartAppInterstitial() {

        // Shows the loaded StartAppAd only when the six location is "startapp"; the display
        // callbacks do nothing.
        if (locationPreferences.getSixLocation().equals("startapp")) {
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

    /* start_lead boalt work */

    private AppModuleListener leadboltListener = new AppModuleListener() {
        @Override
        public void onModuleCached(String placement) {
            // runOnUiThread moves the check and showLeadBolt onto the main thread, whatever thread
            // delivers the cache callback; the module shows only if the six location is
            // "leadbolt".
            runOnUiThread(new Runnable() {

                public void run() {

                    if (locationPreferences.getSixLocation().equals("leadbolt")) {
                        showLeadBolt();
                    }
                }
            });
        }

        @Override
        public void onModuleFailed(String placement, String error, boolean isCache) {

        }

        @Override
        public void onModuleClicked(String placement) {
        }

        @Override
        public void onModuleClosed(String placement, final boolean reward) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onModuleLoaded(String placement) {

        }
    };

    private void setToolBar() {
        // Needs the toolbar_all view, so it runs after setContentView; the title is hidden and the
        // Up arrow is shown, which onOptionsItemSelected handles as home.
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar_all);
        setSupportActionBar(toolBar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void cacheLeadBolt() {
        // Drops any earlier module before caching the "inapp" placement that showLeadBolt later
        // loads.
        AppTracker.destroyModule();
        AppTracker.loadModuleToCache(this, "inapp");
    }

    private void showLeadBolt() {
        AppTracker.loadModule(this, "inapp");
    }
}
