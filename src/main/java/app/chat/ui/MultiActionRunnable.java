/*
 * Dispatches on an action code to one of several unrelated targets; the target's runtime type must
 * match the code, or the cast throws ClassCastException.
 */
package app.chat.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.shop.ShopActivity;
import com.bs.doostino.app.extra.DropdownTextView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MultiActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public MultiActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((ChatListFragment) this.target).refreshChatList();
                return;
            case 2:
                DropdownTextView.updateDropdown((DropdownTextView) this.target);
                return;
            // Every code other than 0 and 2, including 1, treats the target as MainActivity and
            // sets tab 1's badge count to 1.
            default:
                ((MainActivity) this.target).setTabBadgeCount(1, 1);
                return;
        }
    }
}
