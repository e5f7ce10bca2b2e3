package com.alvivik.multiplayer.im;

import com.alvivik.multiplayer.im.cservice.network.protocol.MessageHolder;

import org.junit.Test;

public class S2CPacketDispatcherTest {

    @Test
    public void frameOfUnknownTypeIsDropped() {
        MessageHolder holder = new MessageHolder();
        holder.setEnv(MessageHolder.env_msg);
        holder.setType((byte) 9);
        holder.setBody(new byte[0]);

        S2CPacketDispatcher.handleMessageImpl(holder);
    }
}
