// Stand-in for the sponsored-data SDK's service states (not served by any registry).
package com.lordatra.smi.state;

enum SmiState {
    IDLE, STARTING, STARTED, CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, STOPPED
}
