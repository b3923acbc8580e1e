package com.caldanix.hd.live.tv;

/**
 * Plays the "youtube_video_id" extra through YouTube's embed page in a WebView (no registry here
 * serves the YouTube player library).
 */
public class YouTubePlayer extends WebViewActivity {

    @Override
    protected String pageUrl() {
        // A missing extra gives ".../embed/null", since string concatenation prints null.
        return "https://www.youtube.com/embed/" + getIntent().getStringExtra("youtube_video_id");
    }
}
