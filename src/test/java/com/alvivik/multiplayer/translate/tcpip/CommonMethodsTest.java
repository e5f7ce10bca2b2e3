/*
 * Builds IPv4 UDP and TCP packets byte by byte, with their IP and transport checksums computed
 * from scratch. It then checks that CommonMethods.updataDestAddress turns a received packet into
 * exactly the packet that would have been built with the new destination. Because whole arrays are
 * compared, the address, the IP header checksum and, when present, the transport checksum must all
 * match. The packet helper is public static so other tests can feed identical packets through the
 * tunnel.
 */
package com.alvivik.multiplayer.translate.tcpip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.alvivik.multiplayer.translate.Packet;

import org.junit.Test;

import java.net.InetAddress;
import java.nio.ByteBuffer;

public class CommonMethodsTest {

    @Test
    public void receivedUdpPacketIsRewrittenToThisMemberWithBothChecksums() throws Exception {
        byte[] received = packet(17, "172.16.0.2", "255.255.255.255", true);
        CommonMethods.updataDestAddress(received, InetAddress.getByName("172.16.1.2"));
        assertArrayEquals(packet(17, "172.16.0.2", "172.16.1.2", true), received);

        Packet parsed = new Packet(ByteBuffer.wrap(received), false);
        assertEquals("172.16.0.2", parsed.ip4Header.sourceAddress.getHostAddress());
        assertEquals("172.16.1.2", parsed.ip4Header.destinationAddress.getHostAddress());
        assertEquals("192.168.1.0", CommonMethods.getGateWayFromIp("192.168.1.23"));
    }

    @Test
    public void tcpChecksumIsPutRight() throws Exception {
        byte[] received = packet(6, "172.16.0.2", "172.16.0.1", true);
        CommonMethods.updataDestAddress(received, InetAddress.getByName("172.16.1.2"));
        assertArrayEquals(packet(6, "172.16.0.2", "172.16.1.2", true), received);
    }

    @Test
    public void udpWithoutChecksumKeepsNone() throws Exception {
        byte[] received = packet(17, "172.16.0.2", "255.255.255.255", false);
        CommonMethods.updataDestAddress(received, InetAddress.getByName("172.16.1.2"));
        // The expected packet also has a zero UDP checksum, so the rewrite must leave a zero
        // checksum at zero rather than fill one in.
        assertArrayEquals(packet(17, "172.16.0.2", "172.16.1.2", false), received);
    }

    /** An IPv4 UDP (17) or TCP (6) packet carrying "game", checksums computed in full. */
    public static byte[] packet(int protocol, String src, String dst, boolean transportChecksum) throws Exception {
        // A TCP header takes 20 bytes and a UDP header 8; with the 4-byte payload a UDP packet is
        // 32 bytes and a TCP one 44.
        int transport = protocol == 6 ? 20 : 8;
        byte[] p = new byte[20 + transport + 4];
        ByteBuffer b = ByteBuffer.wrap(p);
        b.put((byte) 0x45).put((byte) 0).putShort((short) p.length).putShort((short) 7).putShort((short) 0x4000);
        b.put((byte) 64).put((byte) protocol).putShort((short) 0);
        b.put(InetAddress.getByName(src).getAddress()).put(InetAddress.getByName(dst).getAddress());
        b.putShort((short) 4000).putShort((short) 4001);
        if (protocol == 6) {
            b.putInt(1).putInt(0).putShort((short) 0x5018).putShort((short) 512).putInt(0);
        } else {
            b.putShort((short) (transport + 4)).putShort((short) 0);
        }
        b.put("game".getBytes("US-ASCII"));
        // The header checksum goes at offset 10 and covers the 20 header bytes, summed while that
        // field is still zero.
        put(p, 10, ~sum(p, 0, 20, 0));
        if (transportChecksum) {
            // The pseudo-header seeds the transport sum: the addresses at offsets 12 to 19, plus
            // protocol and transport length. For UDP the seed is 17 + 12 = 29 and the field sits
            // at 26; for TCP it is 6 + 24 = 30 and the field sits at 36.
            put(p, 20 + (protocol == 6 ? 16 : 6), ~sum(p, 20, p.length - 20, sum(p, 12, 8, protocol + p.length - 20)));
        }
        return p;
    }

    /**
     * Adds big-endian 16-bit words to s and folds carries back in, a ones'-complement sum; for
     * example 0x1FFFE folds to 0xFFFE + 1 = 0xFFFF. The length must be even, since each step reads
     * a byte pair.
     */
    private static int sum(byte[] d, int from, int length, int s) {
        for (int i = from; i < from + length; i += 2) {
            s += (d[i] & 0xFF) << 8 | d[i + 1] & 0xFF;
        }
        while (s > 0xFFFF) {
            s = (s & 0xFFFF) + (s >> 16);
        }
        return s;
    }

    /**
     * Stores the low 16 bits of v big-endian, so the negative int that ~sum gives lands as the
     * intended checksum.
     */
    private static void put(byte[] d, int at, int v) {
        d[at] = (byte) (v >> 8);
        d[at + 1] = (byte) v;
    }
}
