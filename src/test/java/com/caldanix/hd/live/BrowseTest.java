/*
 * Robolectric tests that open each screen through Walk, tap rows and check the intent each tap
 * starts. They follow a path from subcategories and child categories through the link lists to the
 * players. player() checks an intent's target class and returns the extra that player reads.
 * content() fetches the view a player activity set as its content. Expected titles, ids and URLs
 * are fixed strings, so changing the data that feeds the screens means changing these asserts.
 */
package com.caldanix.hd.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.VideoView;

import com.caldanix.hd.live.AllPlayListVideoData.AllPlayListVideoActivity;
import com.caldanix.hd.live.ChannelPlayListData.ChannelPlayListActivity;
import com.caldanix.hd.live.ChildCategoryData.ChildCategoryActivity;
import com.caldanix.hd.live.ChildCategoryData.Childcategory;
import com.caldanix.hd.live.ExoPlayerData.ExoPlayerFullScreen;
import com.caldanix.hd.live.FilmonChannelData.FilmonChannelActivity;
import com.caldanix.hd.live.Fragments.BottomTabs;
import com.caldanix.hd.live.IndividualLinkData.IndividualLinkActivity;
import com.caldanix.hd.live.SubCategoryData.SubCategoryActivity;
import com.caldanix.hd.live.tv.WebViewActivity;
import com.caldanix.hd.live.tv.YouTubePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From a category down to the links, and each link to its player. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    private static final String TOKEN = "?token=live-tv-sample-token";

    /**
     * The row indices go to Walk.linksOf to build the opening intent; the list returned is the one
     * with id lv in the opened screen.
     */
    private static ListView links(int... rows) throws InterruptedException {
        Activity activity = Walk.open(IndividualLinkActivity.class, Walk.linksOf(rows));
        return Walk.list(activity.getWindow().getDecorView(), R.id.lv);
    }

    /**
     * YouTubePlayer reads youtube_video_id and the other players here read url, so the expected
     * class decides which extra is returned.
     */
    private static String player(Intent intent, Class<?> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(expected == YouTubePlayer.class ? "youtube_video_id" : "url");
    }

    /**
     * Subcategory rows branch two ways. Row 0 sends a serialized Childcategory list to
     * ChildCategoryActivity, and row 1 sends main_id 12 straight to the link list. The home item
     * starts BottomTabs and finishes this screen.
     */
    @Test
    public void subcategoriesOpenChildCategoriesOrLinksAndGoUp() throws Exception {
        SubCategoryActivity activity = Walk.open(SubCategoryActivity.class, Walk.linksOf(0));
        ListView list = activity.findViewById(R.id.lv);
        assertEquals("Football", Walk.rowText(list, 0));
        assertEquals("Tennis", Walk.rowText(list, 1));

        Intent child = Walk.tap(list, 0);
        assertEquals(ChildCategoryActivity.class.getName(), child.getComponent().getClassName());
        // This cast works because Childcategory is Serializable and the list travels as one extra.
        List<Childcategory> children = (List<Childcategory>) child.getSerializableExtra("child_category");
        assertEquals("Premier League", children.get(0).getChildCatName());

        Intent links = Walk.tap(list, 1);
        assertEquals(IndividualLinkActivity.class.getName(), links.getComponent().getClassName());
        assertEquals("12", links.getStringExtra("main_id"));

        // clickMenuItem delivers android.R.id.home just as an Up press on the action bar would.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BottomTabs.class.getName(), up.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * A child category row passes three ids to the link list: 111 as main_id, 11 as sub_cat and 1
     * as main_cat.
     */
    @Test
    public void childCategoriesOpenTheirLinks() throws Exception {
        ChildCategoryActivity activity = Walk.open(ChildCategoryActivity.class, Walk.linksOf(0, 0));
        ListView list = activity.findViewById(R.id.recyclerView_main_channels);
        assertEquals("Child Category", activity.getActionBar().getTitle());
        assertEquals("Sports Channels", Walk.rowText(list, 1));
        Intent links = Walk.tap(list, 0);
        assertEquals(IndividualLinkActivity.class.getName(), links.getComponent().getClassName());
        assertEquals("111", links.getStringExtra("main_id"));
        assertEquals("11", links.getStringExtra("sub_cat"));
        assertEquals("1", links.getStringExtra("main_cat"));
    }

    /**
     * Each link row picks its player. Row 0 hands YouTubePlayer a bare id, and rows 1 and 2 hand
     * ExoPlayerFullScreen a tokenized m3u8 URL.
     */
    @Test
    public void individualLinksPlayInYouTubeOrTheStreamPlayer() throws Exception {
        ListView list = links(0, 0, 0);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Match Highlights", Walk.rowText(list, 0));

        assertEquals("hL1ghT5vid0", player(Walk.tap(list, 0), YouTubePlayer.class));
        assertEquals("http://localhost:8089/streams/match.m3u8" + TOKEN, player(Walk.tap(list, 1), ExoPlayerFullScreen.class));
        // A "Youtube" link to an m3u8 stream goes to the stream player.
        assertEquals("http://localhost:8089/streams/youtube-live.m3u8" + TOKEN, player(Walk.tap(list, 2), ExoPlayerFullScreen.class));
    }

    /**
     * Walks from channel to playlists to videos, opening each tap's intent as the next screen. Row
     * 1 of the playlists carries the id PL501B, and the first video's id goes to YouTubePlayer.
     */
    @Test
    public void channelsOpenPlaylistsThenVideosThenYouTube() throws Exception {
        ListView channels = links(0, 0, 1);
        assertEquals("Goal TV", Walk.rowText(channels, 0));
        Intent playlists = Walk.tap(channels, 0);
        assertEquals("501", playlists.getStringExtra("play_list_id"));

        Activity playlistScreen = Walk.open(ChannelPlayListActivity.class, playlists);
        ListView playlistList = Walk.list(playlistScreen.getWindow().getDecorView(), R.id.lv);
        assertEquals("Interviews", Walk.rowText(playlistList, 1));
        Intent videos = Walk.tap(playlistList, 1);
        assertEquals("PL501B", videos.getStringExtra("play_list_video_id"));

        Activity videoScreen = Walk.open(AllPlayListVideoActivity.class, videos);
        ListView videoList = Walk.list(videoScreen.getWindow().getDecorView(), R.id.lv);
        assertEquals("Coach After the Derby", Walk.rowText(videoList, 0));
        assertEquals("int3rview01", player(Walk.tap(videoList, 0), YouTubePlayer.class));
    }

    /**
     * Other links route by their source: row 0 goes to FilmonChannelActivity, row 1 to
     * ExoPlayerFullScreen and row 2 to WebViewActivity. Only rows 1 and 2 are expected to carry
     * the token.
     */
    @Test
    public void otherLinksRouteBySource() throws Exception {
        ListView list = links(0, 1);
        assertEquals(3, list.getAdapter().getCount());
        Intent filmon = Walk.tap(list, 0);
        assertEquals("http://localhost:8089/filmon/701", player(filmon, FilmonChannelActivity.class));
        assertEquals("http://localhost:8089/streams/court-side.m3u8" + TOKEN, player(Walk.tap(list, 1), ExoPlayerFullScreen.class));
        assertEquals("http://localhost:8089/events/tour.html" + TOKEN, player(Walk.tap(list, 2), WebViewActivity.class));

        // The filmon intent, opened as a screen, lists that channel's streams. Tapping row 1,
        // "high", hands its URL to the stream player with no token added.
        FilmonChannelActivity streams = Walk.open(FilmonChannelActivity.class, filmon);
        ListView streamList = Walk.list(streams.getWindow().getDecorView(), R.id.recyclerView_main_channels);
        assertEquals("Others channels", streams.getActionBar().getTitle());
        assertEquals("high", Walk.rowText(streamList, 1));
        assertEquals("http://localhost:8089/streams/701-high.m3u8", player(Walk.tap(streamList, 1), ExoPlayerFullScreen.class));
    }

    /**
     * Opens the players themselves. The VideoView gets the tokenized URL and is in the START
     * state, and the YouTube page is the embed URL built from the id, with JavaScript on.
     * WebViewActivity loads its url extra exactly as given, so the token comes from the link list,
     * not from the player.
     */
    @Test
    public void playersPlayWhatTheyAreHanded() throws Exception {
        ListView list = links(1);
        ExoPlayerFullScreen stream = Walk.open(ExoPlayerFullScreen.class, Walk.tap(list, 0));
        VideoView video = (VideoView) content(stream);
        assertEquals("http://localhost:8089/streams/world-news.m3u8" + TOKEN, shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        YouTubePlayer youTube = Walk.open(YouTubePlayer.class, Walk.tap(list, 1));
        WebView page = (WebView) content(youTube);
        assertEquals("https://www.youtube.com/embed/n3wsH0ur001", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());

        Intent web = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", "http://localhost:8089/events/tour.html");
        assertEquals("http://localhost:8089/events/tour.html", shadowOf((WebView) content(Walk.open(WebViewActivity.class, web))).getLastLoadedUrl());
    }

    /**
     * setContentView places the player's view as the only child of the android.R.id.content frame,
     * so child 0 is the VideoView or the WebView.
     */
    private static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
