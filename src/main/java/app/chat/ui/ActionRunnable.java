/*
 * Holds a target and an action code and, when run, dispatches on the code; code 0 refreshes a
 * ChatListFragment's chat list.
 */
package app.chat.ui;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((ChatListFragment) this.target).refreshChatList();
                return;
        }
    }
}
