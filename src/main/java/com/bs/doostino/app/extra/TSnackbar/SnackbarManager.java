/*
 * Queues snackbars through a process-wide singleton that holds at most two records, the current
 * one and the next, each reaching its snackbar's Callback through a weak reference. The snackbar
 * reports back: onShown starts the timeout for the current record, and onDismissed promotes the
 * next record and calls its show. Timeouts are messages on a main-looper Handler whose token is
 * the record itself, so removing a record's messages cancels its timeout. dismiss and a timeout
 * both end in the callback's dismiss; every change to the two records is made under mLock.
 */
package com.bs.doostino.app.extra.TSnackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Keeps one TSnackbar on screen at a time: a new one waits until the current one is dismissed,
 * and a shown one is dismissed when its duration runs out.
 */
public final class SnackbarManager {
    private static final int MSG_TIMEOUT = 0;
    private static final int SHORT_DURATION_MS = 1500;
    /**
     * Used for LENGTH_LONG and for any negative duration other than the two special codes.
     */
    private static final int LONG_DURATION_MS = 2750;
    private static SnackbarManager instance;

    public final Object mLock = new Object();
    /**
     * Bound to the main looper, so handleTimeout always runs on the main thread.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == MSG_TIMEOUT) {
                handleTimeout((SnackbarRecord) message.obj);
                return true;
            }
            return false;
        }
    });
    public SnackbarRecord mCurrentSnackbar;
    public SnackbarRecord mNextSnackbar;

    public interface Callback {
        void show();

        void dismiss(int event);
    }

    public static final class SnackbarRecord {
        public final WeakReference<Callback> callback;
        public int duration;

        public SnackbarRecord(int duration, Callback callback) {
            // Weak, so the manager does not keep a snackbar and its views alive; a cleared
            // reference counts as a snackbar that is already gone.
            this.callback = new WeakReference<>(callback);
            this.duration = duration;
        }

        boolean isSnackbar(Callback callback) {
            // Compares identity; a null callback never matches a record.
            return callback != null && this.callback.get() == callback;
        }
    }

    public static synchronized SnackbarManager getInstance() {
        if (instance == null) instance = new SnackbarManager();
        return instance;
    }

    public boolean isCurrentSnackbar(Callback callback) {
        return mCurrentSnackbar != null && mCurrentSnackbar.isSnackbar(callback);
    }

    private boolean isNextSnackbar(Callback callback) {
        return mNextSnackbar != null && mNextSnackbar.isSnackbar(callback);
    }

    /**
     * Asks the record's snackbar to go away; false when it is already gone.
     */
    public static boolean cancelSnackbarLocked(SnackbarRecord record, int event) {
        Callback callback = record.callback.get();
        if (callback == null) return false;
        callback.dismiss(event);
        return true;
    }

    public void dismiss(Callback callback, int event) {
        synchronized (mLock) {
            if (isCurrentSnackbar(callback)) {
                // The current record is being dismissed now, so its pending timeout is dropped to
                // keep it from firing a second dismiss.
                mHandler.removeCallbacksAndMessages(mCurrentSnackbar);
                cancelSnackbarLocked(mCurrentSnackbar, event);
            } else if (isNextSnackbar(callback)) {
                cancelSnackbarLocked(mNextSnackbar, event);
            }
        }
    }

    public void onShown(Callback callback) {
        synchronized (mLock) {
            if (isCurrentSnackbar(callback)) scheduleTimeoutLocked(mCurrentSnackbar);
        }
    }

    public void onDismissed(Callback callback) {
        synchronized (mLock) {
            if (isCurrentSnackbar(callback)) {
                mCurrentSnackbar = null;
                if (mNextSnackbar != null) {
                    mCurrentSnackbar = mNextSnackbar;
                    mNextSnackbar = null;
                    Callback next = mCurrentSnackbar.callback.get();
                    // When the next snackbar is already gone, current is cleared again so the
                    // queue empties instead of holding a record nothing will dismiss.
                    if (next != null) next.show();
                    else mCurrentSnackbar = null;
                }
            } else if (isNextSnackbar(callback)) {
                mNextSnackbar = null;
            }
        }
    }

    public void scheduleTimeoutLocked(SnackbarRecord record) {
        if (record.duration == TSnackbar.LENGTH_INDEFINITE) return;
        // Positive values are milliseconds; LENGTH_SHORT (-1) gives 1500; LENGTH_LONG (0) falls
        // through to 2750. A duration of 4000 waits 4000 ms.
        int duration = LONG_DURATION_MS;
        if (record.duration > 0) duration = record.duration;
        else if (record.duration == TSnackbar.LENGTH_SHORT) duration = SHORT_DURATION_MS;
        // Drops an earlier timeout for this record, so a repeated onShown restarts the wait rather
        // than adding a second message.
        mHandler.removeCallbacksAndMessages(record);
        mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_TIMEOUT, record), duration);
    }

    private void handleTimeout(SnackbarRecord record) {
        synchronized (mLock) {
            // The record may have been dismissed and replaced before its message arrived; only a
            // record still held here is dismissed, with event 2.
            if (mCurrentSnackbar == record || mNextSnackbar == record) cancelSnackbarLocked(record, 2);
        }
    }
}
