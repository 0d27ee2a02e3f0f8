// Stand-in for the sponsored-data SDK's connection types (not served by any registry).
package com.lordatra.smi.network;

public enum ConnectionType {
    testString, UNKNOWN, HTTP_TYPE
}
