/*
 * Declares a package-private class with no members.
 */
package com.lordatra.smi.nio;

final class EmptyHolder {
}
