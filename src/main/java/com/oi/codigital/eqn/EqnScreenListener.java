/*
 * Contract through which each EQN screen receives the presenter and host activity.
 */
package com.oi.codigital.eqn;

public interface EqnScreenListener {
	void bind(EqnPresenter presenter, EqnActivity activity);
}
