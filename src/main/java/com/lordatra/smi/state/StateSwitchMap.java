/*
 * Assigns switch case numbers 1 through 8 to SmiState ordinals in the order IDLE, STARTING,
 * STARTED, CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, STOPPED. The array is sized from
 * SmiState.values(), giving one slot per constant.
 */
package com.lordatra.smi.state;

//switch map for the SmiState enum
final class StateSwitchMap {
	  /**
	   * Slots for unlisted constants stay 0. Each assignment has its own try, so a constant
	   * missing at runtime leaves only its own slot at 0.
	   */
	  static final int[] stateOrdinals = new int[SmiState.values().length];
	  static {
	    try {
	      stateOrdinals[SmiState.IDLE.ordinal()] = 1;
	    } catch (NoSuchFieldError e) {}
	    try {
	      stateOrdinals[SmiState.STARTING.ordinal()] = 2;
	    } catch (NoSuchFieldError e) {}
	    try {
	      stateOrdinals[SmiState.STARTED.ordinal()] = 3;
	    } catch (NoSuchFieldError e) {}
	    try {
	      stateOrdinals[SmiState.CONNECTING.ordinal()] = 4;
	    } catch (NoSuchFieldError e) {}
	    try {
	      stateOrdinals[SmiState.CONNECTED.ordinal()] = 5;
	    } catch (NoSuchFieldError e) {}
	    try {
	      stateOrdinals[SmiState.DISCONNECTING.ordinal()] = 6;
	    } catch (NoSuchFieldError e) {}
	    try {
	      stateOrdinals[SmiState.DISCONNECTED.ordinal()] = 7;
	    } catch (NoSuchFieldError e) {}
	    try {
	      stateOrdinals[SmiState.STOPPED.ordinal()] = 8;
	    } catch (NoSuchFieldError e) {}
	}
}
