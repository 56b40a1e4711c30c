/*
 * Shows entries from the "Live" node of Firebase Realtime Database as a two-column grid, with a
 * banner ad at the foot and an interstitial ad on back. onCreate builds the grid and an empty
 * adapter. onResume attaches a listener that rebuilds the adapter's list on every change, and
 * onPause removes that same listener through the shared liveListener field. A tap on a card opens
 * a player, another screen or the browser, depending on the entry's status, and passes its video
 * value along.
 */
package com.live.fifa.match;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.live.fifa.match.Adopters.liveAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class video_live extends AppCompatActivity {

    public static final String ADMOB_ID_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    InterstitialAd mInterstitial;
    private String message;
    RecyclerView recyclerView;
    DatabaseReference database;
    /**
     * Holds the listener added in onResume, so that onPause can remove exactly that one.
     */
    ValueEventListener liveListener;
    liveAdapter adapter;
    LinearLayout layout_ad;
    View rootview;
    AdView adView;    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The ad container becomes visible only after the banner has loaded.
        LinearLayout layout_ad = findViewById(R.id.ad_layout);
        initViews();
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                layout_ad.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });        
    }   
    @Override
    public void onBackPressed() {
        // The interstitial starts loading before the back press is handled. It is shown later,
        // from its onAdLoaded callback, once loading has finished.
        setUpInterstitialAd();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

            // Every change under "Live" rebuilds the whole list from the node's children, in
            // snapshot order. An empty or missing node yields an empty list. onPause removes
            // the listener again.
            liveListener = database.child("Live").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    List<Live> notes = new ArrayList<Live>();
                    for (DataSnapshot noteDataSnapshot : dataSnapshot.getChildren()) {
                        // Each child's fields are mapped onto a Live object through getValue.
                        Live note = noteDataSnapshot.getValue(Live.class);
                        notes.add(note);

                    }

                    adapter.updateList(notes);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

    }

    @Override
    public void onPause() {
        super.onPause();
        // While the activity is paused no updates arrive. Each later onResume adds a new listener.
        database.child("Live").removeEventListener(liveListener);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerview1);
        recyclerView.setHasFixedSize(true);

        // Two columns, filled row by row, so 5 entries take 3 rows, with the last row half full.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(video_live.this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        database = FirebaseDatabase.getInstance().getReference();
        database.child("Live");
        // Keeps the local copy of the database reference in step with the server.
        database.keepSynced(true);

        // Starts empty, so the grid shows nothing until the first onDataChange arrives.
        adapter = new liveAdapter(Collections.<Live>emptyList(), video_live.this);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // Returns true only for a single tap, so scrolls and flings never trigger navigation.
            GestureDetector gestureDetector = new GestureDetector(video_live.this, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Null when the touch falls on empty space between or below the cards, and then
                // nothing is opened.
                View child = rv.findChildViewUnder(e.getX(), e.getY());

                if (child != null && gestureDetector.onTouchEvent(e)) {
                    int position = rv.getChildAdapterPosition(child);

                    // The status is compared without regard to case, so "LIVE" and "Live" both
                    // match "live". The three status strings differ, so at most one branch runs,
                    // and any other status opens nothing.
                    if(adapter.getItem(position).getStatus().equalsIgnoreCase("live")){

                        Intent GotoYouTubePlayer = new Intent(video_live.this, PlayingTrendingVideos.class);
                        // The entry's video value goes to PlayingTrendingVideos under the "Source"
                        // extra.
                        GotoYouTubePlayer.putExtra("Source", adapter.getItem(position).getVideo());
                        startActivity(GotoYouTubePlayer);

                    }
                    if(adapter.getItem(position).getStatus().equalsIgnoreCase("web")){
                        // For "web", the video value is parsed as a URI and handed to whichever
                        // app handles ACTION_VIEW for it.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse( adapter.getItem(position).getVideo()) );
                        startActivity(browserIntent);
                    }
                    if(adapter.getItem(position).getStatus().equalsIgnoreCase("offlive")){
                        // For "offlive", the same "Source" extra goes to Trending_videos instead.
                        Intent GotoYouTubePlayer = new Intent(video_live.this, Trending_videos.class);
                        GotoYouTubePlayer.putExtra("Source", adapter.getItem(position).getVideo());
                        startActivity(GotoYouTubePlayer);

                    }
                }
                // Returning false leaves the touch with the RecyclerView, so scrolling still works
                // after a tap has been handled.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    public void GoPlayStore(String AppID) {
        Log.d("AppID", AppID);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AppID));
        // Opens the store page in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private class video extends AsyncTask<Integer, Void, Void> {
        ProgressDialog pdLoading = new ProgressDialog(video_live.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.show();
        }

        @Override
        protected Void doInBackground(Integer... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }



    private void setUpInterstitialAd() {
        // A new InterstitialAd is created on each call, so every back press starts a separate
        // load.
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(ADMOB_ID_INTERSTITIAL);
        mInterstitial.loadAd(new AdRequest.Builder().build());
        mInterstitial.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad is shown only once it reports itself loaded.
                if ( mInterstitial.isLoaded()) {
                    mInterstitial.show();

                }
            }
        });

    }
}
