/*
 * Shows one fragment in the activity's content area. The activity has no layout of its own, so the
 * fragment takes android.R.id.content and reads the activity's own extras bundle as its arguments.
 */
package com.caldanix.hd.live.ChildCategoryData;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.caldanix.hd.live.Fragments.ChildCategoryFragment;

/**
 * Hosts ChildCategoryFragment, handing it the intent's extras ("child_category") as arguments.
 */
public class ChildCategoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChildCategoryFragment fragment = new ChildCategoryFragment();
        // getExtras() is null when the intent carries no extras, and the fragment then gets no
        // arguments.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
