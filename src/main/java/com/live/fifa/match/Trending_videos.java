/*
 * Shows videos related to the one whose id arrives in the launch Intent's "Source" extra. GetData
 * builds a YouTube Data API search URL and starts GetMethodDemo, which downloads the JSON off the
 * main thread and, in onPostExecute, turns each item into a NewsEntityDataModel in the shared
 * result list. NativeExpressAdView placeholders are then inserted every ITEMS_PER_AD positions,
 * and the list goes to VideoRecyclerViewAdapter, which draws video cards or banner-ad rows by
 * position. A failed fetch leaves a "Tap to reload" label that calls GetData again, and pressing
 * back requests an interstitial ad.
 */
package com.live.fifa.match;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Trending_videos extends AppCompatActivity {
    RecyclerView ShowVideoView;
    VideoRecyclerViewAdapter videoRecyclerViewAdapter;
    SQLiteDatabase sqLiteDatabase;
    LinearLayout noAlarm;
    Cursor cursor;
    LinearLayout LoadingNewsLayout;
    TextView LoadingNewsInfo;
    ProgressBar NewsLoadingProgressBar;
    ImageView VideoIcon;
    InterstitialAd mInterstitial;

    /** Number of list positions between two native express ads. */
    public static final int ITEMS_PER_AD = 5;

    /** Video items and native express ads that populate the RecyclerView. */
    List<Object> array;
    /**
     * Rows the adapter shows: NewsEntityDataModel videos, with NativeExpressAdView objects at
     * positions 5, 10, 15 and so on; GetData replaces it with a new list on every fetch.
     */
    List<Object> result;

    private OnFragmentInteractionListener mListener;
    String CountryIsoCode = "PK";
    boolean CheckCountrySelected=false;

    Boolean loadingAds=false;
    /**
     * Height in dp for the AdSize objects built in setUpAndLoadNativeExpressAds.
     */
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 280;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/2222222222";

    public static final String ADMOB_ID_INTERSTITIAL = "ca-app-pub-0000000000000000/1111111111";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_trending_video);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Crashlytics is set up at the start of onCreate, so later failures in the activity are
        // covered.
        Fabric.with(this, new Crashlytics());
        ShowVideoView = findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ShowVideoView.setLayoutManager(layoutManager);
        // The RecyclerView's own size does not depend on its rows, so it can skip re-measuring
        // itself when adapter content changes.
        ShowVideoView.setHasFixedSize(true);

        LoadingNewsLayout = findViewById(R.id.loading_layout);
        LoadingNewsInfo = findViewById(R.id.loadingNewsInfo);
        VideoIcon = findViewById(R.id.NoNewsPaper);
        NewsLoadingProgressBar = findViewById(R.id.NewsloadingprogressBar);

        // Tapping the loading text retries: the spinner returns and the placeholder icon hides
        // until the new request fills the list or fails again.
        LoadingNewsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsLoadingProgressBar.setVisibility(View.VISIBLE);
                VideoIcon.setVisibility(View.GONE);
                GetData();
            }
        });

        AllMethods();

    }

    /**
     * The interstitial request starts before the default back handling finishes the activity; the
     * ad appears later only if its load completes.
     */
    @Override
    public void onBackPressed() {
        setUpInterstitialAd();
        super.onBackPressed();
    }


    /**
     * Builds a new InterstitialAd on each call. Its listener shows the ad as soon as it reports
     * loaded, so nothing is shown if the load fails.
     */
    private void setUpInterstitialAd() {
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(ADMOB_ID_INTERSTITIAL);
        mInterstitial.loadAd(new AdRequest.Builder().build());
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (mInterstitial.isLoaded()) {
                    mInterstitial.show();
                }
            }
        });
    }


    public void AllMethods() {
        GetData();

    }

    /**
     * Reads the related-to video id from the "Source" extra, so the launching Intent must carry
     * it. The API base is the YouTube v3 endpoint unless the youtube.api system property overrides
     * it, and up to 50 results are asked for.
     */
    public void GetData() {
        // A fresh list on each call keeps a retry from adding to items left over from an attempt
        // that failed partway through parsing.
        result = new ArrayList<Object>();
        Bundle bundle = getIntent().getExtras();
        String restoredid = bundle.getString("Source");
        String data= System.getProperty("youtube.api", "https://www.googleapis.com/youtube/v3/")+"search?part=snippet&maxResults=50&relatedToVideoId="+restoredid+"&type=video&key=YOUR_YOUTUBE_API_KEY";

        new GetMethodDemo().execute(data);
    }

    /**
     * doInBackground fetches the URL off the main thread and onPostExecute parses it on the main
     * thread. The body passes between them in server_response, because doInBackground always
     * returns null.
     */
    public class GetMethodDemo extends AsyncTask<String, Void, String> {

        /**
         * Set only when the server answers HTTP 200.
         */
        String server_response;

        @Override
        protected String doInBackground(String... strings) {
            URL url;
            HttpURLConnection urlConnection = null;

            try {
                // The API key is masked before the request URL is logged
                Log.v("data", strings[0].replaceAll("key=[^&]*", "key=***"));
                url = new URL(strings[0]);

                urlConnection = (HttpURLConnection) url.openConnection();

                // getResponseCode sends the request. Only a 200 response body is read; other codes
                // leave server_response unset.
                int responseCode = urlConnection.getResponseCode();

                if(responseCode == HttpURLConnection.HTTP_OK){
                    server_response = readStream(urlConnection.getInputStream());
                    Log.v("CatalogClient", server_response);

                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {

                JSONObject jsonRootObject = new JSONObject(server_response);


                JSONArray TrendingVideoJsonArray = jsonRootObject.getJSONArray("items");

                // The loading panel hides only when at least one item arrived. An empty array
                // leaves it showing, while an empty adapter is still installed.
                if( TrendingVideoJsonArray.length()!= 0){
                    LoadingNewsLayout.setVisibility(View.GONE);
                    ShowVideoView.setVisibility(View.VISIBLE);

                }

                // Each item needs snippet.title and an id, or the whole parse falls into the catch
                // block. The statistics block is optional, and any missing count becomes "0".
                for (int i = 0; i < TrendingVideoJsonArray.length(); i++) {
                    NewsEntityDataModel  obj=new NewsEntityDataModel();
                    JSONObject TrendingVideoJson = TrendingVideoJsonArray.getJSONObject(i);
                    obj.Settitle(TrendingVideoJson.getJSONObject("snippet").get("title").toString());
                    // The id value is kept as its text form; the click handlers later cut the
                    // video id out of this string.
                    obj.SeturlToimage(TrendingVideoJson.getString("id"));



                    if (TrendingVideoJson.has("statistics")) {
                        if (TrendingVideoJson.getJSONObject("statistics").has("viewCount")) {
                            obj.SetCountViews(TrendingVideoJson.getJSONObject("statistics").get("viewCount").toString());
                        }else{
                            obj.SetCountViews("0");
                        }
                        if (TrendingVideoJson.getJSONObject("statistics").has("commentCount")) {
                            obj.SetComments(TrendingVideoJson.getJSONObject("statistics").get("commentCount").toString());
                        }else{
                            obj.SetComments("0");
                        }

                        if (TrendingVideoJson.getJSONObject("statistics").has("likeCount")) {
                            obj.SetLikes(TrendingVideoJson.getJSONObject("statistics").get("likeCount").toString());
                        }else{
                            obj.SetLikes("0");
                        }

                        if (TrendingVideoJson.getJSONObject("statistics").has("dislikeCount")) {
                            obj.SetUnlikes(TrendingVideoJson.getJSONObject("statistics").get("dislikeCount").toString());
                        }else{
                            obj.SetUnlikes("0");
                        }

                        if (TrendingVideoJson.getJSONObject("statistics").has("favoriteCount")) {
                            obj.SetHeart(TrendingVideoJson.getJSONObject("statistics").get("favoriteCount").toString());
                        }else{
                            obj.SetHeart("0");
                        }

                    }

                    // Only items whose snippet has thumbnails are added, and those must carry a
                    // high.url entry; items without thumbnails are dropped.
                    if (TrendingVideoJson.getJSONObject("snippet").has("thumbnails")) {
                        obj.Seturl(TrendingVideoJson.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("high").get("url").toString());
                        result.add(obj);
                    }


                }

                // Ads are inserted only after every video is in result, so their positions count
                // over the complete list.
                AddNativeAds();
                Log.e("Response", "" + server_response);
            } catch (Exception e) {
                Log.e("Responseerror", "" + e);
				
                NewsLoadingProgressBar.setVisibility(View.GONE);
                VideoIcon.setVisibility(View.VISIBLE);
                LoadingNewsInfo.setText("Tap to reload");
                e.printStackTrace();
            }



        }

        /**
         * Placeholders go in first, so the adapter is built on the final list with videos and ads
         * at fixed positions.
         */
        public void AddNativeAds(){
            addNativeExpressAds();
            setUpAndLoadNativeExpressAds();

            videoRecyclerViewAdapter = new VideoRecyclerViewAdapter(Trending_videos.this, result);
            ShowVideoView.setAdapter(videoRecyclerViewAdapter);

        }

        /**
         * Lines are joined without their line breaks, which does not affect JSON parsing. A read
         * error keeps whatever text arrived before it.
         */
        private String readStream(InputStream is) {
            BufferedReader reader = null;
            StringBuffer response = new StringBuffer();
            try {
                reader = new BufferedReader(new InputStreamReader(is));
                String line = null;
                while ((line = reader.readLine()) != null) {

                    response.append(line);

                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return response.toString();
        }

    }
    /**
     * The bound reads result.size() as the list grows. With 12 videos an ad goes in at 5 (size
     * 13), then at 10 (size 14), then 15 > 14 stops. With 4 videos nothing is added. These
     * positions match getItemViewType.
     */
    private void addNativeExpressAds() {

        // Loop through the items array and place a new Native Express ad in every ith position in
        // the items List.
        for (int i = ITEMS_PER_AD; i <= result.size(); i += ITEMS_PER_AD) {
            result.add(i, new NativeExpressAdView(Trending_videos.this));

       
        }

    }

    /**
     * Sizes ads from the pixel width and density of the default display. Only densities of exactly
     * 1, 1.5, 2 or 3, or of 4 and above, reach a branch; a density such as 2.625 computes no
     * width. Example at width 1080 and density 3: (1080 - 30) / 3 - 5 = 345 dp.
     */
    private void setUpAndLoadNativeExpressAds() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final float dpi=dm.density;
        Log.d("dpi"," "+dm.widthPixels+"height "+dm.heightPixels+"Density "+dpi);
        final int screenWidth=dm.widthPixels;
        // Computes the ad sizes once the RecyclerView has been laid out.
        ShowVideoView.post(new Runnable() {
            @Override
            public void run() {
                final float density = getResources().getDisplayMetrics().density;
                Log.d("displayMatrix",""+density);

                for (int i = ITEMS_PER_AD; i <= result.size(); i += ITEMS_PER_AD) {
                    // The cast relies on this loop visiting the same positions that
                    // addNativeExpressAds filled with ad views.
                    final NativeExpressAdView adView = (NativeExpressAdView) result.get(i);
                    int adWidth=1;

                    if(dpi==1 && dpi<1.5){
                        adWidth =(int)((screenWidth-10)/dpi-5);
                        Log.d("adsize",""+adWidth);
                        AdSize adSize = new AdSize(adWidth, NATIVE_EXPRESS_AD_HEIGHT);
                        Log.d("screensize","1");
                    }else if(dpi==1.5 && dpi<2){
                        adWidth =(int)((screenWidth-15)/dpi-5);
                        Log.d("adsize",""+adWidth);
                        AdSize adSize = new AdSize(adWidth, NATIVE_EXPRESS_AD_HEIGHT);
                        Log.d("screensize","2");
                    }
                    else if(dpi==2 && dpi<3 ){
                        adWidth =(int)((screenWidth-20)/dpi-10);
                        Log.d("adsize",adWidth+" dpi "+dpi);
                        AdSize adSize = new AdSize(adWidth, NATIVE_EXPRESS_AD_HEIGHT);
                        Log.d("screensize","3"+dpi);

                    }
                    else if(dpi==3 && dpi<4 ){
                        adWidth =(int)((screenWidth-30)/dpi-5);
                        Log.d("adsize",""+adWidth);
                        AdSize adSize = new AdSize(adWidth, NATIVE_EXPRESS_AD_HEIGHT);
                        Log.d("screensize","4");

                    }
                    else if(dpi >=4 ){
                        adWidth =(int)((screenWidth-40)/dpi-5);
                        Log.d("adsize",""+adWidth);
                        AdSize adSize = new AdSize(adWidth, NATIVE_EXPRESS_AD_HEIGHT);
                        Log.d("screensize","5");

                    }

                }
            }
        });
    }


    /**
     * Forwards the Uri only when a listener has been set; with none it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Converts pixels to dp, rounding to nearest: 301 px at density 2 gives 150.5 + 0.5, truncated
     * to 151.
     */
    public static int px2dip(Context context, float pxValue) {

        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * View type 0 inflates a video card bound from a NewsEntityDataModel. Type 1 inflates an ad
     * row that loads its own banner, so the NativeExpressAdView objects in the list only occupy
     * those positions.
     */
    public class VideoRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context fragmentActivity;
        List<Object> results;
        String Alarm_ID,getid;
        private LayoutInflater mInflater;

        /**
         * Keeps a reference to the given list rather than a copy.
         */
        public VideoRecyclerViewAdapter (Context fragmentActivity, List<Object> list){
            results = list;
            this.fragmentActivity = fragmentActivity;
            mInflater = (LayoutInflater) fragmentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // getItemViewType produces only types 0 and 1; any other type would return a null
            // holder.
            RecyclerView.ViewHolder holder = null;
            if (viewType == 0) {
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_video_show_layout_cardveiw, parent, false);
                holder = new ViewHolder(v1);
            } else if (viewType == 1) {
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ads_layout, parent, false);
                holder = new AdViewHolder(v1);
            }

            return holder;
        }






        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position){
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 0:
                    // Errors while binding are logged, so a bad item leaves its card partly filled
                    // instead of stopping the list.
                    try {


                        final ViewHolder holder = (ViewHolder) viewholder;
                        // The font is loaded from assets on every bind of a video row.
                        Typeface RobotoRegular = Typeface.createFromAsset(fragmentActivity.getAssets(), "roboto.regular.ttf");
                        holder.Title.setTypeface(RobotoRegular,Typeface.BOLD);
                        holder.CountViews.setTypeface(RobotoRegular);
                        holder.Likes.setTypeface(RobotoRegular);
                        holder.Unlikes.setTypeface(RobotoRegular);
                        holder.Comments.setTypeface(RobotoRegular);
                        holder.CommentText.setTypeface(RobotoRegular,Typeface.BOLD);

                        final NewsEntityDataModel item = (NewsEntityDataModel) results.get(position);
                        holder.Title.setText(item.title);
                        holder.CountViews.setText(item.CountViews);
                        holder.Likes.setText(item.Likes);
                        holder.Unlikes.setText(item.Unlikes);
                        holder.Comments.setText(item.Comments);
                        Picasso.with(Trending_videos.this).load(item.url).into(holder.Imageshow);
                        holder.Imageshow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The characters at indices 35 to 45 of the stored id text become
                                // the "Source" extra. This runs outside the bind try block, and
                                // the text must be at least 46 characters long.
                                String  substr= item.urlToimage.substring(35,46);


                                final Intent GotoYouTubePlayer=new Intent(Trending_videos.this,PlayingTrendingVideos.class);
                                GotoYouTubePlayer.putExtra("Source",substr);
                                Log.e("VideoId",item.urlToimage);
                                startActivity(GotoYouTubePlayer);
                            }
                        });

                        holder.main_fav.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                String  substr= item.urlToimage.substring(35,46);

                            }
                        });

                        holder.Sharetv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Shares a watch link built from the same 11-character slice used
                                // for playback, through the system chooser titled with the app
                                // name.
                                String  substr= item.urlToimage.substring(35,46);

                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v="+substr);
                                sendIntent.setType("text/plain");
                                startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.app_name)));
                            }
                        });



                    }catch (Exception e) {

                        Log.e("error", e.toString());

                    }
                    break;

            }


        }
        /**
         * Each ad row builds its own banner AdView after the container is laid out. The banner
         * replaces the container's contents only once it loads; a failed load or a closed ad hides
         * it.
         */
        class AdViewHolder extends RecyclerView.ViewHolder {

            LinearLayout container;

            public AdViewHolder(View v) {
                super(v);
                container = v.findViewById(R.id.adapter_ad_view);

                final AdView adView = new AdView(Trending_videos.this);
                container.post(new Runnable() {
                    @Override
                    public void run() {

                        // FULL_WIDTH makes the banner span the available width at 132 dp tall.
                        adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 132));
                        adView.setAdUnitId(AD_UNIT_ID);
                        adView.loadAd(new AdRequest.Builder().build());
                        adView.setAdListener(new AdListener() {


                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();

                                adView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                adView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdLeftApplication() {
                                super.onAdLeftApplication();

                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();

                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();

                                adView.setVisibility(View.VISIBLE);
                                container.removeAllViews();
                                container.addView(adView);
                            }
                        });

                    }
                });

            }




        }
        @Override
        public int getItemViewType(int position) {


            // Every nonzero multiple of ITEMS_PER_AD (5, 10, 15...) is an ad row and position 0 is
            // a video, matching where addNativeExpressAds inserted placeholders.
            return position % ITEMS_PER_AD == 0 && position!=0? 1 : 0;
        }
        @Override
        public int getItemCount() {
            return results.size();
        }

        /**
         * Views are looked up once per inflated card, so each bind reuses them without calling
         * findViewById again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView Title;
            TextView Sharetv;
            TextView Author, CountViews,Likes,Unlikes,Comments,CommentText;
            TextView publishedAt;
            ImageView Imageshow;
            ImageView HeartButton;
            ImageView Sharebutton;
            View mainView;
            Button edit,delete;
            LinearLayout main_fav;
            CardView ParentLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                Title = itemView.findViewById(R.id.title);
                Title.setTextColor(Color.BLACK);
                Author= itemView.findViewById(R.id.author);
                CommentText= itemView.findViewById(R.id.CommentsText);
                CountViews= itemView.findViewById(R.id.views);
                Likes= itemView.findViewById(R.id.likes);
                Unlikes= itemView.findViewById(R.id.dislike);
                Comments= itemView.findViewById(R.id.comments);
                publishedAt= itemView.findViewById(R.id.publishedAt);
                Imageshow= itemView.findViewById(R.id.imageView);
                Sharebutton= itemView.findViewById(R.id.share);
                main_fav= itemView.findViewById(R.id.main_fav);
                Sharetv=itemView.findViewById(R.id.sharetv);
                ParentLayout=itemView.findViewById(R.id.card_view);
                mainView=itemView;
            }
        }

    }

}
