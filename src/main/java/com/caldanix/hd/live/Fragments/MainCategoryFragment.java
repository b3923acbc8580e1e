/*
 * Loads the main categories into a ListView. Creating the view starts the first load with the
 * spinner showing, and each pull-to-refresh starts another. Each load is one form POST carrying
 * the token. On success Gson parses the body into MainCategory and its categories go into a new
 * MainGridAdapter. An error, a malformed body or a null list only stops the spinner. One
 * RequestQueue belongs to each view: onCreateView creates it, and onDestroyView cancels its
 * requests and stops it, so these two must stay paired.
 */
package com.caldanix.hd.live.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.caldanix.hd.live.Adapters.MainGridAdapter;
import com.caldanix.hd.live.MainCategoryData.MainCategory;
import com.caldanix.hd.live.R;
import com.caldanix.hd.live.tv.Utility.Constant;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

/**
 * The Channels tab: the main categories, fetched by a POST carrying the token, with
 * pull-to-refresh.
 */
public class MainCategoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private ListView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RequestQueue requestQueue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_channels, container, false);

        listView = (ListView) view.findViewById(R.id.recyclerView_main_channels);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swRefresh_main_channels);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The view's queue; onDestroyView cancels its requests and stops it.
        requestQueue = Volley.newRequestQueue(getActivity());

        // Posting defers the first load until the layout is attached, so the spinner is switched
        // on after the view exists rather than during inflation.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                getMainCategories();
            }
        });
        return view;
    }

    @Override
    public void onRefresh() {
        // For a pull, the layout already shows its own spinner, so only the request is started
        // here.
        getMainCategories();
    }

    private void getMainCategories() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.MainCategories, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The spinner is stopped before parsing, so every answer ends it whatever the body
                // holds.
                swipeRefreshLayout.setRefreshing(false);

                Gson gson = new GsonBuilder().create();
                // An empty or partial answer gives nulls and a malformed one throws; either leaves
                // the list as it is, as an error does.
                try {
                    MainCategory mainCategory = gson.fromJson(response, MainCategory.class);
                    if (mainCategory != null && mainCategory.getCategories() != null) {
                        // A new adapter for each answer replaces all rows at once; testgrid is the
                        // layout of each row.
                        listView.setAdapter(new MainGridAdapter(getActivity(), R.layout.testgrid, mainCategory.getCategories()));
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
                // Volley sends this map as the form-encoded body of the POST; the token is its
                // only field.
                Map<String, String> map = new HashMap<>();
                map.put("token", Constant.Token);
                return map;
            }
        };
        // DefaultRetryPolicy takes the timeout in milliseconds, the retry count and the backoff
        // multiplier. Here they are 0, 1 and 1f, and a multiplier of 1 keeps the retry's timeout
        // the same as the first.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onDestroyView() {
        // Answers still on their way would reach a fragment without its view.
        requestQueue.cancelAll(request -> true);
        // Once stopped, this queue is not reused; the next onCreateView builds a fresh one.
        requestQueue.stop();
        super.onDestroyView();
    }
}
