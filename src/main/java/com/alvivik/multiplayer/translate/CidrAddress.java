/*
 * Holds an IPv4 address with a prefix length, prints it as CIDR text, and converts dotted
 * addresses to longs.
 */
package com.alvivik.multiplayer.translate;

import java.util.Locale;

class CidrAddress {

    String address;
    int prefixLength;

    static long ipToLong(String ipAddress) {

        String[] ipAddressInArray = ipAddress.split("\\.");

        long result = 0L + (Long.parseLong(ipAddressInArray[0]) << 24)
                + (Integer.parseInt(ipAddressInArray[1]) << 16)
                + (Integer.parseInt(ipAddressInArray[2]) << 8);

        return Integer.parseInt(ipAddressInArray[3]) + result;
    }

    public long toLong() {
        return CidrAddress.ipToLong(address);
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "%s/%d", address, prefixLength);
    }
}
