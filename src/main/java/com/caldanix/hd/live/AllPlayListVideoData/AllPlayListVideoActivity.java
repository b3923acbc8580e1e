/*
 * Shows the videos of one playlist: the playlist id comes from the intent, a POST carrying the
 * token fetches the list, Gson parses it, and each video gets a grid colour before the list is
 * shown. Around this, the string from locationPreferences.getSevenLocation() picks an ad network:
 * "admob", "startapp", "leadbolt" or "noad" choose which banner and interstitial appear. onCreate
 * must run setViews before the ad checks, because they use the interstitial and the two banner
 * layouts it sets up. onDestroy cancels the request queue so that no response is delivered after
 * the screen is gone.
 */
package com.caldanix.hd.live.AllPlayListVideoData;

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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.caldanix.hd.live.Adapters.GridAdapterPlayListVideo;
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

public class AllPlayListVideoActivity extends AppCompatActivity {

    private static final String TAG = AllPlayListVideoActivity.class.getSimpleName();
    //StartApp
    StartAppAd startAppAd = new StartAppAd(this);
    private Toolbar toolBar;
    private GridAdapterPlayListVideo adapter;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Read by every ad check; its getSevenLocation value decides which network runs on this
     * screen.
     */
    AdsLocationPreferences locationPreferences;
    private ListView lv;
    private ProgressDialog cDialog;
    private RequestQueue requestQueue;
    LinearLayout admob_ly, start_add_ly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turning off StartApp's splash and automatic interstitial leaves only the StartApp ads
        // this screen asks for.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        setContentView(R.layout.activity_all_play_list_video);

        setToolBar();
        // When the StartApp ad arrives, loadStartAppInterstitial shows it only if the location is
        // "startapp"; a failure shows nothing.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                loadStartAppInterstitial();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {

            }
        });
        locationPreferences = new AdsLocationPreferences(this);
        // Must come before checkAdsLocation and checkBannerAdsLocation, which use mInterstitialAd,
        // admob_ly and start_add_ly.
        setViews();

        // savedInstanceState is null only on a fresh start, so a recreated screen, such as after
        // rotation, does not start a second LeadBolt session.
        if (savedInstanceState == null) {
            AppTracker.setModuleListener(leadboltListener);
            AppTracker.startSession(this, getResources().getString(R.string.LEADBOLT_API_KEY));

        }
        // Caching starts for every location; onModuleCached shows the module only when the
        // location is "leadbolt".
        cacheLeadBolt();
        checkAdsLocation();
        checkBannerAdsLocation();
        Bundle b = getIntent().getExtras();
        // With no extras the id is empty, and the URL then ends in "&playlistid=".
        String playListVideoId = (b != null) ? b.getString("play_list_video_id") : "";

        // For example, an id of abc appends "&playlistid=abc" to Constant.PlayListVideo.
        String channel_playList_videoUrl = Constant.PlayListVideo + "&playlistid=" + playListVideoId;
        Log.d(TAG, "channel_playList_video_url : " + channel_playList_videoUrl);

        getPlayListVideoInfo(channel_playList_videoUrl);

    }

    private void setViews() {

        // The interstitial starts loading here; checkAdsLocation later replaces its listener when
        // AdMob is chosen.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();

        lv = (ListView) findViewById(R.id.lv);

        admob_ly = (LinearLayout) findViewById(R.id.admob_ly);

        start_add_ly = (LinearLayout) findViewById(R.id.start_add_ly);
    }


    /**
     * "admob" shows the AdMob layout and loads its banner, "startapp" shows the StartApp banner,
     * and "leadbolt" and "noad" hide both; any other value leaves the layout as inflated.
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
     * The callbacks are empty, so a loaded ad waits until something calls show.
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

    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();


        // Each call starts a fresh load on the shared interstitial.
        mInterstitialAd.loadAd(adRequest);
    }

    private void getPlayListVideoInfo(String url) {
        // The dialog is made once and reused on later calls.
        if (cDialog == null) {
            cDialog = Constant.createProgressDialog(AllPlayListVideoActivity.this);
            cDialog.show();
        } else {
            cDialog.show();
        }

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {


            @Override
            public void onResponse(String response) {
                Log.d(TAG, "response_channelPlayList_videoUrl : " + response);
                // Dismissed in both the success and the error path, so the spinner never outlives
                // the request.
                cDialog.dismiss();
                Gson gson = new GsonBuilder().create();
                // An empty or partial answer gives nulls and a malformed one throws; either leaves
                // the list empty, as an error does.
                try {
                    AllPlayListVideo p = gson.fromJson(response, AllPlayListVideo.class);
                    // Each level of the parsed tree is checked, because a missing key leaves that
                    // field null.
                    if (p != null && p.getPlaylistvideos() != null && p.getPlaylistvideos().getVideos() != null) {
                        setGridAdapter(p.getPlaylistvideos());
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

                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);

                return params;
            }

        };

        int socketTimeout = 0;
        // The socket timeout of 0 is the initial timeout, combined with Volley's default retry
        // count and backoff multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        strReq.setRetryPolicy(policy);
        // The screen's queue; onDestroy cancels its requests and stops it.
        requestQueue = Volley.newRequestQueue(AllPlayListVideoActivity.this);
        // The queue is kept in a field so that onDestroy can cancel and stop it.
        requestQueue.add(strReq);
    }

    private void setGridAdapter(Playlistvideos playlistvideos) {

        // Colours come from a resource array and are assigned in order.
        String[] colors = getResources().getStringArray(R.array.colors_grid_list);

        // Cycle through the grid colours, one per video
        int h = 0;
        // h wraps to 0 when it reaches the array length; with 3 colours and 5 videos the indices
        // used are 0, 1, 2, 0, 1.
        for (int i = 0; i < playlistvideos.getVideos().size(); i++) {
            if (h == colors.length) {
                h = 0;
            }
            // The colour is written onto each video before the adapter is built, so every row has
            // one when first drawn.
            playlistvideos.getVideos().get(i).gridColor = colors[h];
            h++;
        }
        // The adapter shows the same video list that was just coloured.
        adapter = new GridAdapterPlayListVideo(AllPlayListVideoActivity.this, R.layout.main_grid_item, playlistvideos.getVideos());
        lv.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true makes the menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.channel_id:
                // Opens a store developer page in whatever app handles the URL.
                Intent openPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="));

                startActivity(openPlayStore);
                return true;
            case R.id.rate_id:

                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

                return true;
            case R.id.conatc_id:


                // The message/rfc822 type steers the chooser toward email apps, and the recipient
                // comes from the to_mail resource.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.to_mail)});
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(AllPlayListVideoActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }

                return true;
            // The toolbar's up arrow, enabled in setToolBar, acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                // Any other item is also reported as handled.
                return true;
        }
    }


    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * For "admob" the new listener shows the interstitial as soon as the load started in setViews
     * completes; for "startapp" StartApp's back-press hook is called at start-up; for "leadbolt"
     * the module is loaded; for "noad" nothing happens.
     */
    private void checkAdsLocation() {
        if (locationPreferences.getSevenLocation().equals("admob")) {
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
        } else if (locationPreferences.getSevenLocation().equals("startapp")) {
            StartAppAd.onBackPressed(AllPlayListVideoActivity.this);
        } else if (locationPreferences.getSevenLocation().equals("leadbolt")) {
            showLeadBolt();

        } else if (locationPreferences.getSevenLocation().equals("noad")) {

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // mAdView is set only by showBannerAdd, so it stays null unless the AdMob banner was
        // chosen.
        if (mAdView != null) {
            mAdView.resume();
        }
        startAppAd.onResume();
    }

    public void showBannerAdd() {
        // Look up the AdView as a resource and load a request.
        mAdView = (AdView) findViewById(R.id.adView);
        // Raised above its siblings so that other views in the layout do not cover it.
        mAdView.bringToFront();
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause, the reverse of the order used in onResume.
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
        // A cancelled Volley request delivers no response, so onResponse cannot touch the dialog
        // or the list after this point.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
        cDialog.dismiss();
        super.onDestroy();
    }

    private void checkBackAdsLocation() {
        if (locationPreferences.getSevenLocation().equals("admob")) {
            loadInterstitial();
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }

        } else if (locationPreferences.getSevenLocation().equals("startapp")) {
            StartAppAd.onBackPressed(this);

        } else if (locationPreferences.getSevenLocation().equals("leadbolt")) {
            start_add_ly.setVisibility(View.GONE);
            admob_ly.setVisibility(View.GONE);
            showLeadBolt();
        } else if (locationPreferences.getSevenLocation().equals("noad")) {
            start_add_ly.setVisibility(View.GONE);
            admob_ly.setVisibility(View.GONE);
        }

    }

    //Show startapp interistial Ad
    private void loadStartAppInterstitial() {
        // The StartApp interstitial is shown only for the "startapp" location; its display
        // callbacks are empty.
        if (locationPreferences.getSevenLocation().equals("startapp")) {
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

    //when click on back Button
    @Override
    public void onBackPressed() {
        // Back just finishes the screen; no ad is shown here.
        super.onBackPressed();


    }

    private void setToolBar() {
        toolBar = (Toolbar) findViewById(R.id.toolbar_all);
        setSupportActionBar(toolBar);

        // The toolbar hides its title and shows the up arrow that onOptionsItemSelected handles as
        // home.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    //LeadBolt

    private void cacheLeadBolt() {
        // The old module is destroyed before the "inapp" placement is cached again.
        AppTracker.destroyModule();
        AppTracker.loadModuleToCache(this, "inapp");
    }

    private void showLeadBolt() {
        AppTracker.loadModule(this, "inapp");

    }


    /**
     * The cache and close callbacks post their work through runOnUiThread, so it runs on the UI
     * thread.
     */
    private AppModuleListener leadboltListener = new AppModuleListener() {

        @Override
      /*
       * Called when inapp module is cached
	   */
        public void onModuleCached(String placement) {
            AllPlayListVideoActivity.this.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // A cached module is shown only when LeadBolt is the chosen location.
                            if (locationPreferences.getSevenLocation().equals("leadbolt")) {
                                showLeadBolt();
                            }
                        }
                    });
        }

        @Override
     /*
      * Called when inapp module is loaded
	  */
        public void onModuleLoaded(String placement) {
        }

        @Override
     /*
      * Called when inapp module is clicked
	  */
        public void onModuleClicked(String placement) {
        }

        @Override
     /*
      * Called if there was a problem with loading the module
	  */
        public void onModuleFailed(String placement, String error_message,
                                   boolean isLoaded) {
        }

        @Override
     /*
      * Called when the module is closed
	  */
        public void onModuleClosed(String placement, boolean isClose) {
            AllPlayListVideoActivity.this.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
        }
    };
}
