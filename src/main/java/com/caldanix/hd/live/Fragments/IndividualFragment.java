/*
 * Shows one category's channels, picked from three lists the server returns for the ids in the
 * fragment arguments. A load is a chain of three POST requests, each sending a token form
 * parameter. The individual-links answer starts the channel request, whose answer starts the
 * other-links request, whose answer calls checkAdapter. The parsed results sit in main,
 * mainChannel and otherLinks, which checkAdapter reads together to choose, color and title one
 * list. The first load is posted from onCreateView and pull-to-refresh restarts the chain. Ads are
 * set up from the sixth stored placement setting.
 */
package com.caldanix.hd.live.Fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.caldanix.hd.live.Adapters.GridAdapterIndividual;
import com.caldanix.hd.live.Adapters.GridAdapterOther;
import com.caldanix.hd.live.ChannelData.Channels;
import com.caldanix.hd.live.ChannelData.GridAdapterChannel;
import com.caldanix.hd.live.IndividualLinkData.Individual;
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

public class IndividualFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    private ListView listView;
    /**
     * The three ids default to empty strings; a bundle lacking one of the keys makes it null,
     * which the URL concatenation writes as the text "null".
     */
    String sub_cat_id = "";
    String main_cat_id = "";
    String id = "";

    private GridAdapterIndividual adapter;
    private GridAdapterChannel channelAdapter;
    private GridAdapterOther otherAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Results of the three requests. Each keeps the previous load's value until its own response
     * overwrites it, and becomes null when its JSON fails to parse.
     */
    private Individual main;
    private Channels mainChannel;
    private OtherLinks otherLinks;
    private Handler mHandler;
    private RequestQueue requestQueue;

    /**
     * Null until showBannerAdd runs, since this layout's banner is only looked up there; the
     * lifecycle methods check for that.
     */
    private AdView mAdView;


    private InterstitialAd mInterstitialAd;
    AdsLocationPreferences locationPreferences;
    LinearLayout start_add_ly,admob_ly;
    StartAppAd startAppAd;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_main_channels, container, false);

        final Bundle bundle = getArguments();

        if (bundle != null) {
            // Get data via the key
            id = bundle.getString("main_id");
            sub_cat_id = bundle.getString("sub_cat");
            main_cat_id = bundle.getString("main_cat");

        }


        listView = v.findViewById(R.id.recyclerView_main_channels);
        start_add_ly=v.findViewById(R.id.start_add_ly);
        admob_ly=v.findViewById(R.id.admob_ly);


        // Built here, once the fragment is attached and getActivity() is its screen.
        startAppAd = new StartAppAd(getActivity());
        // When StartApp delivers an ad, loadStartAppInterstitial decides from the first placement
        // setting whether to show it; a failed load does nothing.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {

                loadStartAppInterstitial();


            }
            @Override
            public void onFailedToReceiveAd(Ad ad) {


            }
        });


        locationPreferences = new AdsLocationPreferences(getActivity());
        // The interstitial must exist and be loading before checkAdsLocation may install the
        // listener that shows it on load.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();

        checkAdsLocation(v);
        swipeRefreshLayout = v.findViewById(R.id.swRefresh_main_channels);

        swipeRefreshLayout.setOnRefreshListener(this);
        // The view's queue; onDestroyView cancels its requests and stops it.
        requestQueue = Volley.newRequestQueue(getActivity());

        // Deferred with post so the spinner shown by setRefreshing(true) appears once the view is
        // attached. The chain keeps it on until the third response or any error.
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefreshLayout.setRefreshing(true);
                                        showBannerAdd(v);
                                        getIndividualLinkInfo(id, sub_cat_id, main_cat_id);
                                    }
                                }
        );
        return v;
    }

    @Override
    public void onRefresh() {
        getIndividualLinkInfo(id, sub_cat_id, main_cat_id);
    }

    /**
     * First step of the chain. The ids go into the query string while the token goes in the POST
     * body through getParams. A parse failure still moves on to the next step, so checkAdapter
     * later finds main null. A network error ends the chain with the spinner off and the list
     * unchanged.
     */
    private void getIndividualLinkInfo(final String id, final String sub_cat_id, final String main_cat_id) {

        String url = Constant.IndividualLinks + "&catid=" + id + "&subcatid=" + sub_cat_id + "&maincatid=" + main_cat_id;
        Log.d("IndividualFrag", "individual Url : " + url);


        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("IndividualFrag", "response Individual Link : " + response);

                Gson gson = new GsonBuilder().create();
                //converting response string from server to object
                try {
                    main = gson.fromJson(response, Individual.class);
                } catch (JsonSyntaxException e) {
                    main = null;
                }
                // Passes the same ids on, so all three responses describe the same category.
                getChannelInfo(id, sub_cat_id, main_cat_id);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error stops the chain here: neither later request runs and checkAdapter is
                // not called.
                swipeRefreshLayout.setRefreshing(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("token", Constant.Token);

                return params;
            }
        };

        // At most two attempts (one retry) before the error listener runs; each step of the chain
        // uses the same policy.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);
    }

    /**
     * Second step; it runs only after the individual-links response arrives and hands over to
     * getOtherLinkInfo with the same ids.
     */
    private void getChannelInfo(final String id, final String sub_cat_id, final String main_cat_id) {

        String url = Constant.Channel + "&catid=" + id + "&subcatid=" + sub_cat_id + "&maincatid=" + main_cat_id;
        Log.d("IndividualFrag", "url Channel Link : " + url);


        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("IndividualFrag", "response Channel Link : " + response);

                Gson gson = new GsonBuilder().create();
                //converting response string from server to object
                try {
                    mainChannel = gson.fromJson(response, Channels.class);
                } catch (JsonSyntaxException e) {
                    mainChannel = null;
                }
                getOtherLinkInfo(id, sub_cat_id, main_cat_id);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("token", Constant.Token);

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);
    }

    /**
     * Last step. The spinner is cleared as soon as the answer arrives, before parsing, and
     * checkAdapter runs whether or not parsing succeeded.
     */
    private void getOtherLinkInfo(final String id, final String sub_cat_id, final String main_cat_id) {


        String url = Constant.OtherLink + "&catid=" + id + "&subcatid=" + sub_cat_id + "&maincatid=" + main_cat_id;
        Log.d("IndividualFrag", "url Other Link : " + url);


        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("IndividualFrag", "response Other Link : " + response);
                swipeRefreshLayout.setRefreshing(false);
                Gson gson = new GsonBuilder().create();
                //converting response string from server to object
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

                swipeRefreshLayout.setRefreshing(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("token", Constant.Token);

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        requestQueue.add(stringRequest);
    }

    /**
     * Chooses what to show from the three responses. Only individual links empty while channels
     * exist: show channels. Only channels empty while individual links exist: show individual
     * links. Both empty: show other links. If both are non-empty, no branch matches and the list
     * keeps its current adapter and title; so it does when a response is empty, malformed or
     * partial.
     */
    private void checkAdapter() {
        // Checked first so the isEmpty calls below never meet a null object or list.
        if (main == null || main.getIndividuallinks() == null || mainChannel == null
                || mainChannel.getChannels() == null || otherLinks == null || otherLinks.getChannels() == null) {
            return;
        }

        // For example, zero individual links and four channels land here; other links were fetched
        // but are not shown in this case.
        if (main.getIndividuallinks().isEmpty() && !mainChannel.getChannels().isEmpty()) {

            String[] colorsList = getResources().getStringArray(R.array.colors_grid_list);

            int pos = 0;

            // With three colors and seven channels, pos runs 0, 1, 2, 0, 1, 2, 0. The colors are
            // stored on the channel objects, which the adapter then displays.
            for (int i = 0; i < mainChannel.getChannels().size(); i++) {
                if (pos == colorsList.length) {
                    pos = 0;
                }
                mainChannel.getChannels().get(i).gridColor = colorsList[pos];
                pos++;
            }

            // A new adapter is built on each load that reaches this branch, so the list reflects
            // the latest channel response.
            channelAdapter = new GridAdapterChannel(getActivity(), R.layout.main_grid_item, mainChannel.getChannels());
            listView.setAdapter(channelAdapter);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("All Channels Others");

        } else if (!main.getIndividuallinks().isEmpty() && mainChannel.getChannels().isEmpty()) {


            // Reached with at least one individual link and no channels; the same color cycling is
            // applied to the individual links.
            String[] colorsList = getResources().getStringArray(R.array.colors_grid_list);

            int pos = 0;

            for (int i = 0; i < main.getIndividuallinks().size(); i++) {
                if (pos == colorsList.length) {
                    pos = 0;
                }
                main.getIndividuallinks().get(i).gridColor = colorsList[pos];
                pos++;
            }

            adapter = new GridAdapterIndividual(getActivity(), R.layout.main_grid_item, main.getIndividuallinks());
            listView.setAdapter(adapter);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("All Channel");

        } else if (main.getIndividuallinks().isEmpty() && mainChannel.getChannels().isEmpty()) {


            // Reached when both earlier lists are empty; the other-links list is shown even when
            // it is empty too, giving an empty grid.
            String[] colorsList = getResources().getStringArray(R.array.colors_grid_list);

            int pos = 0;

            for (int i = 0; i < otherLinks.getChannels().size(); i++) {
                if (pos == colorsList.length) {
                    pos = 0;
                }
                otherLinks.getChannels().get(i).gridColor = colorsList[pos];
                pos++;
            }

            otherAdapter = new GridAdapterOther(getActivity(), R.layout.main_grid_item, otherLinks.getChannels());
            listView.setAdapter(otherAdapter);

            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("All Channels");
        }

    }


    @Override
    public void onResume() {
        super.onResume();

        if ( mAdView != null ) {
            mAdView.resume();
        }
        // No title is set here; the action bar keeps the title that checkAdapter last chose, if
        // any.
        startAppAd.onResume();

    }

    /**
     * Looks up R.id.adView in the given view, brings it in front of its siblings and requests a
     * banner with a new AdRequest. It runs from checkAdsLocation for "admob" and again from the
     * posted first load.
     */
    public void showBannerAdd(View view){
        mAdView = (AdView) view.findViewById(R.id.adView);
        mAdView.bringToFront();
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    @Override
    public void onPause() {
        // The banner is paused before the superclass call and StartApp after it.
        if ( mAdView != null ) {
            mAdView.pause();
        }
        super.onPause();
        startAppAd.onPause();

    }

    @Override
    public void onDestroy() {
        if ( mAdView != null ) {
            mAdView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Answers still on their way would reach a fragment without its view.
        requestQueue.cancelAll(request -> true);
        // Each onCreateView makes a fresh queue, so stopping this one does not affect a view built
        // later.
        requestQueue.stop();
        super.onDestroyView();
    }

    private void loadStartAppInterstitial(){
        // Only the value "startadd" of the first placement setting shows the StartApp
        // interstitial, and all its display callbacks are empty.
        if(locationPreferences.getFirstLocation().equals("startadd")) {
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
            }); // show the ad


        }
    }
    private void checkAdsLocation(final View v){
        // Keyed on the sixth placement setting. "admob" shows the AdMob container and banner and
        // shows the interstitial once it loads. "startapp" shows the StartApp banner, and "noad"
        // hides both. Any other value leaves both containers as laid out.
        if(locationPreferences.getSixLocation().equals("admob")){
            start_add_ly.setVisibility(View.GONE);
            admob_ly.setVisibility(View.VISIBLE);
            showBannerAdd(v);

            // Replaces the empty listener from newInterstitialAd, so the load started in
            // onCreateView shows the ad when it completes.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });

        }else if(locationPreferences.getSixLocation().equals("startapp")){
            start_add_ly.setVisibility(View.VISIBLE);
            admob_ly.setVisibility(View.GONE);
            Banner startAppBanner = (Banner) v.findViewById(R.id.startAppBanner);
            startAppBanner.showBanner();

        }else if(locationPreferences.getSixLocation().equals("noad")){
            start_add_ly.setVisibility(View.GONE);
            admob_ly.setVisibility(View.GONE);

        }


    }
    /**
     * Builds the interstitial with the ad unit from R.string.interstitial_full_screen and empty
     * callbacks, so a finished load does nothing unless checkAdsLocation replaces the listener.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(getActivity());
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
        // The request agent only labels the request; the result goes to whatever AdListener is set
        // when the asynchronous load finishes.
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }
}
