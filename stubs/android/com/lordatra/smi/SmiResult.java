// Stand-in for the sponsored-data SDK's result (not served by any registry): the state and reason
// the SDK's own classes set; handed to the app as its d_2.
package com.lordatra.smi;

public class SmiResult extends d_2 {

    public void setNetworkType(NetworkType networkType) {
        state = networkType;
    }

    public NetworkType getNetworkType() {
        return state;
    }

    public void setErrorCode(ErrorCode errorCode) {
        reason = errorCode;
    }
}
