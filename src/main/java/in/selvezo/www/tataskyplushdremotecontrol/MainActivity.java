/*
 * Turns the activity into an infrared remote. In onCreate, each layout button gets a ClickListener
 * holding a command that hex2ir parsed once from one of the hex strings below. A press flashes an
 * indicator, vibrates briefly and sends that command through the phone's IR emitter. The
 * number-button screen is a separate activity, reached either directly or after an interstitial ad
 * is dismissed. A navigation drawer offers sharing, swapping informational fragments into a
 * container, reopening this activity, and finishing it. A banner ad and an interstitial ad are
 * loaded at creation and destroyed in onDestroy.
 */
package in.selvezo.www.tataskyplushdremotecontrol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registered as the navigation view's item listener in onCreate, so onNavigationItemSelected
 * receives every drawer menu tap.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * May be null when the system gives no consumer IR service; each send checks for that and for
     * an emitter before transmitting.
     */
    private ConsumerIrManager irManager;
    private AdView adview;
    private InterstitialAd interstitialAd;
    private DrawerLayout drawer;
    /**
     * Set in onCreate before any listener can fire; every ClickListener press uses it for
     * feedback.
     */
    Vibrator vibrator;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper, the main
     * thread, where the indicator view may safely be touched.
     */
    private Handler mHandler = new Handler();

    /**
     * Hides the indicator that ClickListener.onClick makes visible; it runs through mHandler on
     * the main thread because it changes a view.
     */
    private Runnable mPowerLedOff = new Runnable() {
        @Override
        public void run() {
            findViewById(R.id.stb_powerled).setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Each constant is a string of four-digit hex words separated by single spaces, read only by
     * hex2ir; an invalid hex word or a doubled space makes hex2ir throw while onCreate is building
     * the listeners.
     */
    private static final String CMD_TV_UP = "0000 0073 0000 0018 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0011 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0020 001F 0010 000F 0020 000F 0010 000F 0010 000F 0B8A";
    private static final String CMD_TV_DOWN = "0000 0073 0000 0017 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0020 001F 0010 000F 0020 000F 0010 001F 0B9A";
    private static final String CMD_TV_LEFT = "0000 0073 0000 0017 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0020 001F 0010 000F 0020 001F 0020 000F 0B8B";
    private static final String CMD_TV_RIGHT = "0000 0074 0000 0017 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0020 001F 0010 000F 0020 001E 0010 000F 0B96";
    private static final String CMD_TV_VOLDOWN = "0000 0074 0000 0018 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001E 0020 000F 0010 000F 0010 001F 0B96";
    private static final String CMD_TV_VOLUP = "0000 0074 0000 0019 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001E 0020 000F 0010 000F 0010 000F 0010 000F 0B82";
    private static final String CMD_TV_MUTE = "0000 0074 0000 0018 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001E 0010 000F 0020 001E 0B98";
    private static final String CMD_TV_CHDOWN = "0000 0073 0000 0018 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0020 000F 0010 000F 0010 000F 0010 001F 0B98";
    private static final String CMD_TV_CHUP = "0000 0074 0000 0019 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0020 000F 0010 000F 0010 000F 0010 000F 0010 000F 0B88";
    private static final String CMD_TV_OK = "0000 0073 0000 0018 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0020 001F 0010 000F 0010 000F 0020 000F 0010 000F 0B8A";
    private static final String CMD_TV_POWER = "0000 0074 0000 0019 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001E 0010 000F 0020 000F 0010 000F 0B86";
    private static final String CMD_TV_HELP = "0000 0074 0000 0018 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 001F 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0B97";
    private static final String CMD_TV_BACK = "0000 0074 0000 0018 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 001F 000F 0010 000F 0010 000F 0010 000F 0010 001E 0011 000F 0B94";
    private static final String CMD_TV_INFO = "0000 0073 0000 0017 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0010 000F 0020 000F 0010 001F 0020 001F 0010 000F 0B9D";
    private static final String CMD_TV_PLAY = "0000 0074 0000 0019 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0010 000F 0010 000F 0010 000F 0010 000F 0020 000F 0B86";
    private static final String CMD_TV_PAUSE = "0000 0074 0000 0018 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001E 0020 000F 0010 001E 0020 000F 0010 000F 0B84";
    private static final String CMD_TV_FASTFORWARD = "0000 0074 0000 0018 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0020 001F 0020 000F 0010 000F 0010 000F 0B87";
    private static final String CMD_TV_RECORDING = "0000 0074 0000 0019 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0020 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0B84";
    private static final String CMD_TV_REVERSE = "0000 0073 0000 0018 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0010 000F 0010 000F 0010 000F 0020 001F 0B9A";
    private static final String CMD_TV_HOME = "0000 0073 0000 0018 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0011 000F 0011 000F 0011 000F 0010 000F 0011 000F 0011 000F 0011 000F 0011 000F 0011 000F 0011 000F 0010 000F 0011 001F 0020 000F 0011 000F 0011 000F 0011 001F 0020 000F 0011 000F 0B8E";
    private static final String CMD_TV_SHOWCASE = "0000 0073 0000 0018 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0011 000F 0011 000F 0011 000F 0010 000F 0010 000F 0011 000F 0011 000F 0011 000F 0010 000F 0011 000F 0010 000F 0011 000F 0011 001F 0010 000F 0010 000F 0010 000F 0010 000F 0020 001F 0B9C";
    private static final String CMD_TV_GUIDE = "0000 0074 0000 0018 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0010 000F 0020 000F 0010 001F 0010 000F 0020 000F 0010 000F 0B80";
    private static final String CMD_TV_ACTIVE = "0000 0074 0000 0017 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0010 000F 0010 000F 0010 000F 0020 001F 001F 001F 0B95";
    private static final String CMD_TV_ORGANISER = "0000 0074 0000 0019 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0020 000F 0B84";
    private static final String CMD_TV_PLAN = "0000 0073 0000 0019 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001E 0010 000F 0010 000F 0020 000F 0B8A";
    private static final String CMD_TV_FAV = "0000 0074 0000 0019 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001E 0010 000F 0010 000F 0010 000F 0020 000F 0010 000F 0B84";
    private static final String CMD_TV_RED = "0000 0073 0000 0017 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0010 000F 0020 001F 0010 000F 0020 001F 0B97";
    private static final String CMD_TV_GREEN = "0000 0074 0000 0018 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0010 000F 0020 001F 0010 000F 0010 000F 0020 000F 0B85";
    private static final String CMD_TV_YELLOW = "0000 0073 0000 0018 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0010 000F 0020 001F 0010 000F 0010 000F 0010 000F 0B99";
    private static final String CMD_TV_BLUE = "0000 0074 0000 0019 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0010 000F 0010 000F 0020 000F 0010 000F 0010 000F 0010 000F 0B86";
    private static final String CMD_TV_TV = "0000 0073 0000 0019 005C 0020 000F 0010 000F 0010 000F 0020 000F 001E 001E 0010 000F 0011 000F 0011 000F 0010 000F 0011 000F 0011 000F 0011 000F 0011 000F 0011 000F 0011 000F 0010 000F 0011 001F 0020 000F 0011 000F 0011 000F 0011 000F 0011 000F 0010 000F 0011 000F 0B8D";

    /**
     * RequiresApi reflects that ConsumerIrManager and CONSUMER_IR_SERVICE exist only from API 19.
     */
    @SuppressLint("WrongViewCast")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The banner is attached to its layout container and then asked to load; banner_container1
        // must exist in activity_main or addView is called on null.
        adview = new AdView(this, "1192019430966920_1192020124300184", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container1);
        adContainer.addView(adview);
        adview.loadAd();


        interstitialAd = new InterstitialAd(this, "1192019430966920_1192020650966798");
        // Only the dismissal callback acts: closing the ad is what carries the user on to the
        // number-button screen. Every other event is ignored, and the click handler starts that
        // screen itself whenever isAdLoaded reports false.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent intent = new Intent(MainActivity.this, numberbuttons.class);
                startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });
        // Loaded once here; nothing in this class requests another interstitial later.
        interstitialAd.loadAd();


        vibrator = (Vibrator)MainActivity.this.getSystemService(VIBRATOR_SERVICE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // The toggle links the toolbar's menu button to the drawer; syncState, called after the
        // listener is added, makes the icon match the drawer's current state.
        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // The result can be null; ClickListener tests for null and for hasIrEmitter before each
        // transmit.
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);

        // Both branches end at the numberbuttons activity: with an ad ready, show() displays it
        // and onInterstitialDismissed starts the activity, otherwise the activity is started at
        // once.
        findViewById(R.id.stb_number_buttons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(MainActivity.this,numberbuttons.class);
                    startActivity(intent);
                }
            }
        });

        // Each hex2ir call runs here, once per button each time the activity is created, so
        // parsing cost and parse errors fall on onCreate rather than on presses. Every id must be
        // present in activity_main, or setOnClickListener is called on null.
        findViewById(R.id.stb_power).setOnClickListener(new ClickListener(hex2ir(CMD_TV_POWER)));
        findViewById(R.id.stb_mute).setOnClickListener(new ClickListener(hex2ir(CMD_TV_MUTE)));
        findViewById(R.id.stb_back).setOnClickListener(new ClickListener(hex2ir(CMD_TV_BACK)));
        findViewById(R.id.stb_red).setOnClickListener(new ClickListener(hex2ir(CMD_TV_RED)));
        findViewById(R.id.stb_green).setOnClickListener(new ClickListener(hex2ir(CMD_TV_GREEN)));
        findViewById(R.id.stb_yellow).setOnClickListener(new ClickListener(hex2ir(CMD_TV_YELLOW)));
        findViewById(R.id.stb_blue).setOnClickListener(new ClickListener(hex2ir(CMD_TV_BLUE)));
        findViewById(R.id.stb_info).setOnClickListener(new ClickListener(hex2ir(CMD_TV_INFO)));
        findViewById(R.id.stb_fav).setOnClickListener(new ClickListener(hex2ir(CMD_TV_FAV)));
        findViewById(R.id.stb_voldown).setOnClickListener(new ClickListener(hex2ir(CMD_TV_VOLDOWN)));
        findViewById(R.id.stb_volup).setOnClickListener(new ClickListener(hex2ir(CMD_TV_VOLUP)));
        findViewById(R.id.stb_chdown).setOnClickListener(new ClickListener(hex2ir(CMD_TV_CHDOWN)));
        findViewById(R.id.stb_chup).setOnClickListener(new ClickListener(hex2ir(CMD_TV_CHUP)));
        findViewById(R.id.stb_up).setOnClickListener(new ClickListener(hex2ir(CMD_TV_UP)));
        findViewById(R.id.stb_left).setOnClickListener(new ClickListener(hex2ir(CMD_TV_LEFT)));
        findViewById(R.id.stb_ok).setOnClickListener(new ClickListener(hex2ir(CMD_TV_OK)));
        findViewById(R.id.stb_right).setOnClickListener(new ClickListener(hex2ir(CMD_TV_RIGHT)));
        findViewById(R.id.stb_down).setOnClickListener(new ClickListener(hex2ir(CMD_TV_DOWN)));
        findViewById(R.id.stb_tv).setOnClickListener(new ClickListener(hex2ir(CMD_TV_TV)));
        findViewById(R.id.stb_home).setOnClickListener(new ClickListener(hex2ir(CMD_TV_HOME)));
        findViewById(R.id.stb_guide).setOnClickListener(new ClickListener(hex2ir(CMD_TV_GUIDE)));
        findViewById(R.id.stb_showcase).setOnClickListener(new ClickListener(hex2ir(CMD_TV_SHOWCASE)));
        findViewById(R.id.stb_organiser).setOnClickListener(new ClickListener(hex2ir(CMD_TV_ORGANISER)));
        findViewById(R.id.stb_active).setOnClickListener(new ClickListener(hex2ir(CMD_TV_ACTIVE)));
        findViewById(R.id.stb_help).setOnClickListener(new ClickListener(hex2ir(CMD_TV_HELP)));
        findViewById(R.id.stb_reverse).setOnClickListener(new ClickListener(hex2ir(CMD_TV_REVERSE)));
        findViewById(R.id.stb_fastforward).setOnClickListener(new ClickListener(hex2ir(CMD_TV_FASTFORWARD)));
        findViewById(R.id.stb_plan).setOnClickListener(new ClickListener(hex2ir(CMD_TV_PLAN)));
        findViewById(R.id.stb_recording).setOnClickListener(new ClickListener(hex2ir(CMD_TV_RECORDING)));
        findViewById(R.id.stb_play).setOnClickListener(new ClickListener(hex2ir(CMD_TV_PLAY)));
        findViewById(R.id.stb_pause).setOnClickListener(new ClickListener(hex2ir(CMD_TV_PAUSE)));
    }

    /**
     * Handles each drawer item and always returns true so the tapped item shows as selected.
     * Whatever the branch, the drawer is closed afterwards, and an id not listed falls straight
     * through to that close.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_share:
                // Builds a plain-text send intent and wraps it in a chooser so the user picks the
                // target app each time; subject and body carry identical text.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String subject, text;
                subject = "Download Tata Sky Remote App https://play.google.com/store/apps/details?id=in.selvezo.www.tataskyplushdremotecontrol";
                text = "Download Tata Sky Remote App https://play.google.com/store/apps/details?id=in.selvezo.www.tataskyplushdremotecontrol";
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,subject);
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(shareIntent,"Share Using"));
                break;
            case R.id.nav_about:
                // replace swaps out whatever fragment is in fragment_container, and addToBackStack
                // lets Back undo the swap and restore the prior content.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,new AboutFragment()).addToBackStack(null).commit();
                break;
            case R.id.nav_buyremote:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,new BuyremoteFragment()).addToBackStack(null).commit();
                break;
            case R.id.nav_mainmenu:
                // No intent flags are set, so how the new instance stacks with this one depends on
                // the launch mode declared for this activity.
                Intent intent = new Intent(MainActivity.this,MainActivity.class);
                startActivity(intent);
                break;
            case R.id.nav_exit:
                // finish ends only this activity instance; the drawer is still told to close below
                // before returning.
                finish();
                break;
            case R.id.nav_remotenotworking:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,new NotWorking()).addToBackStack(null).commit();
                break;
        }

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Releases both ad objects before the framework teardown in super.onDestroy runs.
     */
    @Override
    protected void onDestroy() {
        adview.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only with the drawer closed does the default handling
        // run, which pops a fragment added through addToBackStack before it finishes the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Holds what ConsumerIrManager.transmit takes: the carrier frequency in Hz and alternating
     * on/off durations in microseconds. The array is stored as passed in, so final protects the
     * reference, not its contents.
     */
    static class IRCommand {
        final int freq;
        final int[] pattern;

        IRCommand(int freq, int[] pattern) {
            this.freq = freq;
            this.pattern = pattern;
        }
    }

    /**
     * An inner, non-static class, because each press needs the activity's views, handler, vibrator
     * and IR manager; there is one instance per button, each bound to its own prebuilt command.
     */
    private class ClickListener implements View.OnClickListener {
        private final IRCommand cmd;

        ClickListener(IRCommand cmd) {
            this.cmd = cmd;
        }

        /**
         * API 19 is needed because hasIrEmitter and transmit exist only from KITKAT onward.
         */
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onClick(View v) {
            // The indicator view is shown, then mPowerLedOff hides it again 1 ms later, so it only
            // flickers for each press. Repeated presses post the same Runnable again.
            findViewById(R.id.stb_powerled).setVisibility(View.VISIBLE);
            mHandler.postDelayed(mPowerLedOff,1);
            // A 10 ms vibration gives tactile feedback on every press, whether or not anything is
            // transmitted.
            vibrator.vibrate(10);
            // Logs the exact values handed to transmit, so a button's output can be compared with
            // its source hex string.
            Log.d("Remote", "frequency: " + cmd.freq);
            Log.d("Remote", "pattern: " + Arrays.toString(cmd.pattern));
            // The carrier is in Hz and the pattern in microseconds, both computed once by hex2ir
            // when the activity was created. transmit is not called on a background thread here,
            // so it runs on the UI thread. A phone without an IR emitter sends nothing.
            if (irManager != null && irManager.hasIrEmitter()) {
                irManager.transmit(cmd.freq, cmd.pattern);
            }
        }
    }

    // Converts a Pronto hex code into a carrier frequency and a pattern of durations in microseconds.
    static IRCommand hex2ir(String irlircode) {
        // Splits on single spaces into a mutable list so leading header words can be removed in
        // turn; an empty token from a doubled space would make parseInt throw
        // NumberFormatException.
        List<String> ls = new ArrayList<>(Arrays.asList(irlircode.split(" ")));

        // The first header word is dropped without being read.
        ls.remove(0);
        // The second word is the carrier period in units of 0.241246 µs; the frequency is one
        // million divided by that period in µs, truncated to int. Example: word 0068 is 104, 104 ×
        // 0.241246 = 25.0896 µs, giving 39857 Hz. A word of 0000 makes the double division
        // infinite, and the cast then yields Integer.MAX_VALUE.
        int freq = (int) (1000000D / (Integer.parseInt(ls.remove(0), 16) * 0.241246D));
        // The next two header words, the sequence counts in Pronto format, are discarded, so the
        // pattern length is simply however many words remain.
        ls.remove(0);
        ls.remove(0);
        // One carrier cycle in whole microseconds, truncated by integer division: 1000000 / 39857
        // = 25, though the exact period is about 25.09, and that rounding carries into every
        // duration. A frequency above one million, including the Integer.MAX_VALUE case, makes
        // this 0 and so every duration 0.
        int unit_us = 1000000 / freq;
        int[] ints = new int[ls.size()];
        // Each remaining word counts carrier cycles, and multiplying by unit_us turns it into
        // microseconds: word 0010 (16) with unit_us 25 gives 400 µs. Entries alternate on and off,
        // starting with on, which is the order transmit expects.
        for (int i = 0; i < ls.size(); i++) {
            ints[i] = Integer.parseInt(ls.get(i), 16) * unit_us;
        }

        // The frequency returned is the same truncated value that produced unit_us, and transmit
        // receives it unchanged.
        return new IRCommand(freq, ints);
    }
}
