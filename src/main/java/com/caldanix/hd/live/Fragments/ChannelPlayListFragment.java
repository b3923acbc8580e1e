/*
 * Shows the playlists of one channel in a pull-to-refresh list, with ads from two networks chosen
 * by stored location settings. onCreateView reads the channel id and builds the URL once. It also
 * starts a StartApp load and an AdMob interstitial load, applies the seventh ad location to choose
 * a banner layout, and posts the first list request. The first request and every refresh share one
 * POST loader, whose Gson result goes to setGridAdapter. The lifecycle methods pause, resume and
 * destroy the ad views, and onDestroyView cancels the view's request queue.
 */
package com.caldanix.hd.live.Fragments;

import android.os.Bundle;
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
import com.caldanix.hd.live.Adapters.GridAdapterPlayList;
import com.caldanix.hd.live.ChannelPlayListData.AllListPlay;
import com.caldanix.hd.live.ChannelPlayListData.Channelinfo;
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

public class ChannelPlayListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    private AdView mAdView;
    private GridAdapterPlayList adapter;
    /**
     * Fixed in onCreateView and reused by every refresh.
     */
    String url;
    String id = "";
    StartAppAd startAppAd;
    LinearLayout start_add_ly, admob_ly;
    private ListView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    AdsLocationPreferences locationPreferences;
    private InterstitialAd mInterstitialAd;
    private RequestQueue requestQueue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_channel_play_list, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("play_list_id");
        }
        // The id is joined with "&", adding one more query parameter to the base constant.
        url = Constant.PlayList + "&id=" + id;
        Log.d("channel_play_list", "channel_play_list_url : "+ url);

        listView = (ListView) view.findViewById(R.id.recyclerView_main_channels);

        start_add_ly = (LinearLayout)view.findViewById(R.id.start_add_ly);
        admob_ly = (LinearLayout)view.findViewById(R.id.admob_ly);


        // Built here, once the fragment is attached and getActivity() is its screen.
        startAppAd = new StartAppAd(getActivity());
        // When the StartApp ad arrives, it is shown only if the first ad location allows it; a
        // failed load does nothing.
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


        // Created, with loading started, before checkAdsLocation may swap its listener. Load
        // results arrive later on the main thread, so a swapped listener still receives
        // onAdLoaded.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
        // Run before the first request is posted, so the visible ad layout matches the stored
        // setting from the start.
        checkAdsLocation(view);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swRefresh_main_channels);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The view's queue; onDestroyView cancels its requests and stops it.
        requestQueue = Volley.newRequestQueue(getActivity());

        // Posted so it runs after the view is attached. The spinner is set by hand because this
        // load does not go through onRefresh.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {

                swipeRefreshLayout.setRefreshing(true);
                showBannerAdd(view);
                getPlayListInfo(url);

            }
        });

        return view;
    }

    private void getPlayListInfo(String url) {
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("channel_play_list", "response_channel_playList : " + response);
                // Cleared before parsing, so the spinner stops even when the body is rejected
                // below.
                swipeRefreshLayout.setRefreshing(false);

                Gson gson = new GsonBuilder().create();
                // An empty or partial answer gives nulls and a malformed one throws; either leaves
                // the list as it is, as an error does.
                try {
                    AllListPlay channelPlayList = gson.fromJson(response, AllListPlay.class);
                    if (channelPlayList != null && channelPlayList.getChannelinfo() != null
                            && channelPlayList.getChannelinfo().getPlaylists() != null) {
                        setGridAdapter(channelPlayList.getChannelinfo());
                    }
                } catch (JsonSyntaxException e) {
                    // The list stays as it is.
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                swipeRefreshLayout.setRefreshing(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", Constant.Token);
                return map;
            }
        };
        // Zero initial timeout and one retry with a backoff multiplier of 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        requestQueue.add(stringRequest);
    }

    private void setGridAdapter(Channelinfo list) {

        // Colours are dealt out in order and wrap at the end. With 4 colours and 6 playlists, the
        // playlists get colours 0, 1, 2, 3, 0, 1.
        String[] gridViewColors = getResources().getStringArray(R.array.colors_grid_list);
        int colorPos = 0;
        for (int i = 0; i < list.getPlaylists().size(); i++) {
            if (colorPos == gridViewColors.length) {
                colorPos = 0;
            }
            // Stored on each parsed playlist object for the adapter to read.
            list.getPlaylists().get(i).gridColor = gridViewColors[colorPos];
            colorPos++;
        }

        // Kept in a field and rebuilt on every successful load, so a refresh replaces the whole
        // list.
        adapter = new GridAdapterPlayList(getActivity(), R.layout.main_grid_item, list.getPlaylists());
        listView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        getPlayListInfo(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdView is set only when a banner is loaded, and the first banner load can happen inside
        // a posted runnable, so the field may still be null on the first resume.
        if (mAdView != null) {
            mAdView.resume();
        }
        // Forwarded so the StartApp ad object follows the fragment's lifecycle; the bar title is
        // then set again on each resume.
        startAppAd.onResume();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Channel Play List");
    }

    public void showBannerAdd(View view){
        // The AdMob view is brought in front of its siblings before the request, so other content
        // in its layout does not cover it.
        mAdView =  view.findViewById(R.id.adView);
        mAdView.bringToFront();
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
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
        // Null when no banner was ever loaded.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Answers still on their way would reach a fragment without its view.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
        super.onDestroyView();
    }

    private void loadStartAppInterstitial() {
        // Shows the loaded StartApp interstitial only when the first stored location is exactly
        // "startadd"; any other value leaves it unshown.
        if (locationPreferences.getFirstLocation().equals("startadd")) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad arg0) {
                    // This method is called when the ad's 'Back' button is pressed, and the user is
                    // taken back to the app.
                }

                @Override
                public void adDisplayed(Ad arg0) {
                    // This method is called when the ad is displayed in the user's screen.
                }

                @Override
                public void adClicked(Ad arg0) {
                    // This method is called when the ad is clicked.
                }

                @Override
                public void adNotDisplayed(Ad arg0) {
                    // This method is called when an ad is called to be displayed, but it fails to be
                    // displayed.
                }
            });
        }
    }

    /**
     * Chooses the banner network from the seventh stored location. "admob" shows the AdMob layout,
     * loads its banner and makes the interstitial appear as soon as it loads. "startapp" shows the
     * StartApp banner, "noad" hides both layouts, and any other value leaves the layouts as
     * inflated.
     */
    private void checkAdsLocation(View v){
        if (locationPreferences.getSevenLocation().equals("admob")) {
            start_add_ly.setVisibility(View.GONE);
            admob_ly.setVisibility(View.VISIBLE);
            showBannerAdd(v);

            // Replaces the listener set in newInterstitialAd, which does nothing, so only the
            // "admob" case shows an interstitial once it has loaded.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });

        } else if (locationPreferences.getSevenLocation().equals("startapp")) {
            start_add_ly.setVisibility(View.VISIBLE);
            admob_ly.setVisibility(View.GONE);

            Banner startAppBanner  = v.findViewById(R.id.startAppBanner);
            startAppBanner.showBanner();

        }else if(locationPreferences.getSevenLocation().equals("noad")){
            start_add_ly.setVisibility(View.GONE);
            admob_ly.setVisibility(View.GONE);
        }
    }

    private InterstitialAd newInterstitialAd() {
        // The unit id comes from a string resource. The listener set here takes no action and
        // stays in place unless checkAdsLocation replaces it.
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
        // The request agent only labels the request; no targeting is set.
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }
}
