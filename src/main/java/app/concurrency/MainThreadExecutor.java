/*
 * Runs submitted work through a BackgroundExecutor built over the given ExecutorService. It also
 * keeps a separate Executor that posts runnables onto the main thread's message queue.
 */
package app.concurrency;

import android.os.Handler;
import android.os.Looper;

import executor.BackgroundExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class MainThreadExecutor implements TaskRunner {

	/**
	 * Bound to the main looper explicitly, so construction works from any thread.
	 */
	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	public final Executor mainExecutor =
		new Executor() {
			@Override
			public final void execute(Runnable runnable) {
				mainHandler.post(runnable);
			}
		};

	public final BackgroundExecutor backgroundExecutor;

	public MainThreadExecutor(ExecutorService executorService) {
		backgroundExecutor = new BackgroundExecutor(executorService);
	}

	public final void execute(Runnable runnable) {
		backgroundExecutor.execute(runnable);
	}
}
