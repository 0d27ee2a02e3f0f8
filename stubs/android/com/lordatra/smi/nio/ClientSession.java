// Stand-in for the sponsored-data SDK's proxied client connection (not served by any registry):
// one accepted channel and the config current when it was accepted.
package com.lordatra.smi.nio;

import com.lordatra.smi.network.ClientConfig;

import java.nio.channels.SocketChannel;

final class ClientSession {
    static final String TAG = "ClientSession";
    final SocketChannel channel;
    final ClientConfig config;

    ClientSession(SocketChannel channel, ClientConfig config) {
        this.channel = channel;
        this.config = config;
    }
}
