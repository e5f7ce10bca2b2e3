/*
 * A shared message bus: getDefault returns one lazily created Messenger. Each register call
 * appends a Registration of token, optional message class and action. send and sendNoMsg walk all
 * registrations and run those whose token and message kind match.
 */
package com.alvivik.common.messenger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Delivers messages by token to the actions registered under it. send reaches the actions
 * registered with a message class the message is an instance of, sendNoMsg the actions without
 * one. Recipients are held weakly (see WeakAction); unregister drops a recipient's actions, or all
 * actions under a token.
 */
public class Messenger {
    private static Messenger defaultInstance;

    /**
     * CopyOnWriteArrayList lets send and unregister iterate a snapshot. Removing during a loop is
     * allowed, and an action registered by a running send is not reached by that send.
     */
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    private static class Registration {
        final String token;
        /**
         * type is null for actions registered without a message class; send and sendNoMsg split on
         * this.
         */
        final Class<?> type;
        final WeakAction action;

        Registration(String token, Class<?> type, WeakAction action) {
            this.token = token;
            this.type = type;
            this.action = action;
        }
    }

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized Messenger getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new Messenger();
        }
        return defaultInstance;
    }

    public void register(Object recipient, String token, Action0 action) {
        registrations.add(new Registration(token, null, new WeakAction<>(recipient, action)));
    }

    public <T> void register(Object recipient, String token, Class<T> tClass, Action1<T> action) {
        registrations.add(new Registration(token, tClass, new WeakAction<T>(recipient, action)));
    }

    /**
     * Registers under the token alone; unregister(token) removes it.
     */
    public void register(String token, Action0 action) {
        // The token string itself becomes the recipient.
        register(token, token, action);
    }

    @SuppressWarnings("unchecked")
    public <T> void send(T message, String token) {
        for (Registration r : registrations) {
            // isInstance also matches subclasses: a registration for Number receives send(5,
            // token). A null message matches no registration.
            if (r.token.equals(token) && r.type != null && r.type.isInstance(message)) {
                r.action.execute(message);
            }
        }
    }

    public void sendNoMsg(String token) {
        for (Registration r : registrations) {
            if (r.token.equals(token) && r.type == null) {
                r.action.execute();
            }
        }
    }

    public void unregister(Object recipient) {
        for (Registration r : registrations) {
            // Identity comparison: only the very object passed as recipient at registration
            // matches.
            if (r.action.getTarget() == recipient) {
                remove(r);
            }
        }
    }

    public void unregister(String token) {
        for (Registration r : registrations) {
            if (r.token.equals(token)) {
                remove(r);
            }
        }
    }

    private void remove(Registration r) {
        // markForDeletion runs only when this call removed the registration, so it happens once
        // per registration.
        if (registrations.remove(r)) {
            r.action.markForDeletion();
        }
    }
}
