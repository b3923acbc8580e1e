/*
 * Shows the videos of one playlist in a list that can be pulled to refresh. onCreateView reads the
 * playlist id from the fragment arguments and builds the request URL from it once. It then posts a
 * first load that turns the spinner on, and each pull calls the same loader with that URL. The
 * loader POSTs the token through a queue owned by the view and passes the parsed videos to
 * setGridAdapter, which tags each video with a cycling colour and installs a new adapter.
 * onDestroyView cancels and stops that queue.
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

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.caldanix.hd.live.Adapters.GridAdapterPlayListVideo;
import com.caldanix.hd.live.AllPlayListVideoData.AllPlayListVideo;
import com.caldanix.hd.live.AllPlayListVideoData.Playlistvideos;
import com.caldanix.hd.live.R;
import com.caldanix.hd.live.tv.Utility.Constant;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class AllPlayListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private ListView listView;
    private AdView mAdView;
    String url;
    /**
     * Stays at this default when the fragment has no arguments.
     */
    String id = "";
    private SwipeRefreshLayout swipeRefreshLayout;
    private RequestQueue requestQueue;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_all_list, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("play_list_video_id");
        }
        // The id is joined with "&", so it becomes one more query parameter after whatever the
        // base constant holds; the result is fixed here and reused by every refresh.
        url = Constant.PlayListVideo + "&playlistid=" + id;
        Log.d("All_playlist_fragment", "channel_playList_video_url : "+ url);

        listView = (ListView) view.findViewById(R.id.recyclerView_main_channels);
        mAdView = view.findViewById(R.id.adView_main_channels);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swRefresh_main_channels);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The view's queue; onDestroyView cancels its requests and stops it.
        requestQueue = Volley.newRequestQueue(getActivity());

        // Posted rather than run at once so it executes after the view is attached. The spinner is
        // switched on by hand because a load started in code does not go through onRefresh.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {

                swipeRefreshLayout.setRefreshing(true);
                showBannerAdd(view);
                getPlayListVideoInfo(url);
            }
        });

        return view;
    }

    @Override
    public void onRefresh() {
        // A pull starts a new request with the URL fixed at creation. The spinner, which the
        // widget is already showing, is cleared by either listener.
        getPlayListVideoInfo(url);
    }

    @Override
    public void onResume() {
        // The bar title is set on each resume, so coming back here restores this screen's title
        // over whatever the host set in the meantime.
        super.onResume();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("All Play List");
    }

    private void showBannerAdd(View view) {

    }

    private void getPlayListVideoInfo(String url) {
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("All_list", "response_channelPlayList_videoUrl : " + response);
                // Cleared before parsing, so the spinner stops even when the body is rejected
                // below.
                swipeRefreshLayout.setRefreshing(false);

                Gson gson = new GsonBuilder().create();
                // A body that parses to null or lacks the playlist, or a malformed one, leaves the
                // list as it is, as an error does.
                try {
                    AllPlayListVideo allPlayListVideo = gson.fromJson(response, AllPlayListVideo.class);
                    if (allPlayListVideo != null && allPlayListVideo.getPlaylistvideos() != null
                            && allPlayListVideo.getPlaylistvideos().getVideos() != null) {
                        setGridAdapter(allPlayListVideo.getPlaylistvideos());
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
                // Sent as form fields of the POST body; the shared token is the only field.
                Map<String, String> map = new HashMap<>();
                map.put("token", Constant.Token);
                return map;
            }
        };
        // Zero initial timeout, one retry and a backoff multiplier of 1, so a failed attempt is
        // tried once more with the same timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        requestQueue.add(stringRequest);
    }

    private void setGridAdapter(Playlistvideos list) {

        // Colour strings from a resource array are handed out in turn and wrap at the end. With 3
        // colours and 5 videos, the videos get colours 0, 1, 2, 0, 1.
        String[] gridViewColors = getResources().getStringArray(R.array.colors_grid_list);
        int colorPos = 0;
        for (int i = 0; i < list.getVideos().size(); i++) {
            if (colorPos == gridViewColors.length) {
                colorPos = 0;
            }
            // Written onto the parsed video objects themselves, which the adapter then reads.
            list.getVideos().get(i).gridColor = gridViewColors[colorPos];
            colorPos++;
        }
        // A new adapter is built on each successful load, so a refresh replaces the whole list
        // instead of merging into it.
        GridAdapterPlayListVideo adapter = new GridAdapterPlayListVideo(getActivity(), R.layout.main_grid_item, list.getVideos());
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // Answers still on their way would reach a fragment without its view.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
        super.onDestroyView();
    }
}
