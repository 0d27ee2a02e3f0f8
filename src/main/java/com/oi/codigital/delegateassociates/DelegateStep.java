/*
 * Names the three screens of the delegation flow that DelegateActivity.showStep can switch to.
 */
package com.oi.codigital.delegateassociates;

public enum DelegateStep {
    CHOOSESUPERVISOR,
    CONFIRMDELEGATION,
    FINISHDELEGATION
}
