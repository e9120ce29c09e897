/*
 * Tests call until to wait on asynchronous callbacks, and it fails them after ten seconds of real
 * time.
 */
package testutil;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the main looper, its clock moving on in small steps, until a condition holds: background HTTP answers
 * are posted back to it and delayed work comes due.
 */
public final class Wait {
    private Wait() {
    }

    public static void until(BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time, so it cannot be reached by idling
        // alone.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The condition is checked only after idling, so a callback that has just run counts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            try {
                // A real pause gives background threads time to finish before the next pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
