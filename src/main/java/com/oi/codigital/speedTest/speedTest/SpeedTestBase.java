/*
 * Base for the ping and download tests, holding the address and the rounding they share.
 */
package com.oi.codigital.speedTest.speedTest;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Base class of the ping and HTTP speed tests.
 */
abstract class SpeedTestBase {

    String address;

    public SpeedTestBase(String address) {
        this.address = address;
    }

    /**
     * Rounds half up, e.g. 2.25 to 2.3 at one place; NaN or infinite input throws inside
     * BigDecimal.valueOf and yields 0.
     */
    double roundTo(double value, int places) {

        if (places < 0) throw new IllegalArgumentException();

        try {
            BigDecimal bd = BigDecimal.valueOf(value);
            bd = bd.setScale(places, RoundingMode.HALF_UP);
            return bd.doubleValue();
        } catch (Exception e) {
            return 0;
        }
    }
}
