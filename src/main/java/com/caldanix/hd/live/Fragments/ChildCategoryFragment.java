/*
 * Shows a list of child categories passed in through the fragment arguments, with ads chosen from
 * stored placement settings. onCreateView reads the list and starts a StartApp interstitial load.
 * It then builds and loads an AdMob interstitial and lets checkAdsLocation pick which banner
 * container is visible, before setGridAdapter colors each item and hands the list to the adapter.
 * The StartApp and AdMob callbacks later decide, through AdsLocationPreferences, whether a
 * full-screen ad is shown. The lifecycle methods pass pause, resume and destroy to whichever
 * banner view mAdView holds at that moment.
 */
package com.caldanix.hd.live.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.caldanix.hd.live.Adapters.GridAdapterChildCat;
import com.caldanix.hd.live.ChildCategoryData.Childcategory;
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

public class ChildCategoryFragment extends Fragment {


    private ListView listView;
    private GridAdapterChildCat adapter;

    /**
     * Holds the banner found last: the one from onCreateView, or R.id.adView once showBannerAdd
     * has run. It is null if the layout lacks the view, which is why the lifecycle methods check
     * it first.
     */
    private AdView mAdView;


    private InterstitialAd mInterstitialAd;
    AdsLocationPreferences locationPreferences;
    LinearLayout start_add_ly,admob_ly;
    StartAppAd startAppAd;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_childcategory, container, false);


        listView = v.findViewById(R.id.recyclerView_main_channels);

        mAdView = v.findViewById( R.id.adView_main_channels );

        // The caller must store a serializable list under "child_category". Without arguments
        // getArguments() returns null and this line throws. The cast is unchecked, so a wrong
        // element type only fails later, when an item is read.
        List<Childcategory> child_category = (List<Childcategory>) getArguments().getSerializable("child_category");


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
        // Order matters: the interstitial must exist before loadInterstitial requests it, and
        // before checkAdsLocation may swap in a listener that shows it on load.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
        checkAdsLocation(v);


        setGridAdapter(child_category);

        return v;
    }
    /**
     * Colors each item in place by cycling through colors_grid_list; with three colors and five
     * items the items get colors 0, 1, 2, 0, 1. The array must hold at least one color, because
     * index 0 is read for the first item.
     */
    private void setGridAdapter(List<Childcategory> catArrayList) {
        String[] colorsList = getResources().getStringArray(R.array.colors_grid_list);

        int pos = 0;

        for (int i = 0; i < catArrayList.size(); i++) {
            if (pos == colorsList.length) {
                pos = 0;
            }
            catArrayList.get(i).gridColor = colorsList[pos];
            pos++;
        }

        adapter = new GridAdapterChildCat(getActivity(), R.layout.main_grid_item, catArrayList);
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        if ( mAdView != null ) {
            mAdView.resume();
        }

        // The action bar title is set on every resume, so coming back to this fragment restores
        // it; this needs an AppCompatActivity host with a support action bar.
        startAppAd.onResume();

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Child Category");
    }

    public void showBannerAdd(View view){
        mAdView = (AdView) view.findViewById(R.id.adView);
        mAdView.bringToFront();
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    @Override
    public void onPause() {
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
    /**
     * Reads the fourth placement setting. "admob" shows the AdMob container, loads its banner and
     * makes the interstitial show once it loads. "startapp" shows the StartApp banner instead, and
     * "noad" hides both. Any other value leaves both containers as the layout defines them.
     */
    private void checkAdsLocation(final View v){
        if(locationPreferences.getFourthLocation().equals("admob")){
            start_add_ly.setVisibility(View.GONE);
            admob_ly.setVisibility(View.VISIBLE);

            showBannerAdd(v);

            // Replaces the empty listener from newInterstitialAd, so the load already started in
            // onCreateView shows the ad when it completes.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });

        }else if(locationPreferences.getFourthLocation().equals("startapp")){
            start_add_ly.setVisibility(View.VISIBLE);
            admob_ly.setVisibility(View.GONE);
            Banner startAppBanner = (Banner) v.findViewById(R.id.startAppBanner);
            startAppBanner.showBanner();

        }else if(locationPreferences.getFourthLocation().equals("noad")){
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
        // The request agent only labels the request; loadAd starts an asynchronous load whose
        // outcome goes to whatever AdListener is set at that time.
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }
}
