// Stand-in for the sponsored-data SDK's state reasons (not served by any registry).
package com.lordatra.smi;

public enum ErrorCode {
    SD_NOT_AVAILABLE_ANDROID_VERSION_NOT_SUPPORTED, SD_NOT_AVAILABLE_NO_SESSION, SD_NOT_AVAILABLE_ROAMING
}
