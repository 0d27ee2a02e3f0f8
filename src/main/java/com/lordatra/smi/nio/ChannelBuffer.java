/*
 * Holds one direct buffer that moves data from one socket channel to another, tracked by an
 * IDLE/READY state. readFrom fills the buffer, and when bytes arrive it flips the buffer for
 * reading, reports an adjusted count to Log2 and marks it READY. writeTo drains the buffer and
 * goes back to IDLE only once it is empty. isIdle and isReady let a caller pick the next call.
 */
package com.lordatra.smi.nio;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SocketChannel;

final class ChannelBuffer {
  private final boolean markerBit;
  private final ByteBuffer buffer;
  private BufferState state;

  public ChannelBuffer(final boolean markerBit) {
    // The 4096-byte capacity caps how much one readFrom can take in.
    buffer = ByteBuffer.allocateDirect(4096);
    this.state = BufferState.IDLE;
    this.markerBit = markerBit;
  }

  public final int readFrom(SocketChannel channel) throws IOException {
    int read = channel.read(buffer);
    // A read of -1 means the peer ended the stream, and it is raised as a closed channel.
    if (read == -1) {
      throw new ClosedChannelException();
    }
    String r = ClientSession.TAG;
    StringBuilder message = new StringBuilder();
    message.append(decodeString(encodedBytes[35], encodedBytes[6], 36)).append(read)
        .append(decodeString(encodedBytes[36], 87, encodedBytes[40]))
        .append(channel.socket().getLocalPort());
    // A read of 0 changes neither the state nor the buffer, and returns 0.
    if (read > 0) {
      // Adds 136 bytes for every started block of 1412 bytes.
      read += (1 + read / 1412) * 136;
      if (markerBit) {
        // Forces the count to be odd for marked buffers, so 1136 becomes 1137.
        read |= 0x1;
      }
      Log2.recordBytes(read);
      ((Buffer) buffer).flip();
      state = BufferState.READY;
    }
    // Returns the adjusted count, not the number of bytes actually read.
    return read;
  }

  public final boolean isReady() {
    return state == BufferState.READY;
  }

  public final void writeTo(SocketChannel channel) throws IOException {
    String r = ClientSession.TAG;
    StringBuilder message = new StringBuilder();
    message.append(decodeString(encodedBytes[41], encodedBytes[35], encodedBytes[35] | 0x1c))
        .append(buffer.remaining())
        .append(decodeString(encodedBytes[33], 87, encodedBytes[35]))
        .append(channel.socket().getLocalPort());
    channel.write(buffer);
    // After a partial write the position has moved and the state stays READY, so the next writeTo
    // sends the rest.
    if (buffer.remaining() == 0) {
      ((Buffer) buffer).clear();
      state = BufferState.IDLE;
    }
  }

  public final boolean isIdle() {
    return state == BufferState.IDLE;
  }

  private static final byte[] encodedBytes = {
      18, -3, 65, -29, -66, -23, 5, 15, 
      -14, 83, -84, 5, 79, -83, 8, -9, 
      84, -66, -23, 5, 15, -14, 83, -70, 
      -12, 3, 2, 77, -83, 8, -9, 84, 
      5, 9, -11, 0, 11, -5, 7, 71, 
      13, 4, -3, 68, 
  };

  // Decodes an obfuscated string from encodedBytes.
  private static String decodeString(int lengthSeed, int valueSeed, int offsetSeed) {
    // Builds a string of lengthSeed+5 bytes. The first byte is 119 - valueSeed, and each later
    // byte subtracts the next table entry, starting at index offsetSeed+4. The bytes become chars
    // with a high byte of 0.
    int length = lengthSeed + 5;
    byte[] out = new byte[length];
    int value = 119 - valueSeed;
    byte[] bytes = encodedBytes;
    int pos = 0;
    int offset = 4 + offsetSeed;
    if (bytes == null) {
      value = length - offset++;
      pos = 0;
    }
    while (true) {
      out[pos] = (byte) value;
      if (++pos == length) {
        break;
      }
      value += -bytes[offset++];
    }
    return new String(out, 0);
  }
}
