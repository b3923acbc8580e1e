package com.caldanix.hd.live.ExoPlayerData;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.VideoView;

/**
 * Plays the "url" extra full screen in the platform VideoView (no registry here serves ExoPlayer).
 */
public class ExoPlayerFullScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // start() may come before the URI is prepared; VideoView holds playback until preparation
        // finishes.
        videoView.start();
    }
}
