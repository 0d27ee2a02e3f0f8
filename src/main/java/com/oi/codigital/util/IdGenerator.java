/*
 * Hands out int ids from a shared counter that runs from 1 up to 0x00FFFFFF and then starts again
 * at 1, and converts dp values to pixels using the screen density.
 */
package com.oi.codigital.util;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {

    private static final AtomicInteger idCounter = new AtomicInteger(1);

    public static int nextId() {
        int next;
        do {
            next = idCounter.get();
            int candidate = next + 1;
            // Wraps around after 0x00FFFFFF
            if (candidate > 0x00FFFFFF) {
                candidate = 1;
            }
            // If another thread moved the counter between get and compareAndSet, the loop retries,
            // so two concurrent callers never get the same value.
            if (idCounter.compareAndSet(next, candidate)) {
                return next;
            }
        } while (true);
    }

    public static int dpToPx(android.content.Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // The cast drops the fraction: 3 dp at density 1.5 gives 4.5, returned as 4.
        return (int) (dp * density);
    }
}
