// Stand-in for the sponsored-data SDK's state (not served by any registry): whether sponsored data
// is available on the current network.
package com.lordatra.smi;

public enum NetworkType {
    SD_AVAILABLE, SD_NOT_AVAILABLE, WIFI
}
