/*
 * Each call allocates a new heap buffer sized to the tunnel MTU, so no two callers ever share a
 * buffer.
 */
package com.alvivik.multiplayer.translate;

import java.nio.ByteBuffer;

/**
 * Buffers for tunnel reads, one MTU (1300 bytes) each, position 0.
 */
public class ByteBufferPool {
    public static ByteBuffer acquire() {
        return ByteBuffer.allocate(VpnServiceHelper.MTU_SIZE);
    }
}
