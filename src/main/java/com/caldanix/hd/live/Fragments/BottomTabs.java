/*
 * Hosts the app's three bottom tabs and, at start, fetches app settings that control ad placement
 * and an optional splash message. onCreate starts the StartApp SDK with its own splash and
 * automatic interstitials off, wires the tab listener and calls getAppInfo. getAppInfo shows a
 * progress dialog and POSTs the token. A parsed answer fills the splash fields, saves seven
 * ad-location strings to AdsLocationPreferences, shows the splash dialog and loads the events
 * fragment with the splash values as arguments. Every fragment swap goes through loadFragment,
 * which posts the transaction to the main handler, and onDestroy cancels the request queue and
 * closes the dialog.
 */
package com.caldanix.hd.live.Fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.caldanix.hd.live.MainFootBall.RssFragment;
import com.caldanix.hd.live.R;
import com.caldanix.hd.live.tv.Utility.AdsLocationPreferences;
import com.caldanix.hd.live.tv.Utility.Constant;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BottomTabs extends AppCompatActivity {

    private String[] activityTitles;
    public static int navItemIndex = 0;
    private Handler mHandler;
    /**
     * TAG_EVENT is a compile-time constant, so this holds "home" even though the constant is
     * declared further down.
     */
    public static String CURRENT_TAG = BottomTabs.TAG_EVENT;
    private ProgressDialog cDialog;
    private RequestQueue requestQueue;
    // tags used to attach the fragments
    private static final String TAG_EVENT = "home";
    private static final String TAG_CHANNELS = "channel";
    private static final String TAG_MORE = "more";

    private ActionBar toolbar;

    /**
     * Filled from the info answer; until it arrives, the events tab passes these empty defaults to
     * its fragment.
     */
    private String splashId = "", splashTime = "", splasTextDetail = "", splashImageLink = "",
            splashButtonLink = "", splashtextheading = "";


    /**
     * Written by getAppInfo and read back by fragments such as the channel playlist screen when
     * they choose an ad network.
     */
    AdsLocationPreferences locationPreferences;
    private BottomNavigationView navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialised before the layout is set. Its own splash and automatic interstitials are
        // switched off, which leaves the dialog from showSplash as the only opening message.
        StartAppSDK.init(this, getResources().getString(R.string.START_APP_ID),true);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();

        setContentView(R.layout.activity_bottom_tabs);

        locationPreferences = new AdsLocationPreferences(BottomTabs.this);
        mHandler = new Handler();

        toolbar = getSupportActionBar();

        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Only the title is set here; the first fragment is loaded by getAppInfo once the info
        // answer has been parsed.
        toolbar.setTitle("Events");
        getAppInfo();

    }

    /**
     * Each known tab sets the title, swaps in a new fragment and returns true, so the item shows
     * as selected. An unknown id returns false and leaves the selection as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            switch (item.getItemId()) {
                case R.id.navigation_event:
                    toolbar.setTitle("Events");
                    RssFragment rssFragment = new RssFragment();
                    // Uses the same keys as the bundle built in getAppInfo, so the events fragment
                    // reads the splash values the same way whichever path created it.
                    Bundle bundle = new Bundle();
                    bundle.putString("splashHeading", splashtextheading);
                    bundle.putString("splashTime", splashTime);
                    bundle.putString("splashButtonLink", splashButtonLink);
                    bundle.putString("splasTextDetail", splasTextDetail);
                    bundle.putString("splashImageLink", splashImageLink);
                    rssFragment.setArguments(bundle);
                    loadFragment(rssFragment);
                    return true;

                case R.id.navigation_channel:
                    toolbar.setTitle("Channels");
                    MainCategoryFragment mainCategoryFragment = new MainCategoryFragment();
                    loadFragment(mainCategoryFragment);
                    return true;

                case R.id.navigation_more:
                    toolbar.setTitle("More");
                    MoreFragment moreFragment = new MoreFragment();
                    loadFragment(moreFragment);
                    return true;
            }
            return false;
        }
    };


    /**
     * The transaction is posted to mHandler, so it runs on the main thread after the current
     * callback returns; network callbacks can therefore call this too.
     */
    private void loadFragment(final Fragment fragment) {

            Runnable commitTransition = new Runnable() {
            @Override
            public void run() {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.frame_container, fragment);
                // Each tab switch after the first is pushed on the back stack, so Back walks
                // through earlier tabs and, on the first, leaves.
                if (getSupportFragmentManager().findFragmentById(R.id.frame_container) != null) {
                    fragmentTransaction.addToBackStack(null);
                }
                // Allows the commit even after the activity's state has been saved, as when a
                // response arrives while the screen is going to the background. The swap may then
                // be missing when the state is restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
        };
        mHandler.post(commitTransition);
    }

    private void getAppInfo() {

        // The dialog is built on the first call and reused after that.
        if (cDialog == null) {
            cDialog = Constant.createProgressDialog(BottomTabs.this);
            cDialog.show();
        } else {
            cDialog.show();
        }

        final StringRequest request = new StringRequest(Request.Method.POST, Constant.AppInfo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                cDialog.dismiss();

                Log.e("ads_location", "response info : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // splashinfo holds either the text "missing" or an object. getString returns
                    // an object's JSON text, so anything other than "missing" is read again as an
                    // object.
                    String splashinfo = jsonObject.getString("splashinfo");
                    if (!splashinfo.equals("missing")) {
                        JSONObject jobj = jsonObject.getJSONObject("splashinfo");
                        splashId = jobj.getString("splashid");
                        splashTime = jobj.getString("splashtime");
                        splashtextheading = jobj.getString("splashtextheading");
                        splasTextDetail = jobj.getString("splashtextdetail");
                        splashImageLink = jobj.getString("splashimagelink");
                        splashButtonLink = jobj.getString("splashbuttonlink");

                    }

                    // Each get call throws JSONException when its key is absent, which ends the
                    // parse at that point. The ad locations, splash and first fragment are applied
                    // only if every key before them was found.
                    JSONObject ads = jsonObject.getJSONObject("adlocations");
                    String locationone = ads.getString("location1");
                    String locationtwo = ads.getString("location2");
                    String locationthree = ads.getString("location3");
                    String locationfour = ads.getString("location4");
                    String locationfive = ads.getString("location5");
                    String locationsix = ads.getString("location6");
                    String locationseven = ads.getString("location7");

                    // Stored so other screens can read the locations later without making a
                    // request of their own.
                    locationPreferences.setFirstLocation(locationone);
                    locationPreferences.setSecondLocation(locationtwo);
                    locationPreferences.setThirdLocation(locationthree);
                    locationPreferences.setFourthLocation(locationfour);
                    locationPreferences.setFiveLocation(locationfive);
                    locationPreferences.setSixLocation(locationsix);
                    locationPreferences.setSevenLocation(locationseven);

                    // Called even when splashinfo was "missing"; the fields then keep the values
                    // they already had.
                    showSplash(splashTime, splashtextheading,splashImageLink,splasTextDetail,splashButtonLink);
                    RssFragment rssFragment = new RssFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("splashHeading", splashtextheading);
                    bundle.putString("splashTime", splashTime);
                    bundle.putString("splashButtonLink", splashButtonLink);
                    bundle.putString("splasTextDetail", splasTextDetail);
                    bundle.putString("splashImageLink", splashImageLink);
                    rssFragment.setArguments(bundle);
                    loadFragment(rssFragment);

                } catch (JSONException e) {
                    e.printStackTrace();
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
                Map<String, String> map = new HashMap<>();
                map.put("token", Constant.Token);
                return map;
            }
        };

        // Zero initial timeout and one retry with a backoff multiplier of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        // The screen's queue; onDestroy cancels its request and stops it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        // requestQueue and cDialog are both set in getAppInfo, which onCreate always calls, so
        // neither is null here.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
        cDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Lets hosted fragments change the bar title.
     */
    public void setActionBarTitle(String title){
        getSupportActionBar().setTitle(title);
    }

    private void showSplash(String times, String textHeading, String imageLink, String detailText, String link) {

        // Three zeros are appended to turn seconds into milliseconds: "5" becomes "5000", which
        // parses to 5000.
        int time = Integer.parseInt(times+"000");

        AlertDialog.Builder builder = new AlertDialog.Builder(BottomTabs.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_splash, null);
        TextView tvHeading = (TextView) mView.findViewById(R.id.splashHeading);
        TextView tvDetail= (TextView) mView.findViewById(R.id.splashTextDetail);

        ImageView btnLink = mView.findViewById(R.id.spashButtonLick);
        ImageView closeIcon =  mView.findViewById(R.id.cross_icon_iv);

        tvHeading.setText(textHeading);
        tvDetail.setText(detailText);

        builder.setView(mView);
        // The dialog is shown at once, and the runnable below closes it after the delay unless the
        // user has already closed it.
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        final Handler handler  = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Checked because the close icon or Back may have dismissed the dialog first.
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        };
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Also cancels the timed dismissal, so it no longer runs for a dialog that is
                // already closed.
                handler.removeCallbacks(runnable);
            }
        });

        // The image is loaded into the tappable view, so the picture itself serves as the link
        // button.
        Glide.with(this)
                .load(imageLink)
                .dontAnimate()
                .into(btnLink);

        btnLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A non-empty link opens in whichever app handles browsable VIEW intents; an empty
                // one only shows a toast.
                if (!link.isEmpty()) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    i.setData(Uri.parse(link));
                    startActivity(i);
                } else {
                    Toast.makeText(BottomTabs.this, "Empty Link", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Scheduled after all listeners are set, with the delay worked out at the top of the
        // method.
        handler.postDelayed(runnable, time);
    }
}
