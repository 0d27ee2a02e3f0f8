/*
 * Adapts a server socket channel to SelectorHandler. register puts it in non-blocking mode and
 * registers it for accept events, with itself as the attachment. accept2 accepts a pending
 * connection, wraps it in a ClientSession with the current config, and adds it to the shared queue
 * for a consumer elsewhere. setConfig changes the config used only for sessions created after the
 * call.
 */
package com.lordatra.smi.nio;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.lordatra.smi.network.ClientConfig;

class ConnectionAcceptor implements SelectorHandler {

  private final Queue queue;
  private final ServerSocketChannel serverChannel;
  private ClientConfig config;
  
  public ConnectionAcceptor (final ConcurrentLinkedQueue queue, final ClientConfig config,
      final ServerSocketChannel serverChannel) {
    this.config = config;
    this.queue = queue;
    this.serverChannel = serverChannel;
  }

  @Override
  public final void register (final Selector selector) {
    try {
      // A channel must be non-blocking before it registers with a selector.
      serverChannel.configureBlocking (false);
      // Attaching this lets the select loop hand the key back to accept2.
      serverChannel.register (selector, SelectionKey.OP_ACCEPT, this);
    } catch (IOException e) {
      // On failure the channel stays unregistered and the error is not rethrown.
      decodeString(encodedBytes[11], encodedBytes[11], encodedBytes[44]);
    }
  }

  @Override
  public final void accept2  (final SelectionKey key) {
    // isValid is checked first because isAcceptable on a cancelled key throws.
    if (key.isValid () && key.isAcceptable()) {
      try {
        final SocketChannel client = ((ServerSocketChannel) key.channel()).accept();
        final ClientSession clientSession = new ClientSession(client, this.config);
        // The concurrent queue lets another thread poll new sessions without locking.
        queue.add (clientSession);
      } catch (IOException e) {
        // An accept failure is swallowed, and no session is queued.
        decodeString(encodedBytes[44], encodedBytes[11], encodedBytes[11]);
      }
    }
  }

  /**
   * Sessions already queued keep the config they were built with.
   */
  public final void setConfig(final ClientConfig config) {
    this.config = config;
  }

  private static final byte[] encodedBytes = {
      121, 67, 95, 106, 30, 13, -71, 77, 
      -84, 65, 2, 0, 2, 11, 4, -84, 
      67, 9, -3, -4, 9, 6, -84, 67, 
      12, -1, 0, -9, -2, 17, -11, 6, 
      -1, -77, 30, 13, -71, 77, -84, 82, 
      -13, 2, 2, 10, 1, -15, 13, -82, 
      83, -14, 13, 4, -17, 13, -82, 70, 
      9, 3, -82, 65, 2, 0, 2, 11, 
      4, -11, 5, -7, -71, 67, 12, -1, 
      0, -9, -2, 17, -11, 6, -1, 5, 
      -82, 
  };

  // Decodes an obfuscated string from encodedBytes.
  private static String decodeString (int offsetSeed, int valueSeed, int lengthSeed) {
    // Builds a string of 17*lengthSeed+31 bytes. It starts at 67 - 2*valueSeed and adds table
    // entries from index 34 - 30*offsetSeed onward, since the index is pre-incremented.
    int length = lengthSeed * 17 + 31;
    byte[] out = new byte[length];
    int value = -valueSeed * 2 + 67;
    byte[] bytes = encodedBytes;
    int pos = 0;
    int offset = 33 + -offsetSeed * 30;
    if (bytes == null) {
      value += length - 1;
      pos = 0;
    }
    while (true) {
      out[pos] = (byte) value;
      if (++pos == length) {
        break;
      }
      value += bytes[++offset];
    }
    return new String(out, 0);
  }
}
