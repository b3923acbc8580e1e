/*
 * Has no layout of its own and puts a FilmonFragment into android.R.id.content. The fragment reads
 * the bundle the activity was started with, so its "url" extra reaches the fragment as an
 * argument.
 */
package com.caldanix.hd.live.FilmonChannelData;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.caldanix.hd.live.Fragments.FilmonFragment;

/**
 * Hosts FilmonFragment, handing it the intent's extras ("url") as arguments.
 */
public class FilmonChannelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FilmonFragment fragment = new FilmonFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
