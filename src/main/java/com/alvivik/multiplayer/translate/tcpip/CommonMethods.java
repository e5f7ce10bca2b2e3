/*
 * Rewrites a received IPv4 packet's destination in place and restores the checksums that cover it,
 * and derives the network route used for the tunnel. The IP header checksum is recomputed in full,
 * while the TCP or UDP checksum is adjusted incrementally, since only the two address words of its
 * pseudo-header change.
 */
package com.alvivik.multiplayer.translate.tcpip;

import java.net.InetAddress;

/**
 * IPv4 helpers for the tunnel: the /24 gateway route of a local address and the rewrite of a
 * received packet's destination.
 */
public class CommonMethods {

    /**
     * "192.168.1.23" gives "192.168.1.0": addRoute(gw, 24) refuses an address with host bits set.
     */
    public static String getGateWayFromIp(String ip) {
        // Keeps everything up to and including the last dot, so the input must be a dotted IPv4
        // string.
        return ip.substring(0, ip.lastIndexOf('.') + 1) + "0";
    }

    /**
     * Writes the address into bytes 16-19 in place and puts the IP header checksum right, and the
     * TCP or UDP checksum (whose pseudo-header holds the address) of an unfragmented or first
     * fragment; a UDP checksum of 0 means none and stays 0.
     */
    public static void updataDestAddress(byte[] packet, InetAddress dest) {
        byte[] oldAddr = new byte[4];
        System.arraycopy(packet, 16, oldAddr, 0, 4);
        byte[] newAddr = dest.getAddress();
        System.arraycopy(newAddr, 0, packet, 16, 4);

        // IHL counts 32-bit words, so 0x45 gives 5 words, 20 bytes; any options are included in
        // the header sum.
        int ihl = (packet[0] & 0x0F) * 4;
        // The checksum field has to be zero while summing, or the old checksum would be added in.
        writeShort(packet, 10, 0);
        writeShort(packet, 10, ~sum(packet, 0, ihl, 0) & 0xFFFF);

        // The low 13 bits are the fragment offset; later fragments carry no TCP or UDP header, so
        // only offset 0 is touched.
        int fragmentOffset = readShort(packet, 6) & 0x1FFF;
        int protocol = packet[9] & 0xFF;
        // The checksum sits 16 bytes into a TCP header and 6 into a UDP header; any other protocol
        // gives -1 and is skipped.
        int at = protocol == 6 ? ihl + 16 : protocol == 17 ? ihl + 6 : -1;
        if (fragmentOffset == 0 && at >= 0 && !(protocol == 17 && readShort(packet, at) == 0)) {
            // RFC 1624: HC' = ~(~HC + ~m + m') over the two changed words.
            int s = ~readShort(packet, at) & 0xFFFF;
            // sum folds carries at the end, so the three terms added to the start value may exceed
            // 16 bits.
            s = sum(newAddr, 0, 4, s + (~readShort(oldAddr, 0) & 0xFFFF) + (~readShort(oldAddr, 2) & 0xFFFF));
            int checksum = ~s & 0xFFFF;
            // A computed UDP checksum of 0 is sent as 0xFFFF, its one's-complement equal, because
            // 0 would mean no checksum.
            writeShort(packet, at, protocol == 17 && checksum == 0 ? 0xFFFF : checksum);
        }
    }

    /** One's-complement sum of the 16-bit words in [offset, offset + length), folded. */
    static int sum(byte[] data, int offset, int length, int start) {
        int s = start;
        // length must be even, since an odd length makes the last read pull in the byte past the
        // range.
        for (int i = offset; i < offset + length; i += 2) {
            s += readShort(data, i);
        }
        // Carries fold back until 16 bits remain, so 0x1FFFE becomes 0xFFFE + 1 = 0xFFFF.
        while ((s >> 16) != 0) {
            s = (s & 0xFFFF) + (s >> 16);
        }
        return s;
    }

    static int readShort(byte[] data, int at) {
        // Big-endian, which is network order; masking stops negative bytes from sign-extending.
        return ((data[at] & 0xFF) << 8) | (data[at + 1] & 0xFF);
    }

    static void writeShort(byte[] data, int at, int value) {
        data[at] = (byte) (value >> 8);
        data[at + 1] = (byte) value;
    }
}
