package app.sync2;

import model.Channel;
import model.Options;

import java.io.Closeable;
import java.io.IOException;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the latest invalidation date per channel and notifies listeners when a date is recorded and again when it
 * is reached.
 */
public final class InvalidationTracker implements Closeable {

    public final ConcurrentHashMap<Channel, Date> lastInvalidated = new ConcurrentHashMap<>();

    public final CopyOnWriteArrayList<InvalidationListener> listeners = new CopyOnWriteArrayList<>();

    public final Options options;

    public Timer timer = null;

    public final locks.ScopedLock lock = new locks.ScopedLock();

    public final ItemHolder keyGuard = ItemHolder.INSTANCE;


    /**
     * Initializes an InvalidationTracker.
     */
    public InvalidationTracker(Options options) {
        this.options = options;
    }

    /**
     * Records the invalidation date for the given channel unless a date at least as late is already stored.
     */
    public final void recordInvalidation(final Channel esr, final Date timestamp) {
        Date lastInvalidated = this.lastInvalidated.get(esr);
        // Keep the stored date if the new one is not later.
        if (lastInvalidated != null && !timestamp.after(lastInvalidated)) return;
        this.lastInvalidated.put(esr, timestamp);
        // Notify the listeners now.
        for (final InvalidationListener listener : listeners) listener.onInvalidated();
        // Notify them again once the recorded date is reached.
        try (locks.ScopedLock.Handle ignored = lock.acquire()) {
            if (timer == null) timer = new Timer(true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    for (final InvalidationListener listener : listeners) listener.onInvalidated();
                }
            }, timestamp);
        }
    }

    /**
     * Determines if the given channel, or all channels, are invalidated until a date that has not yet passed.
     */
    public final boolean isInvalidated(Channel esr) {
        Date now = new Date(System.currentTimeMillis());
        Date invalidatedDate = lastInvalidated.get(Channel.All);
        // A date stored for all channels applies to every channel.
        if (invalidatedDate != null && !now.after(invalidatedDate)) return true;
        // An unknown channel is only covered by the date for all channels.
        if (!Channel.Unknown.equals(esr)) {
            invalidatedDate = lastInvalidated.get(esr);
            // The channel stays invalidated until its stored date has passed.
            if (invalidatedDate != null) return !now.after(invalidatedDate);
        }
        return false;
    }

    /**
     * Cancels the timer and removes all listeners.
     */
    @Override
    public final void close() throws IOException {
        try (locks.ScopedLock.Handle ignored = lock.acquire()) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
        listeners.clear();
    }

    public interface InvalidationListener {
        void onInvalidated();
    }
}
