/*
 * Contract for handlers that register with a Selector and act on its selected keys.
 */
package com.lordatra.smi.nio;

import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;

public interface SelectorHandler {
  void register(Selector selector);
  void accept2(SelectionKey key);
}
