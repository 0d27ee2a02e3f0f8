/*
 * Formats a non-negative count of seconds as zero-padded minutes and seconds, e.g. 125 gives
 * "02:05". Minutes are not rolled into hours, so 3725 gives "62:05", and a negative input gives
 * "".
 */
package com.oi.codigital.util;

public class DurationFormatter {
    public DurationFormatter() { }

    private String padTwoDigits(long value) {
        return value > 9 ? String.valueOf(value) : "0" + value;
    }

    private long toMinutes(long totalSeconds) {
        return totalSeconds / 60;
    }

    private long toSecondsPart(long totalSeconds) {
        return totalSeconds % 60;
    }

    public String formatMinutesSeconds(long totalSeconds) {
        if (totalSeconds < 0)
            return "";
        return padTwoDigits(toMinutes(totalSeconds)) + ":" + padTwoDigits(toSecondsPart(totalSeconds));
    }
}
