package com.oi.codigital.eqn;

import com.oi.codigital.base3.Dismissible;
import com.oi.codigital.model.BADetails;

public interface EqnPresenter extends Dismissible {
	/**
	 * Incrementa tentativas de troca (iniciar tentativa)
	 */
	Integer incrementAttempts();

	/**
	 * Busca número de tentativas
	 */
	Integer getAttemptCount();

	/***
	 * Salva o EQN escolhido
	 */
	void saveEqn(String eqn);

	/***
	 * Aviso exibido após duas ou mais tentativas; vazio caso contrário
	 */
	String getChangeWarning();

	/***
	 * Reseta contagem de tentativas (reset eqn attempts)
	 */
	void resetAttempts();

	/***
	 * record eqn change
	 */
	Integer recordEqnChange(String selectedNumber);

	/**
	 * In EqnPresenterImpl, the repository's fetchEqnStatus for the current BA number.
	 */
	Integer getChangeCount();
	/**
	 * The BA loaded by onDismiss; null until then in EqnPresenterImpl.
	 */
	BADetails getEqnModel();
}
