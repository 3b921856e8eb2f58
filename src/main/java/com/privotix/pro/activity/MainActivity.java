/*
 * Hosts the main screen: a three-page pager (categories, latest list, favorites) with tab icons, a
 * navigation drawer and a search button. The icons' selected state, their tint and the title text
 * follow the current page. onCreate builds the pages only when isReady() holds. It also registers
 * this activity with AppRuntime's service as its ServiceCallback, so onMessage sets the title and
 * onFinished refreshes the favorites page after the detail screen changes a favorite. The StartApp
 * SDK is initialised in every mode; a banner and a one-time info dialog depend on Constant flags.
 */
package com.privotix.pro.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.privotix.pro.R;
import com.privotix.pro.adapter.FragmentListPagerAdapter;
import com.privotix.pro.application.AppRuntime;
import com.privotix.pro.database.FavoriteDbHelper;
import com.privotix.pro.fragment.CategoryFragment;
import com.privotix.pro.fragment.HomeFragment;
import com.privotix.pro.fragment.TvListFragment;
import com.privotix.pro.service.ServiceCallback;
import com.privotix.pro.utils.Constant;
import com.privotix.pro.utils.UiUtils;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MainActivity extends BaseActivity implements
        NavigationView.OnNavigationItemSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener, ServiceCallback {

    ProgressDialog progressDialog;
    FavoriteDbHelper favoriteDao;
    private DrawerLayout drawerLayout;
    private TextView titleView;
    private ViewPager viewPager;
    private ImageView favoritesTab, homeTab, latestTab, searchButton;
    private int selectedColor, unselectedColor;
    private HomeFragment favoritesFragment;
    /**
     * Built with the activity at construction time and called in onPause and onResume in every ad
     * mode.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private AdView adView;

    private void setupProgressDialog() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading...");
    }
    /**
     * AdMob mode adds a smart banner to R.id.adView, and any other mode adds a StartApp Banner;
     * onCreate calls this only when ADS_TYPE is not "0".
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
    public void showFirstRunDialog(final String strMessage) {
        if (Constant.firstRun) {
            Constant.firstRun = false;

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage(strMessage);

            builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (Constant.INFO_LINK.contains("http")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        browserIntent.setData(Uri.parse(Constant.INFO_LINK));
                        MainActivity.this.startActivity(browserIntent);
                    }
                    dialog.dismiss();
                }
            });

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    builder.show();
                }
            }, 2000);
        }

    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        drawerLayout.closeDrawers();
        // Unchecks the tapped drawer item 500 ms later so no entry stays highlighted after the
        // drawer closes. handler is inherited from BaseActivity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                menuItem.setChecked(false);
            }
        }, 500);

        boolean result = true;
        // Page indexes follow the order fragments are added in onCreate: 0 categories, 1 latest, 2
        // favorites. Unknown ids return false.
        switch (menuItem.getItemId()) {
            case R.id.action_favorites:
                viewPager.setCurrentItem(2);
                break;
            case R.id.action_all:
                viewPager.setCurrentItem(1);
                break;
            case R.id.action_cat:
                viewPager.setCurrentItem(0);
                break;
            case R.id.action_about:
                UiUtils.showToast(MainActivity.this, "Under Depelovement");
                break;
            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Called through the service callback; the text stays until the next page change or message
     * overwrites it.
     */
    @Override
    public void onMessage(String message) {
        titleView.setText(message);
    }

    /**
     * Triggered after each favorite insert or delete on the detail screen; the null check covers a
     * call before onCreate assigns the fragment.
     */
    @Override
    public void onFinished() {
        if (favoritesFragment != null) {
            favoritesFragment.refresh();
        }
    }

    /**
     * On any page other than 0, back returns to page 0 with animation; only page 0 asks before
     * exiting.
     */
    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0, true);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage("Are you sure want to exit this application?");

            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Resets the static SplashActivity.launched flag before finishing.
                    SplashActivity.launched = false;

                    // Runs in every mode other than AdMob, including "0".
                    if (!Constant.ADS_TYPE.equals(Constant.ADMOB_TYPE_STRING))
                        StartAppAd.onBackPressed(MainActivity.this.getApplicationContext());
                    MainActivity.this.finish();
                }
            });

            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            builder.show();
        }
    }

    /**
     * Uses the same page indexes as the drawer; the menu icon opens the drawer from the start
     * edge.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_menu:
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.tv_search:
                Intent searchIntent = new Intent(this, SearchActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.tv_data_fragment:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_fav_fragment:
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_home_fragment:
                viewPager.setCurrentItem(0);
                break;
            default:
                break;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        favoriteDao = new FavoriteDbHelper(this);

        // Runs before the isReady() check and in every ad mode; in AdMob mode the StartApp splash
        // is then turned off.
        StartAppSDK.init(this, Constant.STARTAPP_ID, new SDKAdPreferences()
                        .setAge(Constant.STARTAPP_AGE)
                        .setGender(SDKAdPreferences.Gender.MALE),
                /*Enable Return Ads*/false);

        if (Constant.ADS_TYPE.equals(Constant.ADMOB_TYPE_STRING))
            StartAppAd.disableSplash();

        progressDialog = new ProgressDialog(this);
        setupProgressDialog();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        ImageView menuIcon = (ImageView) findViewById(R.id.tv_menu);
        searchButton = (ImageView) findViewById(R.id.tv_search);
        latestTab = (ImageView) findViewById(R.id.tv_data_fragment);
        favoritesTab = (ImageView) findViewById(R.id.tv_fav_fragment);
        homeTab = (ImageView) findViewById(R.id.tv_home_fragment);
        titleView = (TextView) findViewById(R.id.tv_title);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);

        TvListFragment dataFragment = new TvListFragment();
        favoritesFragment = new HomeFragment();
        CategoryFragment categoryFragment = new CategoryFragment();

        // When isReady() is false, no listeners, adapter, callback or banner are set, and the
        // screen stays unpopulated.
        if (isReady()) {

            navigationView.addHeaderView(LayoutInflater.from(this).inflate(R.layout.navigation_header, navigationView, false));

            homeTab.setOnClickListener(this);
            latestTab.setOnClickListener(this);
            favoritesTab.setOnClickListener(this);
            menuIcon.setOnClickListener(this);
            searchButton.setOnClickListener(this);

            navigationView.setNavigationItemSelectedListener(this);

            selectedColor = ContextCompat.getColor(getApplicationContext(), R.color.colorAccent);
            unselectedColor = ContextCompat.getColor(getApplicationContext(), R.color.translucent_white);
            viewPager.addOnPageChangeListener(this);
            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager());
            // This order fixes the page indexes used by the drawer, the tab clicks, onBackPressed
            // and onPageSelected.
            adapter.addFragment(categoryFragment);
            adapter.addFragment(dataFragment);
            adapter.addFragment(favoritesFragment);
            viewPager.setAdapter(adapter);

            //Set default selected view
            viewPager.setCurrentItem(0);
            // Page 0 is already current on a fresh adapter, so onPageSelected does not fire; the
            // page 0 tab state is set here by hand to match it.
            latestTab.setSelected(false);
            homeTab.setSelected(true);
            favoritesTab.setSelected(false);

            titleView.setText(getString(R.string.home_title));

            homeTab.setColorFilter(selectedColor);
            favoritesTab.setColorFilter(unselectedColor);
            latestTab.setColorFilter(unselectedColor);

            getAppRuntime().addActivity(this);
            // Needed for the favorites refresh: InfoActivity calls getCallback().onFinished()
            // after each favorite change.
            AppRuntime.getService().setCallback(this);

            if(!Constant.ADS_TYPE.equals("0")) {
                setupBannerAd();
            }
            // Both SHOW_POP_MSG and the static firstRun flag must be true for the dialog to
            // appear.
            if (Constant.SHOW_POP_MSG){
                showFirstRunDialog(Constant.INFO_MESSAGE);
            }

        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
    @Override
    public void onDestroy() {
        // adView is non-null only when setupBannerAd ran in AdMob mode.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Each page sets exactly one tab as selected, tints it with the accent colour and the others
     * translucent white, and sets that page's title; other positions change nothing.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                latestTab.setSelected(false);
                homeTab.setSelected(true);
                favoritesTab.setSelected(false);
                titleView.setText(getString(R.string.home_title));
                latestTab.setColorFilter(unselectedColor);
                homeTab.setColorFilter(selectedColor);
                favoritesTab.setColorFilter(unselectedColor);
                break;
            case 1:
                latestTab.setSelected(true);
                favoritesTab.setSelected(false);
                homeTab.setSelected(false);
                titleView.setText(getString(R.string.latest_title));
                latestTab.setColorFilter(selectedColor);
                homeTab.setColorFilter(unselectedColor);
                favoritesTab.setColorFilter(unselectedColor);
                break;
            case 2:
                latestTab.setSelected(false);
                homeTab.setSelected(false);
                favoritesTab.setSelected(true);
                titleView.setText(getString(R.string.fav_title));
                latestTab.setColorFilter(unselectedColor);
                homeTab.setColorFilter(unselectedColor);
                favoritesTab.setColorFilter(selectedColor);
                break;

            default:
                break;
        }

    }

    @Override
    public void onPause() {

        // Called in every mode, since the field is always created, even when ADS_TYPE is AdMob or
        // "0".
        startAppAd.onPause();
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // super runs first here, then the StartApp ad and the banner are resumed.
        super.onResume();
        startAppAd.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
