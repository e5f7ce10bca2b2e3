/*
 * Exercises the shared Messenger from getDefault: a message reaches a registration only when both
 * token and type match, and unregistering by recipient or by token stops later delivery.
 */
package com.alvivik.common.messenger;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MessengerTest {

    @Test
    public void deliversByTokenAndTypeUntilTheRecipientUnregisters() {
        List<Object> got = new ArrayList<>();
        Object recipient = new Object();
        Messenger.getDefault().register(recipient, "test.number", Integer.class, got::add);
        Messenger.getDefault().register(recipient, "test.ping", () -> got.add("ping"));

        Messenger.getDefault().send(7, "test.number");
        // Same token but a String, so the Integer registration skips it.
        Messenger.getDefault().send("not a number", "test.number");
        // A token nobody registered reaches no one.
        Messenger.getDefault().send(8, "test.other");
        Messenger.getDefault().sendNoMsg("test.ping");
        // Removes both registrations of this recipient, the typed one and the no-argument one, so
        // 9 and the second ping are lost.
        Messenger.getDefault().unregister(recipient);
        Messenger.getDefault().send(9, "test.number");
        Messenger.getDefault().sendNoMsg("test.ping");

        assertEquals(Arrays.asList(7, "ping"), got);
    }

    @Test
    public void tokenOnlyRegistrationIsReachedAndRemovedByItsToken() {
        List<String> got = new ArrayList<>();
        // Registered with no recipient, so the token itself is what unregister takes below.
        Messenger.getDefault().register("test.stop", () -> got.add("stop"));

        Messenger.getDefault().sendNoMsg("test.stop");
        Messenger.getDefault().unregister("test.stop");
        Messenger.getDefault().sendNoMsg("test.stop");

        assertEquals(Arrays.asList("stop"), got);
    }
}
