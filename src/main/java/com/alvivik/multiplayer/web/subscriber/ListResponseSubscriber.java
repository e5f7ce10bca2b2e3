/*
 * Adapts ResponseSubscriber to responses whose payload is a List<T>, keeping its error handling
 * and retry command, and reports isCheckNetwork() as false.
 */
package com.alvivik.multiplayer.web.subscriber;

import com.alvivik.common.base.web.HttpResponse;
import com.alvivik.common.base.web.OnResponseListener;
import com.alvivik.common.command.ReplyCommand;

import java.util.List;

public class ListResponseSubscriber<T, R extends HttpResponse<List<T>>> extends ResponseSubscriber<List<T>, R> {

    public ListResponseSubscriber(OnResponseListener<List<T>> listener, ReplyCommand command) {
        super(listener, command);
    }

    @Override
    public boolean isCheckNetwork() {
        return false;
    }
}
