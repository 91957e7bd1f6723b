/*
 * Drives MainActivity and the number pad in Robolectric and checks what they hand to the IR
 * emitter, the vibrator and the log. It also checks which pages the drawer opens and how back and
 * exit behave. Each test gets a freshly set-up activity from the fields; emitter and vibrated read
 * what the shadows kept. pick taps a drawer item, and idle lets delayed work and the drawer's
 * slide finish. Expected IR values are worked out from the Pronto words, at 27 microseconds per
 * unit.
 */
package in.selvezo.www.tataskyplushdremotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Vibrator;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new instance for each test, so every test starts from its own created,
     * started and resumed activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

    /**
     * Returns the ShadowConsumerIrManager behind the activity's IR service, so a test can read the
     * last transmit or take the emitter away.
     */
    private static ShadowConsumerIrManager emitter(Activity activity) {
        return Shadow.extract(activity.getSystemService(Context.CONSUMER_IR_SERVICE));
    }

    private static long vibrated(Activity activity) {
        // ShadowVibrator's getMilliseconds is the length of the last vibrate call, so 10 matches
        // vibrate(10).
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    // Robolectric draws no frames by itself, and the drawer only finishes sliding when drawn.
    private void idle() {
        // Advancing the clock a second also runs delayed work such as hiding the power light; the
        // idle after drawing runs what the draw posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getWindow().getDecorView().draw(new Canvas());
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Opens the drawer and taps one of its items, as a person would.
    private void pick(int itemId) {
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // True only when the menu finds and handles the item, so an unknown id fails here.
        assertTrue(nav.getMenu().performIdentifierAction(itemId, 0));
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void remoteOpensWithKeysAndHiddenLight() {
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
        assertTrue(activity.findViewById(R.id.stb_power).isShown());
        assertTrue(activity.findViewById(R.id.stb_number_buttons).isShown());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.stb_powerled).getVisibility());
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.banner_container1)).getChildCount());
    }

    @Test
    public void keySendsItsCodeWithLightAndVibration() {
        // Clearing first makes the log count below cover only this click.
        ShadowLog.clear();
        activity.findViewById(R.id.stb_volup).performClick();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.stb_powerled).getVisibility());
        assertEquals(10, vibrated(activity));
        assertEquals(2, ShadowLog.getLogsForTag("Remote").size());
        // 0x0074 Pronto units: 1000000 / (116 * 0.241246) = 35734 Hz, 27 us a cycle.
        ShadowConsumerIrManager ir = emitter(activity);
        assertEquals(35734, ir.frequency);
        // Each Pronto unit becomes 27 microseconds, so the leading 0x5C burst is 2484
        // microseconds.
        assertArrayEquals(new int[]{0x5C * 27, 0x20 * 27, 0x0F * 27, 0x10 * 27},
                java.util.Arrays.copyOf(ir.pattern, 4));
        // VOLUP's count word 0x0019: as many burst pairs as it says.
        assertEquals(2 * 0x19, ir.pattern.length);
        // The final off time 0x0B82 is 2946 units, 79542 microseconds.
        assertEquals(0x0B82 * 27, ir.pattern[ir.pattern.length - 1]);

        // The power light stays lit only a while; after a second of idling it is hidden again.
        idle();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.stb_powerled).getVisibility());
    }

    @Test
    public void keysOnAPhoneWithoutEmitterSendNothing() {
        // pattern staying null shows transmit was never called; with the emitter gone, a call
        // would have thrown.
        emitter(activity).hasEmitter = false;
        activity.findViewById(R.id.stb_power).performClick();
        assertNull(emitter(activity).pattern);

        numberbuttons pad = Robolectric.buildActivity(numberbuttons.class).setup().get();
        emitter(pad).hasEmitter = false;
        pad.findViewById(R.id.stb_1).performClick();
        assertNull(emitter(pad).pattern);
    }

    @Test
    public void numberKeyOpensNumberPad() {
        activity.findViewById(R.id.stb_number_buttons).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(numberbuttons.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void digitsSendTheirCodes() {
        numberbuttons pad = Robolectric.buildActivity(numberbuttons.class).setup().get();
        ShadowConsumerIrManager ir = emitter(pad);

        pad.findViewById(R.id.stb_1).performClick();
        // 0x0073 gives 1000000 / (115 * 0.241246) = 36044.75, so the expected frequency drops the
        // fraction rather than rounding.
        assertEquals(36044, ir.frequency);
        // Count word 0x19 is 25 pairs, 50 durations; the last, 0x0B96 units, is 80082
        // microseconds.
        assertEquals(2 * 0x19, ir.pattern.length);
        assertEquals(0x0B96 * 27, ir.pattern[ir.pattern.length - 1]);
        assertEquals(10, vibrated(pad));

        pad.findViewById(R.id.stb_0).performClick();
        // The same shadow now holds the 0 key's code: 0x1A is 26 pairs, 52 durations, ending in
        // 79650 microseconds.
        assertEquals(2 * 0x1A, ir.pattern.length);
        assertEquals(0x0B86 * 27, ir.pattern[ir.pattern.length - 1]);
    }

    @Test
    public void shareOffersTheAppLink() {
        pick(R.id.nav_share);
        // The share item wraps an ACTION_SEND text in a chooser; the text must end with the app's
        // package id.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=in.selvezo.www.tataskyplushdremotecontrol"));
    }

    @Test
    public void drawerPagesShowAndBackReturnsToRemote() {
        // Each row holds a drawer item, the fragment it must put in fragment_container and the
        // text of that fragment's root TextView.
        Object[][] pages = {
                {R.id.nav_buyremote, BuyremoteFragment.class, R.string.buyremote_text},
                {R.id.nav_remotenotworking, NotWorking.class, R.string.notworking_text},
                {R.id.nav_about, AboutFragment.class, R.string.about_text},
        };
        for (Object[] page : pages) {
            pick((Integer) page[0]);
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            assertEquals(page[1], shown.getClass());
            TextView text = (TextView) shown.getView();
            assertTrue(text.isShown());
            assertEquals(activity.getString((Integer) page[2]), text.getText().toString());
        }

        // Every page opened from the drawer must be on the back stack, so three backs pop all
        // three and land on the remote without finishing.
        for (Object[] page : pages) {
            activity.onBackPressed();
            idle();
        }
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertTrue(activity.findViewById(R.id.stb_power).isShown());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mainMenuStartsANewRemote() {
        pick(R.id.nav_mainmenu);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void exitFinishes() {
        pick(R.id.nav_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesOpenDrawerFirst() {
        // With the drawer open, the first back only closes it; with no page on the back stack, the
        // second finishes the activity.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
