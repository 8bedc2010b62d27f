/*
 * Keeps the owner's restoreEnabled flag in step with the lifecycle it observes: it is set true on
 * ON_START and false on ON_STOP.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class StartStopObserver implements LifecycleEventObserver {
    public final SavedStateAttacher owner;

    public StartStopObserver(SavedStateAttacher owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Other events such as ON_RESUME or ON_DESTROY leave the flag unchanged.
        if (event == Lifecycle.Event.ON_START) {
            owner.restoreEnabled = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            owner.restoreEnabled = false;
        }
    }
}
