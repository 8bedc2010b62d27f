/*
 * Runnable that carries a kind code, a target and an argument, and acts on the kind when run. For
 * kind 0 it passes the activity and the number of loaded users to
 * SearchListActivity.onUsersLoaded.
 */
package app.searchlist;

import com.bs.doostino.app.activity.search.SearchListActivity;
import com.bs.doostino.app.model.Users;

public final class DispatchTask implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(int kind, Object target, Object argument, boolean ignored) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kind 0 returns from its case; any other kind falls through to the task completion path
        // after the switch.
        switch (this.kind) {
            case 0: {
                // For kind 0, target must be a Users and argument a SearchListActivity, or a cast
                // throws ClassCastException.
                SearchListActivity.onUsersLoaded((SearchListActivity) this.argument, ((Users) this.target).getUsers().size());
                return;
            }
        }
    }

    /**
     * Same fields as the first constructor, but argument comes first and kind second.
     */
    public DispatchTask(Object argument, int kind, Object target) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }
}
