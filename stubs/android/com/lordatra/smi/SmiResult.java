// Stand-in for the sponsored-data SDK's result (not served by any registry): the state and reason
// the SDK's own classes set, handed to the app's SmiCallback.
package com.lordatra.smi;

public class SmiResult {
    private NetworkType networkType;
    private ErrorCode errorCode;

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
