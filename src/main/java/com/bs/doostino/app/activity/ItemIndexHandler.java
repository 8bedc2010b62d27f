/*
 * Adapts an index callback to sending a ready-made message. invoke treats its argument as an int
 * index into ReadyMessages' list and passes that message text and the same index to the stored
 * ChatSendConfirmCallback. It returns Unit, as a Kotlin function must.
 */
package com.bs.doostino.app.activity;

import app.chat.action.ChatSendConfirmCallback;
import kotlin.Unit;
import app.action.Function1;

public final class ItemIndexHandler implements Function1 {
    public final ChatSendConfirmCallback presenter;

    public ItemIndexHandler(ChatSendConfirmCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object it) {
        // The argument must be a boxed Integer within the list's bounds, otherwise the cast or the
        // get throws.
        int i = (int) it;
        String item = ReadyMessages.INSTANCE.getMessages().get(i);
        presenter.invoke(item, i);
        return Unit.INSTANCE;
    }
}
