// Stand-in for the sponsored-data SDK's proxy buffer states (not served by any registry).
package com.lordatra.smi.nio;

enum BufferState {
    IDLE, READY
}
