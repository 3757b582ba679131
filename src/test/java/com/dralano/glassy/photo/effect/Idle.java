/*
 * Alternates running the main looper's queued tasks with short sleeps until a condition holds, and
 * fails after ten seconds.
 */
package com.dralano.glassy.photo.effect;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Idles the main looper until a condition holds, for answers from other threads (Retrofit, Glide). */
public final class Idle {
    private Idle() {
    }

    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs queued main-thread work, including Retrofit answers posted through its Handler,
            // before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            // The sleep lets background threads finish work that the next idle will then deliver.
            Thread.sleep(20);
        }
    }
}
