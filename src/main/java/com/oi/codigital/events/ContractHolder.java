/*
 * Holds one VeloxTestResult, kept as contract and returned unchanged by getContract.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.VeloxTestResult;

public class ContractHolder {

    private VeloxTestResult contract;

    public ContractHolder(VeloxTestResult contract) {
        this.contract = contract;
    }

    public VeloxTestResult getContract() {
        return contract;
    }

}
