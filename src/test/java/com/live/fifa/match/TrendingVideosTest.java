/*
 * Runs Trending_videos against a loopback HTTP server started before each test, whose base address
 * goes into the youtube.api system property. Each test starts the activity with the Source id
 * "sourceId123". fetched then runs the main looper until the fetch ends and lays the list out so
 * its rows exist as children. status lets a test make the search fail, and searches records every
 * search query the server received.
 */
package com.live.fifa.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class TrendingVideosTest {
    HttpServer server;
    /**
     * The server's root URL with a trailing slash; response builds the thumbnail URLs from it, so
     * they point back at this server.
     */
    String base;
    /**
     * Written by tests and read on the server's thread, hence volatile. A value other than 200
     * makes /search answer with that status and an empty body.
     */
    volatile int status = 200;
    /**
     * Each /search query string is appended with a newline, so a test can check which parameters
     * were sent.
     */
    volatile String searches = "";

    /** A loopback YouTube API: /search answers with six items, one without thumbnails. */
    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                boolean search = exchange.getRequestURI().getPath().equals("/search");
                if (search) searches += exchange.getRequestURI().getQuery() + "\n";
                byte[] body = search && status == 200 ? response().getBytes(StandardCharsets.UTF_8) : new byte[0];
                // A length of -1 sends no body. Any path other than /search, such as a thumbnail
                // URL, gets 404.
                exchange.sendResponseHeaders(search ? status : 404, body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        System.setProperty("youtube.api", base);
    }

    @After
    public void stopServer() {
        // System properties are shared by the whole JVM; clearing this one keeps the next test,
        // whose server has another port, from reading this address.
        System.clearProperty("youtube.api");
        server.stop(0);
    }

    String response() {
        try {
            JSONArray items = new JSONArray();
            for (int i = 0; i < 6; i++) {
                JSONObject snippet = new JSONObject().put("title", "Video " + i);
                // Item 2 gets no thumbnails, and it is the item the first test expects to be left
                // out: the titles shown are Video 0, 1, 3, 4 and 5.
                if (i != 2) {
                    snippet.put("thumbnails", new JSONObject().put("high", new JSONObject().put("url", base + "thumb" + i + ".jpg")));
                }
                // Video ids are "videoId000" plus the index, so item 1 has "videoId0001", the id
                // the second test expects to be played and shared.
                items.put(new JSONObject()
                        .put("id", new JSONObject().put("kind", "youtube#video").put("videoId", "videoId000" + i))
                        .put("snippet", snippet));
            }
            return new JSONObject().put("items", items).toString();
        } catch (Exception e) {
            // JSONObject.put declares a checked JSONException, so it is wrapped to keep response
            // callable from the handler without a throws clause.
            throw new RuntimeException(e);
        }
    }

    static Trending_videos start() {
        return Robolectric.buildActivity(Trending_videos.class, new Intent().putExtra("Source", "sourceId123")).setup().get();
    }

    /** Runs the main looper until the fetch has ended in the list, or in the spinner's stop. */
    static RecyclerView fetched(Trending_videos activity) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        View spinner = activity.findViewById(R.id.NewsloadingprogressBar);
        // Runs at most 200 rounds of 25 ms, about five seconds. It stops once the list has an
        // adapter or the spinner is no longer visible, which covers both a success and a failure.
        for (int i = 0; i < 200 && list.getAdapter() == null && spinner.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Measuring and laying out at 480 by 10000 pixels makes the list tall enough for all six
        // rows to become child views; a RecyclerView creates its children only during layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void showsOneCardPerVideoWithAThumbnailAndAnAdRowAtFive() throws Exception {
        Trending_videos activity = start();
        RecyclerView list = fetched(activity);

        assertTrue(searches, searches.contains("relatedToVideoId=sourceId123&"));
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(6, list.getChildCount());
        String[] titles = {"Video 0", "Video 1", "Video 3", "Video 4", "Video 5"};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        assertEquals(R.id.adapter_ad_view, list.getChildAt(5).getId());
    }

    @Test
    public void thumbnailPlaysAndShareSendsTheWatchUrl() throws Exception {
        Trending_videos activity = start();
        View card = fetched(activity).getChildAt(1);

        // Card 1 is "Video 1", so the image tap must carry videoId0001, and the share must wrap
        // its watch URL in a chooser.
        card.findViewById(R.id.imageView).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingTrendingVideos.class.getName(), player.getComponent().getClassName());
        assertEquals("videoId0001", player.getStringExtra("Source"));

        card.findViewById(R.id.sharetv).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://www.youtube.com/watch?v=videoId0001", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void failedFetchOffersAReloadThatFetchesAgain() throws Exception {
        status = 500;
        Trending_videos activity = start();
        RecyclerView list = fetched(activity);
        TextView info = (TextView) activity.findViewById(R.id.loadingNewsInfo);
        assertEquals("Tap to reload", info.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.NewsloadingprogressBar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.NoNewsPaper).getVisibility());

        status = 200;
        // The progress bar is checked right after the tap, before any looper run, so the reload
        // must show it at once.
        info.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.NewsloadingprogressBar).getVisibility());
        fetched(activity);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void px2dipRoundsToNearest() {
        // xhdpi is a density of 2: 300 px gives 150 dp, and 301 px gives 150.5, which must come
        // out as 151.
        assertEquals(150, Trending_videos.px2dip(RuntimeEnvironment.getApplication(), 300));
        assertEquals(151, Trending_videos.px2dip(RuntimeEnvironment.getApplication(), 301));
    }
}
