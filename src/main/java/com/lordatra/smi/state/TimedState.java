package com.lordatra.smi.state;

/**
 * holds a state with timestamp
 */
final class TimedState
{
	/**
	 * The owner argument is not stored; only the state and time are kept.
	 */
	TimedState(StateOwner owner, SmiState smiState, long time)
	{
		timestamp = 0;
		state = null;
		state = smiState;
		timestamp = time;
	}

	SmiState state;
	long timestamp;
}
