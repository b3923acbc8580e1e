/*
 * Shows a list of streams fetched as JSON from a URL passed in the fragment arguments, with
 * pull-to-refresh. onCreateView wires the refresh layout and a Volley queue, then posts a first
 * load that turns the spinner on and calls getFilmonChannel. Each response or error turns the
 * spinner off. A parsed response colors the streams in place and replaces the list adapter, while
 * anything that fails to parse leaves the list unchanged. Swiping calls onRefresh, which repeats
 * the request for the same URL, and onDestroyView cancels whatever is still pending.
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
import android.widget.ListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.caldanix.hd.live.Adapters.GridAdapterFilmon;
import com.caldanix.hd.live.FilmonChannelData.FilmonChannels;
import com.caldanix.hd.live.FilmonChannelData.Stream;
import com.caldanix.hd.live.R;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public class FilmonFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {



    private ListView listView;


    private GridAdapterFilmon filmonAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RequestQueue requestQueue;
    /**
     * Stays empty when the fragment has no arguments, and becomes null if the arguments lack the
     * "url" key; either value goes to the request as it is.
     */
    String url = "";

    private AdView mAdView;

    public FilmonFragment(){
        // Empty constructor is required for fragment subclasses
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_filmon, container, false);


        final Bundle bundle = getArguments();

        if (bundle != null) {
            // Get data via the key
            url = bundle.getString("url");
        }

        listView = v.findViewById(R.id.recyclerView_main_channels);

        mAdView = v.findViewById( R.id.adView_main_channels );
        swipeRefreshLayout = v.findViewById(R.id.swRefresh_main_channels);

        swipeRefreshLayout.setOnRefreshListener(this);
        // The view's queue; onDestroyView cancels its requests and stops it.
        requestQueue = Volley.newRequestQueue(getActivity());

        // Posting runs this after the view is attached, so setRefreshing(true) shows the spinner
        // for the first load just as a swipe would.
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefreshLayout.setRefreshing(true);
                                        showBannerAdd(v);
                                        getFilmonChannel(url);
                                    }
                                }
        );
        return v;
    }


    private void getFilmonChannel(String urlstring) {

        Log.e("Filmon_Frag","url_filmon_channel: "+urlstring);
        // Both callbacks clear the spinner first, so it stops whether the request succeeds, fails
        // or returns unusable JSON.
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, urlstring, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                swipeRefreshLayout.setRefreshing(false);
                Log.d("Filmon_Frag","response_filmon_channel : "+response);
                Gson gson = new GsonBuilder().create();
                // The grid is replaced wholesale on each refresh. An empty or partial answer gives
                // nulls and a malformed one throws; either leaves the grid as it is.
                try {
                    //converting response string from server to object
                    FilmonChannels data = gson.fromJson(response,FilmonChannels.class);
                    if (data != null && data.getData() != null && data.getData().getStreams() != null) {
                        setGridAdapter(data.getData().getStreams());
                    }
                } catch (JsonSyntaxException e) {
                    // The grid stays as it is.
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);

            }
        });

        // A zero initial timeout with one retry: Volley makes at most two attempts before calling
        // the error listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);
    }


    /**
     * Item i gets color i modulo the array length, reached by resetting pos instead of dividing;
     * two colors over four streams give 0, 1, 0, 1. The colors are written onto the Stream objects
     * themselves before the adapter wraps the list.
     */
    private void setGridAdapter(List<Stream> streams) {
        String[] colorsList = getResources().getStringArray(R.array.colors_grid_list);

        int pos = 0;

        for (int i = 0; i < streams.size(); i++) {
            if (pos == colorsList.length) {
                pos = 0;
            }
            streams.get(i).gridColor = colorsList[pos];
            pos++;
        }

        filmonAdapter = new GridAdapterFilmon(getActivity(), R.layout.main_grid_item, streams);
        listView.setAdapter(filmonAdapter);
    }

    @Override
    public void onRefresh() {
        // Reuses the URL read in onCreateView; a swipe during a running request adds a second
        // request to the queue.
        getFilmonChannel(url);
    }

    @Override
    public void onDestroyView() {
        // Answers still on their way would reach a fragment without its view.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
        super.onDestroyView();
    }


    /**
     * Sets the title on each resume, which needs an AppCompatActivity host with a support action
     * bar.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Others channels");
    }

    private void showBannerAdd(View view) {
    }
}
