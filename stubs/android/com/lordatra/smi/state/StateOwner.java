// Stand-in for the sponsored-data SDK's state holder type (not served by any registry).
package com.lordatra.smi.state;

interface StateOwner {
}
