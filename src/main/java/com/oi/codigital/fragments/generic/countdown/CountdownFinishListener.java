/*
 * Callback the host activity implements to learn that a countdown has ended.
 */
package com.oi.codigital.fragments.generic.countdown;

public interface CountdownFinishListener {
    void onCountdownFinished();
}
