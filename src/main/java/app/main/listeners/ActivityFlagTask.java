/*
 * A Runnable bound to a MainActivity and an int code, letting one class act as two separate tasks
 * on that activity.
 */
package app.main.listeners;

import com.bs.doostino.app.activity.main.MainActivity;

public final class ActivityFlagTask implements Runnable {
    public final MainActivity activity;
    /**
     * Only 0 has its own branch; every other value, negative ones included, falls to default.
     */
    public final int action;

    public ActivityFlagTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Action 0 clears the back-press flag, any other action shows the tooltip
        switch (action) {
            case 0:
                activity.backPressedOnce = false;
                break;
            default:
                MainActivity.showCreditTooltip(activity);
                break;
        }
    }
}
