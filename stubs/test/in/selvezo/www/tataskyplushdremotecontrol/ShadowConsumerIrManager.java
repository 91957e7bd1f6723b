// Stand-in for the phone's IR emitter, which Robolectric does not serve: a shadow of
// ConsumerIrManager, registered for every test in robolectric.properties, that keeps what the
// app hands to transmit so that a test can read it. A test can take the emitter away; then
// transmit fails as the system's IR service does on a phone without one.
package in.selvezo.www.tataskyplushdremotecontrol;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {
    int frequency;
    int[] pattern;
    boolean hasEmitter = true;

    // The real constructor looks up the system's IR service, which does not exist here.
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return hasEmitter;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        if (!hasEmitter) {
            throw new UnsupportedOperationException("IR emitter not available");
        }
        // Keeps only the last call's values and sends nothing, unlike the real manager, which
        // drives the emitter.
        this.frequency = carrierFrequency;
        this.pattern = pattern;
    }
}
