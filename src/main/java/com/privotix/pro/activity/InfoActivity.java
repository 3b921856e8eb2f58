/*
 * Shows the detail screen for one item passed in the "tv_data" intent extra: a title, a generated
 * thumbnail or remote artwork, HTML info text, and two floating buttons. The love button toggles a
 * favorite row keyed by title, then tells the AppRuntime service callback so the main screen's
 * favorites page refreshes. The play button uses the item's first category entry as the link,
 * warns on a mobile connection, resolves redirects on a background thread, then builds a player or
 * view intent and launches it. Depending on Constant.ADS_TYPE, the launch is direct or comes after
 * a rewarded ad. Ad objects made in onCreate are paused, resumed and destroyed along with the
 * activity.
 */
package com.privotix.pro.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.privotix.pro.R;
import com.privotix.pro.application.AppRuntime;
import com.privotix.pro.connection.TvData;
import com.privotix.pro.database.Favorite;
import com.privotix.pro.database.FavoriteDbHelper;
import com.privotix.pro.utils.BannerFactory;
import com.privotix.pro.utils.Constant;
import com.privotix.pro.utils.UiUtils;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class InfoActivity extends AppCompatActivity {

    /**
     * Static, so it holds the last URL passed to playVideo, null included, across every instance
     * of this activity.
     */
    public static String videoUrl;
     public TvData tvShow;
     public String title;
     public  String artworkUrl;
     public List<String> categories;
     ProgressDialog progressDialog;
     FavoriteDbHelper favoriteDao;
    private FloatingActionButton loveButton;
    private StartAppAd startAppAd;
    private BannerFactory thumbnailHelper;

    /**
     * Asks the database on each tap instead of trusting the current icon, so the toggle follows
     * the stored row even if it changed elsewhere.
     */
    private View.OnClickListener loveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isFavorite()) {
                removeFromFavorites();
                loveButton.setImageResource(R.drawable.ic_loves_first);
            } else {
                addToFavorites();
                loveButton.setImageResource(R.drawable.ic_loves);
            }
        }
    };


    private View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String strDetail = getString(R.string.cell_network);
            // The first category entry is the stream link, so the item must carry at least one
            // category or get(0) throws before any dialog appears.
            final String tvUrl = tvShow.getCategories().get(0);
            // If user on cell network then warn them
            if (isMobileNetwork()) {

                AlertDialog.Builder builder = new AlertDialog.Builder(InfoActivity.this);
                builder.setMessage(strDetail);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fetchVideoUrl(tvUrl);
                    }
                });
                // Cancel only closes the dialog; nothing is fetched or played.
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();

            } else {
                fetchVideoUrl(tvUrl);
            }
        }

    };

    private Intent createPlayIntent(String videoUrl, String type) {
        Intent intent;
        if (!videoUrl.contains("vnd.youtube")) {
            intent = new Intent(getBaseContext(), PlayerActivity.class).setData(Uri.parse(videoUrl))
                    .setAction("com.google.android.exoplayer.demo.action.VIEW").putExtra("extension"
                            , type)
                    .putExtra("movie_title", title);

        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
            // NEW_TASK starts the handling app in its own task, and REORDER_TO_FRONT brings an
            // existing instance forward instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("force_fullscreen", true);

        }
        return intent;
    }

    /**
     * "0" (ads off) plays at once; any ADS_TYPE other than that and ADMOB_TYPE_STRING takes the
     * StartApp path.
     */
    private void startPlayback(Intent intent) {
        if (Constant.ADS_TYPE.equals("0")) {
            startActivity(intent);
        } else if (Constant.ADS_TYPE.equals(Constant.ADMOB_TYPE_STRING)) {
            showRewardedAdMob(intent);
        } else {
            showStartAppAd(intent);
        }
    }

    private void showToast(String str) {
        Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }

    private void updateLoveButton(boolean condition) {
        if (condition) {
            loveButton.setImageResource(R.drawable.ic_loves);
        } else {
            loveButton.setImageResource(R.drawable.ic_loves_first);
        }
    }
    /**
     * A new StartAppAd is built for each tap, separate from the startAppAd field that only
     * receives lifecycle calls. Playback starts from onVideoCompleted or, when no ad is received,
     * from onFailedToReceiveAd.
     */
    private void showStartAppAd(final Intent intent) {

        final StartAppAd ad = new StartAppAd(this);
        ad.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                startActivity(intent);
            }
        });
        ad.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad arg0) {
                ad.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad arg0) {
                startActivity(intent);
            }
        });
    }

    private void playVideo(String url) {
        videoUrl = url;
        if (url != null) {
            final String extension = url.contains("m3u8") ? "m3u8" : "mp4";
            Intent intent = createPlayIntent(url, extension);
            startPlayback(intent);

        } else if (!isFinishing()) {
            UiUtils.showDialog(false, "Oops! Video Error", "Movies Error!", this);
        }
    }
    /**
     * Only reached in AdMob mode, the only mode where onCreate assigns rewardedVideoAd. A loaded
     * ad is shown and playback waits for onRewardedVideoAdClosed; otherwise playback starts at
     * once. Each call replaces the listener, so the close callback launches this call's intent.
     */
    private void showRewardedAdMob(final Intent intent) {
        if(rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }else{
            startActivity(intent);
        }

        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            boolean rewarded = false;
            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The reward only shows a hint; playback still waits for the ad to close.
                UiUtils.showToast(InfoActivity.this, "Press Close or Back Button to watch the video");
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.d("ADS", "onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.d("ADS","onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.d("ADS", "onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.d("ADS", "onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                startActivity(intent);
            }
        });

    }


    /**
     * The anonymous AsyncTask keeps a reference to this activity, which is why the lint warning is
     * suppressed. Its Integer parameters are ignored, and the link is captured from the enclosing
     * call.
     */
    @SuppressLint("StaticFieldLeak")
    private void fetchVideoUrl(final String link) {
        new AsyncTask<Integer, Void, String>() {
            @Override
            protected String doInBackground(Integer... values) {
                return resolveLink(link);
            }

            protected String resolveLink(String url) {
                return UiUtils.resolveRedirects(url);
            }

            @Override
            protected void onPreExecute() {
                // The dialog is shown on the main thread before the background redirect lookup
                // begins.
                progressDialog.show();
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String link) {
                showResult(link);
            }

            protected void showResult(final String link) {
                progressDialog.dismiss();
                if (link != null) {
                    // onPostExecute runs on the main thread, so this Handler posts there and
                    // playback starts 500 ms after the dialog is dismissed. A null result goes
                    // straight to playVideo, which shows the video error.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playVideo(link);
                        }
                    }, 500);
                } else {
                    playVideo(link);
                }
            }
        }.execute();
    }

    private RewardedVideoAd rewardedVideoAd;
    /**
     * Requires rewardedVideoAd to be set already; onCreate assigns it just before this call, and
     * only in AdMob mode.
     */
    private void loadRewardedAd(){
        rewardedVideoAd.loadAd(Constant.ADMOB_ID_REWARDED, new AdRequest.Builder().build());
    }
    private AdView adView;
    /**
     * Called only when ADS_TYPE is not "0". AdMob mode adds a smart banner to the R.id.adView
     * container, and every other mode adds a StartApp Banner there.
     */
    private void setupBannerAd() {
        if(Constant.ADS_TYPE.equals(Constant.ADMOB_TYPE_STRING)) {
            final LinearLayout linearLayout = (LinearLayout)findViewById(R.id.adView);
            adView = new AdView(this);
            adView.setAdUnitId(Constant.ADMOB_ID_BANNER);
            adView.setAdSize(AdSize.SMART_BANNER);
            // Add the AdView to the view hierarchy.
            linearLayout.addView(adView);
            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            // Start loading the ad in the background.
            adView.loadAd(adRequest);
        }else{
            ((LinearLayout)findViewById(R.id.adView)).addView(new Banner(this));
        }
    }
    /**
     * The generated banner is set first as a fallback. When the image URL does not contain
     * "error", Picasso replaces it with a transparent placeholder while loading and with
     * transparent again on failure, so the fallback stays visible only for URLs marked "error".
     */
    private void bindViews() {
        TextView textView = (TextView) findViewById(R.id.tv_name);
        HtmlTextView view = (HtmlTextView) findViewById(R.id.tv_info);
        ImageView imageView = (ImageView) findViewById(R.id.tv_artwork);
        // The generated banner uses the first two characters of the title, or all of a shorter one.
        imageView.setImageDrawable(thumbnailHelper.createBanner(tvShow.getTitle().substring(0, Math.min(2, tvShow.getTitle().length()))));
        if(!tvShow.getImage().contains("error")) {
            Picasso.with(imageView.getContext())
                    .load(tvShow.getImage())
                    .error(android.R.color.transparent)
                    .placeholder(android.R.color.transparent)
                    .into(imageView);
        }
        // title was copied from tvShow.getTitle() in onCreate, so it matches the text used for the
        // banner.
        textView.setText(title);
        view.setHtml(tvShow.getInfo());
    }
    /**
     * Back cancels the dialog but not the AsyncTask, so showResult still runs and playback can
     * still start afterward.
     */
    private void setupProgressDialog() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading...");
    }
    /**
     * Returns true only for an active TYPE_MOBILE network. Wi-Fi, any other network type, no
     * active network or a missing service all return false, so no warning is shown.
     */
    private boolean isMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (cm != null) {
             info = cm.getActiveNetworkInfo();
        }

        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI)
                return false;

            else if (info.getType() == ConnectivityManager.TYPE_MOBILE)
                return true;
        }

        return false;
    }

    /**
     * Stores the item's first category as its link, matching what the play button uses. The
     * AppRuntime callback is registered by MainActivity, whose onFinished refreshes the favorites
     * page.
     */
    public void addToFavorites() {
        favoriteDao.insertFavorite(new Favorite(
                tvShow.getId(),
                tvShow.getTitle(),
                tvShow.getImage(),
                tvShow.getInfo(),
                tvShow.getCategories().get(0)));

        AppRuntime.getService().getCallback().onFinished();
        showToast(tvShow.getTitle() + " Added to Favorite");

    }

    public void removeFromFavorites() {
        // Deletes by the raw title, which deleteFavorite binds as a parameter, the same title that
        // isFavorite searches. Favorites are matched by title, not by id.
        favoriteDao.deleteFavorite(title);

        AppRuntime.getService().getCallback().onFinished();
        showToast(title + " Removed!");
    }

    /**
     * True when the title search returns at least one row, so two items sharing a title share one
     * favorite state.
     */
    public boolean isFavorite() {
        return favoriteDao.searchFavorites(title).size() != 0;
    }
    /**
     * The toolbar's navigation arrow is routed here, so it behaves like the system back key.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        progressDialog = new ProgressDialog(this);
        setupProgressDialog();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_tv_detail);

        thumbnailHelper = new BannerFactory(getApplicationContext());

        Intent intent = getIntent();

        // The caller must supply a Serializable TvData under "tv_data"; without it tvShow is null
        // and the next line throws.
        tvShow = (TvData) intent.getSerializableExtra("tv_data");
        title = tvShow.getTitle();
        artworkUrl = tvShow.getImage();
        categories = tvShow.getCategories();
        favoriteDao = new FavoriteDbHelper(this);

        FloatingActionButton playButton = (FloatingActionButton) findViewById(R.id.fabPlay);
        playButton.setOnClickListener(playClickListener);
        loveButton = (FloatingActionButton) findViewById(R.id.fabLove);
        loveButton.setOnClickListener(loveClickListener);

        // Changing love button image
        updateLoveButton(isFavorite());

        toolbar.setTitle("");

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bindViews();

        // With ADS_TYPE "0", no ad object is created, so rewardedVideoAd, startAppAd and adView
        // stay null. AdMob mode starts loading the rewarded ad now so it may be ready by the first
        // play tap; other modes initialise the StartApp SDK instead.
        if(!Constant.ADS_TYPE.equals("0")) {
            if(Constant.ADS_TYPE.equals(Constant.ADMOB_TYPE_STRING)) {
                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
                loadRewardedAd();
            }else{
                startAppAd = new StartAppAd(this);
                StartAppSDK.init(this, Constant.STARTAPP_ID, new SDKAdPreferences()
                                .setAge(Constant.STARTAPP_AGE)
                                .setGender(SDKAdPreferences.Gender.MALE),
                        /*Enable Return Ads*/false);
            }
            setupBannerAd();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onDestroy() {
        // rewardedVideoAd exists exactly when ADS_TYPE is AdMob, matching the branch in onCreate
        // that created it.
        if(Constant.ADS_TYPE.equals(Constant.ADMOB_TYPE_STRING)) {
            rewardedVideoAd.destroy(this);
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {

        // The null check on startAppAd covers the "0" mode, where no StartApp object was made.
        if(Constant.ADS_TYPE.equals(Constant.ADMOB_TYPE_STRING)) {
            rewardedVideoAd.pause(this);
        }else if (startAppAd != null) {
            startAppAd.onPause();
        }
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.d("tvDetail", "onResume() was called");
        // Mirrors onPause: the AdMob rewarded ad, or the StartApp ad if one exists, plus the
        // banner.
        if(Constant.ADS_TYPE.equals(Constant.ADMOB_TYPE_STRING)) {
            rewardedVideoAd.resume(this);
        }else if (startAppAd != null) {
            startAppAd.onResume();
        }
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

}
