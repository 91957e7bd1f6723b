/*
 * Shows the digit pad and sends a digit's IR code when its key is tapped. onCreate converts each
 * Pronto hex string once through MainActivity.hex2ir and binds the result to one ClickListener per
 * key. A tap then buzzes the phone for 10 ms and hands the stored frequency and pattern to
 * ConsumerIrManager.transmit. The listeners share the activity's vibrator and irManager, which
 * onCreate must set before any key can be tapped. A phone without an emitter still buzzes but
 * transmits nothing.
 */
package in.selvezo.www.tataskyplushdremotecontrol;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The number pad: ten digit keys that send their IR codes as MainActivity's keys do.
 */
public class numberbuttons extends AppCompatActivity {
    /**
     * Every ClickListener reads both fields, and only onCreate sets them; irManager may be null
     * where the phone offers no IR service, which onClick checks.
     */
    private ConsumerIrManager irManager;
    private Vibrator vibrator;

    /**
     * Pronto hex codes, one per digit; the tests read them at 36044 Hz, with the fourth word as
     * the burst-pair count, so 0's 001A gives 52 durations and 1's 0019 gives 50.
     */
    private static final String CMD_TV_0 = "0000 0073 0000 001A 005C 0020 000F 0010 000F 0010 000F 0020 000F 0020 001F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0B86";
    private static final String CMD_TV_1 = "0000 0073 0000 0019 005C 0020 000F 0010 000F 0010 000F 0020 000F 0020 001F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0B96";
    private static final String CMD_TV_2 = "0000 0073 0000 0019 005C 0020 000F 0010 000F 0010 000F 0020 000F 0020 001F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0020 000F 0B86";
    private static final String CMD_TV_3 = "0000 0073 0000 0019 005C 0020 000F 0010 000F 0010 000F 0020 000F 0020 001F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0010 000F 0B96";
    private static final String CMD_TV_4 = "0000 0073 0000 0019 005C 0020 000F 0010 000F 0010 000F 0020 000F 0020 001F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0020 000F 0010 000F 0B86";
    private static final String CMD_TV_5 = "0000 0073 0000 0018 005C 0020 000F 0010 000F 0010 000F 0020 000F 0020 001F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0020 001F 0B96";
    private static final String CMD_TV_6 = "0000 0073 0000 0019 005C 0020 000F 0010 000F 0010 000F 0020 000F 0020 001F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0010 000F 0020 000F 0B86";
    private static final String CMD_TV_7 = "0000 0073 0000 0019 005C 0020 000F 0010 000F 0010 000F 0020 000F 0020 001F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0010 000F 0010 000F 0B96";
    private static final String CMD_TV_8 = "0000 0073 0000 0019 005C 0020 000F 0010 000F 0010 000F 0020 000F 0020 001F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0020 000F 0010 000F 0010 000F 0B86";
    private static final String CMD_TV_9 = "0000 0073 0000 0018 005C 0020 000F 0010 000F 0010 000F 0020 000F 0020 001F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 000F 0010 001F 0020 000F 0010 001F 0B96";

    /**
     * The annotation only tells lint that ConsumerIrManager needs API 19; nothing here checks the
     * version at run time.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numberbuttons);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);

        // Each string is converted once here, so a tap reuses the stored command instead of
        // parsing the hex again.
        findViewById(R.id.stb_1).setOnClickListener(new ClickListener(MainActivity.hex2ir(CMD_TV_1)));
        findViewById(R.id.stb_2).setOnClickListener(new ClickListener(MainActivity.hex2ir(CMD_TV_2)));
        findViewById(R.id.stb_3).setOnClickListener(new ClickListener(MainActivity.hex2ir(CMD_TV_3)));
        findViewById(R.id.stb_4).setOnClickListener(new ClickListener(MainActivity.hex2ir(CMD_TV_4)));
        findViewById(R.id.stb_5).setOnClickListener(new ClickListener(MainActivity.hex2ir(CMD_TV_5)));
        findViewById(R.id.stb_6).setOnClickListener(new ClickListener(MainActivity.hex2ir(CMD_TV_6)));
        findViewById(R.id.stb_7).setOnClickListener(new ClickListener(MainActivity.hex2ir(CMD_TV_7)));
        findViewById(R.id.stb_8).setOnClickListener(new ClickListener(MainActivity.hex2ir(CMD_TV_8)));
        findViewById(R.id.stb_9).setOnClickListener(new ClickListener(MainActivity.hex2ir(CMD_TV_9)));
        findViewById(R.id.stb_0).setOnClickListener(new ClickListener(MainActivity.hex2ir(CMD_TV_0)));
    }

    /**
     * Binds one converted command to one key; as an inner class it reaches the activity's vibrator
     * and irManager.
     */
    private class ClickListener implements View.OnClickListener {
        private final MainActivity.IRCommand cmd;

        ClickListener(MainActivity.IRCommand cmd) {
            this.cmd = cmd;
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onClick(View v) {
            // Buzzes before the emitter check, so a tap is felt even when nothing can be sent.
            vibrator.vibrate(10);
            // On a phone without an emitter, transmit throws UnsupportedOperationException, so
            // both checks keep a tap from crashing; the tests expect no pattern sent then.
            if (irManager != null && irManager.hasIrEmitter()) {
                // freq is the carrier in hertz and pattern alternates on and off times in
                // microseconds, as transmit expects; the tests show 27 microseconds per Pronto
                // unit for these codes.
                irManager.transmit(cmd.freq, cmd.pattern);
            }
        }
    }
}
