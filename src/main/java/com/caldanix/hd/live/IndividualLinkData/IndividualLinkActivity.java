/*
 * Shows a list screen for one category by running three POST requests one after another, each
 * started from the previous one's success callback. Only after the third response does
 * checkAdapter pick which parsed result to bind to the ListView. The category ids come from intent
 * extras and are appended to each base URL, while a token travels as a form parameter. One
 * progress dialog covers the whole chain and is dismissed by the last response or by the first
 * error, which also ends the chain. Around this, stored placement preferences choose the ad
 * network for the interstitial and for the banner slot.
 */
package com.caldanix.hd.live.IndividualLinkData;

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
import com.caldanix.hd.live.Adapters.GridAdapterIndividual;
import com.caldanix.hd.live.Adapters.GridAdapterOther;
import com.caldanix.hd.live.ChannelData.Channels;
import com.caldanix.hd.live.ChannelData.GridAdapterChannel;
import com.caldanix.hd.live.OtherLinksData.OtherLinks;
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

public class IndividualLinkActivity extends AppCompatActivity {
    /**
     * Parsed results of the three requests, in chain order. Each is replaced on its response and
     * set to null when its JSON does not parse, and checkAdapter reads all three.
     */
    Individual main;
    Channels mainChannel;
    OtherLinks otherLinks;

    /**
     * Holds the placement choices. It is set in onCreate before checkAdsLocation and
     * checkBannerAdsLocation read it.
     */
    AdsLocationPreferences locationPreferences;
    /**
     * Banner containers that checkBannerAdsLocation shows or hides. They are found in setViews, so
     * that must run first.
     */
    LinearLayout admob_ly, start_add_ly;
    private ListView lv;
    private AdView mAdView;
    private GridAdapterIndividual adapter;
    private Toolbar toolBar;
    private static final String TAG = IndividualLinkActivity.class.getSimpleName();
    /**
     * Shared by all three requests. Whichever step runs first creates it, and later steps reuse it
     * instead of creating another.
     */
    private ProgressDialog cDialog;
    /**
     * Created in getIndividualLinkInfo and reused by the two later requests, which only start from
     * its callbacks, so it is already set when they run.
     */
    private RequestQueue requestQueue;
    private InterstitialAd mInterstitialAd;
    private GridAdapterChannel channelAdapter;
    private GridAdapterOther otherAdapter;
    /**
     * Built at construction with this activity. onCreate starts its load, and it receives the
     * resume and pause calls.
     */
    StartAppAd startAppAd = new StartAppAd(IndividualLinkActivity.this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turns off the library's own splash and automatic interstitials, leaving interstitials to
        // the explicit calls in this class.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();

        // The layout must be set before setToolBar, setViews and the banner check, which all look
        // up views in it.
        setContentView(R.layout.activity_individual_link_data);

        setToolBar();

        // A received ad goes to loadStartAppInterstitial, which shows it only for the startapp
        // third placement; a failed load is ignored.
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

        setViews();

        // Runs only on first creation, so a recreated activity, such as after rotation, does not
        // register the listener or start the session again.
        if (savedInstanceState == null) {

            AppTracker.setModuleListener(leadboltListener);
            AppTracker.startSession(this, getResources().getString(R.string.LEADBOLT_API_KEY));
        }

        // Caching is requested on every creation; leadboltListener then shows the module once
        // cached if the third placement is leadbolt.
        cacheLeadBolt();

        // Needs mInterstitialAd from setViews, which is why it comes after that call.
        checkAdsLocation();

        // The banner slot follows the seventh placement, independently of the interstitial choice.
        checkBannerAdsLocation();

        // Ids stay empty strings when there are no extras; a present bundle lacking a key returns
        // null, which string concatenation writes into the URL as the text null.
        Bundle extras = getIntent().getExtras();
        String main_id = "";
        String sub_cat = "";
        String main_cat = "";


        if (extras != null) {
            main_id = extras.getString("main_id");
            sub_cat = extras.getString("sub_cat");
            main_cat = extras.getString("main_cat");
        }
        // Starts the request chain; the list is filled later, from the third response.
        getIndividualLinkInfo(main_id, sub_cat, main_cat);
    }

    /**
     * Picks the interstitial by the third placement. For admob it replaces the listener set in
     * newInterstitialAd with one that shows the ad once loaded. For startapp it hands off to
     * StartAppAd.onBackPressed, and for leadbolt it loads the module. noad or any other value does
     * nothing.
     */
    private void checkAdsLocation() {
        if (locationPreferences.getThirdLocation().equals("admob")) {

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
        } else if (locationPreferences.getThirdLocation().equals("startapp")) {

            StartAppAd.onBackPressed(this);
        } else if (locationPreferences.getThirdLocation().equals("leadbolt")) {

            showLeadBolt();

        } else if (locationPreferences.getThirdLocation().equals("noad")) {


        }
    }

    /**
     * Creates the interstitial and starts loading it at once, then finds the list and both banner
     * containers that later setup reads.
     */
    private void setViews() {
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();

        lv = (ListView) findViewById(R.id.lv);
        admob_ly = (LinearLayout) findViewById(R.id.admob_ly);
        start_add_ly = (LinearLayout) findViewById(R.id.start_add_ly);


    }

    /**
     * Builds an interstitial for the ad unit named in resources, with a listener that ignores
     * load, failure and close events.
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
     * Shows the ad only when it exists and has finished loading; otherwise it returns quietly.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();
        }
    }

    private void loadInterstitial() {

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * First step of the chain, posting to the individual links endpoint. For example, ids 5, 2 and
     * 1 give the base URL followed by &catid=5&subcatid=2&maincatid=1.
     */
    private void getIndividualLinkInfo(final String id, final String sub_cat_id, final String main_cat_id) {

        String Individual_Url = Constant.IndividualLinks + "&catid=" + id + "&subcatid=" + sub_cat_id + "&maincatid=" + main_cat_id;

        Log.d(TAG, "individual Url : " + Individual_Url);

        // The dialog is created once and reused, so each step calls show on the same instance
        // instead of stacking new dialogs.
        if (cDialog == null) {
            cDialog = Constant.createProgressDialog(this);
            cDialog.show();
        } else {
            cDialog.show();
        }

        StringRequest request = new StringRequest(Request.Method.POST, Individual_Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d(TAG, "response Individual Link : " + response);

                Gson gson = new GsonBuilder().create();
                // A JSON syntax error leaves main null instead of throwing, and the chain still
                // continues; checkAdapter then returns early.
                try {
                    main = gson.fromJson(response, Individual.class);
                } catch (JsonSyntaxException e) {
                    main = null;
                }


                // The next step gets the same ids, and the dialog stays open through it.
                getChannelInfo(id, sub_cat_id, main_cat_id);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed first request dismisses the dialog and ends the chain, so neither later
                // request is sent.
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

        // The policy has a 0 ms timeout, one retry and a multiplier of 1, so the retry timeout is
        // 0 + 0 × 1, still 0.
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        request.setRetryPolicy(policy);

        // One queue serves the three requests; onDestroy cancels them and stops it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);

    }

    /**
     * Second step, using the same URL pattern on the channel endpoint. It adds to the queue that
     * the first step created.
     */
    private void getChannelInfo(final String id, final String sub_cat_id, final String main_cat_id) {

        String CHANNEL_URL = Constant.Channel + "&catid=" + id + "&subcatid=" + sub_cat_id + "&maincatid=" + main_cat_id;

        Log.d(TAG, "url Channel Link : " + CHANNEL_URL);

        if (cDialog == null) {
            cDialog = Constant.createProgressDialog(this);
            cDialog.show();
        } else {
            cDialog.show();
        }

        StringRequest request = new StringRequest(Request.Method.POST, CHANNEL_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d(TAG, "response Channel Link : " + response);

                Gson gson = new GsonBuilder().create();
                try {
                    // A parse failure sets mainChannel null and still moves on to the third
                    // request.
                    mainChannel = gson.fromJson(response, Channels.class);
                } catch (JsonSyntaxException e) {
                    mainChannel = null;
                }


                getOtherLinkInfo(id, sub_cat_id, main_cat_id);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Ends the chain here, so no other-links request follows.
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

        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        request.setRetryPolicy(policy);

        requestQueue.add(request);

    }

    /**
     * Last step. Its parameters need not be final because no callback reads them.
     */
    private void getOtherLinkInfo(String id, String sub_cat_id, String main_cat_id) {

        String OTHER_LINK_URL = Constant.OtherLink + "&catid=" + id + "&subcatid=" + sub_cat_id + "&maincatid=" + main_cat_id;

        Log.d(TAG, "url Other Link : " + OTHER_LINK_URL);

        if (cDialog == null) {
            cDialog = Constant.createProgressDialog(this);
            cDialog.show();
        } else {
            cDialog.show();
        }

        StringRequest request = new StringRequest(Request.Method.POST, OTHER_LINK_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d(TAG, "response Other Link : " + response);

                // Dismissed before parsing because no request follows; checkAdapter then runs with
                // whatever the three parses left.
                cDialog.dismiss();

                Gson gson = new GsonBuilder().create();
                try {
                    otherLinks = gson.fromJson(response, OtherLinks.class);
                } catch (JsonSyntaxException e) {
                    otherLinks = null;
                }


                checkAdapter();


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A failure here leaves the list without an adapter while the first two results
                // stay parsed.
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

        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        request.setRetryPolicy(policy);

        requestQueue.add(request);

    }

    private void checkAdapter() {
        // Picks one of three lists by emptiness: channels when only channels exist, individual
        // links when only those exist, other links when both are empty. When both are non-empty no
        // branch matches and the list view keeps no adapter. An empty, malformed or partial
        // response leaves it without one too, as an error does.
        if (main == null || main.getIndividuallinks() == null || mainChannel == null
                || mainChannel.getChannels() == null || otherLinks == null || otherLinks.getChannels() == null) {
            return;
        }
        // Channels only: each channel gets a grid color, then the channel adapter is bound.
        if (main.getIndividuallinks().isEmpty() && !mainChannel.getChannels().isEmpty()) {

            String[] colors = getResources().getStringArray(R.array.colors_grid_list);

            // Cycles through the color array, so with 3 colors, 5 items get indexes 0, 1, 2, 0, 1.
            // The array must hold at least one color because index 0 is read right after each
            // wrap.
            int color_pos = 0;
            for (int i = 0; i < mainChannel.getChannels().size(); i++) {
                if (color_pos == colors.length) {
                    color_pos = 0;
                }


                // Writes into the parsed objects themselves, so the adapter finds the colors in
                // the same list it is given.
                mainChannel.getChannels().get(i).gridColor = colors[color_pos];

                color_pos = color_pos + 1;
            }

            channelAdapter = new GridAdapterChannel(IndividualLinkActivity.this, R.layout.main_grid_item, mainChannel.getChannels());
            lv.setAdapter(channelAdapter);

        } else if (!main.getIndividuallinks().isEmpty() && mainChannel.getChannels().isEmpty()) {
            // Individual links only: the same color cycle runs over them, then the individual
            // adapter is bound.
            String[] colors = getResources().getStringArray(R.array.colors_grid_list);

            int color_pos = 0;
            for (int i = 0; i < main.getIndividuallinks().size(); i++) {
                if (color_pos == colors.length) {
                    color_pos = 0;
                }


                main.getIndividuallinks().get(i).gridColor = colors[color_pos];

                color_pos = color_pos + 1;
            }

            adapter = new GridAdapterIndividual(IndividualLinkActivity.this, R.layout.main_grid_item, main.getIndividuallinks());
            lv.setAdapter(adapter);

        } else if (main.getIndividuallinks().isEmpty() && mainChannel.getChannels().isEmpty()) {
            // Both lists empty: the other links are colored and shown. An empty other-links list
            // skips the loop and binds an empty adapter.
            String[] colors = getResources().getStringArray(R.array.colors_grid_list);

            int color_pos = 0;
            for (int i = 0; i < otherLinks.getChannels().size(); i++) {
                if (color_pos == colors.length) {
                    color_pos = 0;
                }


                otherLinks.getChannels().get(i).gridColor = colors[color_pos];

                color_pos = color_pos + 1;
            }

            otherAdapter = new GridAdapterOther(IndividualLinkActivity.this, R.layout.main_grid_item, otherLinks.getChannels());
            lv.setAdapter(otherAdapter);
        }


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setToolBar arrives as android.R.id.home and behaves like back.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:

                onBackPressed();

                break;

            case R.id.rate_id:
                // Opens the store app page for this package. If no activity handles the market
                // scheme, the web store page opens instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());

                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                // The store page opens without history as a separate document in its own task,
                // leaving this screen's task unchanged.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;

            case R.id.conatc_id:

                Intent email = new Intent(Intent.ACTION_SEND);

                // The rfc822 type limits the chooser to mail-capable apps, and the recipient comes
                // from a string resource.
                email.setType("message/rfc822");

                String[] to = {getResources().getString(R.string.to_mail)};

                email.putExtra(Intent.EXTRA_EMAIL, to);

                try {
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    // With no mail app installed, a short toast takes the place of the chooser.
                    Toast.makeText(IndividualLinkActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.channel_id:
                Intent moreApps = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="));
                startActivity(moreApps);
                break;

            default:
                break;
        }

        // Every item, unknown ones included, is reported as handled.
        return true;
    }


    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The banner exists only after showBannerAdd, so it is null unless the admob banner was
        // chosen.
        if (mAdView != null) {
            mAdView.resume();
        }
        startAppAd.onResume();
    }


    /**
     * Admob Banner ads
     */
    public void showBannerAdd() {
        // Called from checkBannerAdsLocation after the admob container has been made visible; it
        // loads a plain request with no extra settings.
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.bringToFront();
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    /**
     * The banner pauses before the superclass call and StartAppAd after it.
     */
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
        // requestQueue and cDialog are both set by getIndividualLinkInfo, which onCreate always
        // reaches. Cancelling every pending request keeps response callbacks from running after
        // destroy.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
        cDialog.dismiss();
        super.onDestroy();
    }

    private void checkBackAdsLocation() {

        if (locationPreferences.getThirdLocation().equals("admob")) {
            loadInterstitial();

            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        } else if (locationPreferences.getThirdLocation().equals("startapp")) {

            StartAppAd.onBackPressed(this);
        } else if (locationPreferences.getThirdLocation().equals("leadbolt")) {


            start_add_ly.setVisibility(View.GONE);
            admob_ly.setVisibility(View.GONE);
            showLeadBolt();

        } else if (locationPreferences.getThirdLocation().equals("noad")) {
            start_add_ly.setVisibility(View.GONE);
            admob_ly.setVisibility(View.GONE);


        }
    }

    /**
     * The seventh placement picks the banner. admob shows its container and loads a banner, and
     * startapp shows its own container and banner. leadbolt and noad hide both, and any other
     * value leaves the layout's defaults.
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

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Runs when StartAppAd has received an ad. The ad is shown only for the startapp third
     * placement, and its display events are ignored.
     */
    private void loadStartAppInterstitial() {

        if (locationPreferences.getThirdLocation().equals("startapp")) {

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
     * Hides the title and shows the back arrow, whose clicks reach onOptionsItemSelected as home.
     */
    private void setToolBar() {

        toolBar = (Toolbar) findViewById(R.id.toolbar_all);

        setSupportActionBar(toolBar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }


    /**
     * Drops any previously held module, then caches the inapp placement; onModuleCached fires once
     * it is ready.
     */
    private void cacheLeadBolt() {
        AppTracker.destroyModule();
        AppTracker.loadModuleToCache(this, "inapp");

    }

    /**
     * Registered in onCreate on first creation. Of its callbacks, only the cached event leads to
     * any action.
     */
    private AppModuleListener leadboltListener = new AppModuleListener() {

        @Override
        public void onModuleLoaded(String placement) {
        }

        @Override
        public void onModuleFailed(String placement, String error, boolean isCache) {

        }

        @Override
        public void onModuleClosed(String placement, boolean reward) {
            runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        }

        @Override
        public void onModuleClicked(String placement) {
        }

        @Override
        public void onModuleCached(String placement) {
            // The placement check and showLeadBolt run on the UI thread rather than on the
            // callback's thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    // Show the cached ad when Leadbolt is the chosen network
                    if (locationPreferences.getThirdLocation().equals("leadbolt")) {

                        showLeadBolt();

                    }
                }
            });
        }

    };

    /**
     * Requests the inapp placement through AppTracker. It is called directly by checkAdsLocation
     * and from the cached callback.
     */
    private void showLeadBolt() {
        AppTracker.loadModule(this, "inapp");

    }


}
