/*
 * Starts PlayingTrendingVideos with a "Source" extra and checks that the WebView loads the YouTube
 * embed page for that id, with JavaScript turned on.
 */
package com.live.fifa.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayingTrendingVideosTest {

    @Test
    public void loadsTheEmbedPageOfTheSourceId() {
        Intent intent = new Intent().putExtra("Source", "aBcDeFgHiJk");
        PlayingTrendingVideos activity = Robolectric.buildActivity(PlayingTrendingVideos.class, intent).setup().get();

        WebView webView = (WebView) activity.findViewById(R.id.webview);
        // The loaded URL is the embed prefix followed by the extra unchanged, with no encoding and
        // no query added.
        assertEquals("https://www.youtube.com/embed/aBcDeFgHiJk", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }
}
