/*
 * Holds five integer values, a status plus timer and ETA fields, which Gson maps from keys of the
 * same names; each has a getter and a setter.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiDTHStatus {

	/**
	 * Every field is a primitive int, so a key missing from the JSON reads as 0 and cannot be told
	 * apart from an explicit 0.
	 */
	@Expose
	@SerializedName("status")
	private int status;

	@Expose
	@SerializedName("pulseTimer")
	private int pulseTimer;

	@Expose
	@SerializedName("pulseWaitTimer")
	private int pulseWaitTimer;

	@Expose
	@SerializedName("countDownETA")
	private int countDownETA;

	@Expose
	@SerializedName("waitTimerETA")
	private int waitTimerETA;

	public int getCountDownETA() {
        return countDownETA;
    }

	public int getPulseTimer() {
        return pulseTimer;
    }

	public int getPulseWaitTimer() {
        return pulseWaitTimer;
    }

	public int getStatus() {
        return status;
    }

	public int getWaitTimerETA() {
        return waitTimerETA;
    }

	public void setCountDownETA(int countDownETA) {
        this.countDownETA = countDownETA;
    }

	public void setPulseTimer(int pulseTimer) {
        this.pulseTimer = pulseTimer;
    }

	public void setPulseWaitTimer(int pulseWaitTimer) {
        this.pulseWaitTimer = pulseWaitTimer;
    }

	public void setStatus(int status) {
        this.status = status;
    }

	public void setWaitTimerETA(int waitTimerETA) {
        this.waitTimerETA = waitTimerETA;
    }
}
