package com.caldanix.hd.live;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper until the server's answers have arrived and the condition holds. */
final class Wait {

    static void until(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 10 ms: idle runs posted answers, and sleep lets network threads
        // deliver.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test if still false after about 10 s.
        assertTrue(condition.getAsBoolean());
    }
}
