/*
 * Reads the IPv4 source and destination addresses of a tunnel packet with absolute gets, so the
 * buffer's position is left where the caller put it.
 */
package com.alvivik.multiplayer.translate;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

/**
 * An IPv4 packet read from the tunnel, parsed from the buffer's position without moving it.
 * Anything that is not IPv4 or is shorter than a header leaves both addresses null.
 */
public class Packet {
    public IP4Header ip4Header;

    public Packet(ByteBuffer buffer, boolean unused) throws UnknownHostException {
        ip4Header = new IP4Header(buffer);
    }

    public static class IP4Header {
        public InetAddress sourceAddress;
        public InetAddress destinationAddress;

        IP4Header(ByteBuffer buffer) throws UnknownHostException {
            int start = buffer.position();
            // The version is the high nibble of the first byte, so 0x45 gives 4; 20 bytes is the
            // smallest IPv4 header, and it holds both address fields.
            if (buffer.remaining() >= 20 && (buffer.get(start) >> 4 & 0x0F) == 4) {
                // The source address sits 12 bytes from the packet start and the destination 16.
                sourceAddress = address(buffer, start + 12);
                destinationAddress = address(buffer, start + 16);
            }
        }

        private static InetAddress address(ByteBuffer buffer, int at) throws UnknownHostException {
            byte[] addr = new byte[4];
            for (int i = 0; i < 4; i++) {
                addr[i] = buffer.get(at + i);
            }
            // getByAddress throws only for a wrong array length, which four bytes never have, and
            // does no DNS lookup.
            return InetAddress.getByAddress(addr);
        }
    }
}
