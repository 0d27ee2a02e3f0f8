// Stand-in for the sponsored-data SDK's byte counter (not served by any registry): adds up the
// sponsored bytes the proxy reports.
package com.lordatra.smi.nio;

import java.util.concurrent.atomic.AtomicLong;

final class Log2 {
    private static final AtomicLong bytes = new AtomicLong();

    private Log2() {
    }

    static void recordBytes(int count) {
        bytes.addAndGet(count);
    }
}
