/*
 * A countdown gate built on the synchronizer's atomic state: increment raises a count, each shared
 * release lowers it, and shared acquirers pass only while the count is zero.
 */
package app.sync2;

import java.util.concurrent.locks.AbstractQueuedSynchronizer;

public final class Latch {

    public final Gate gate = new Gate();

    /** Shared-mode gate that lets acquirers through only while the count is zero. */
    public static final class Gate extends AbstractQueuedSynchronizer {

        public Gate() {
            setState(UNLOCKED);
        }

        public static int stateOf(Gate gate) {
            return gate.getState();
        }

        /**
         * Retries compare-and-set until the increment lands with no concurrent change in between.
         */
        public static void increment(Gate gate) {
            for (;;) {
                int n = gate.getState();

                if (gate.compareAndSetState(n, n + 1)) {
                    break;
                }
            }
        }

        @Override
        public final int tryAcquireShared(int __) {
            return getState() == UNLOCKED ? 1 : -1;
        }

        @Override
        public final boolean tryReleaseShared(int __) {
            for (;;) {
                int n = getState();

                // Releasing at zero changes nothing and wakes no one.
                if (n == UNLOCKED) {
                    return false;
                }

                int nn = n - 1;

                if (compareAndSetState(n, nn)) {
                    // True only on the step to zero; for example 2 to 1 gives false and 1 to 0
                    // gives true, which wakes waiting acquirers.
                    return nn == UNLOCKED;
                }
            }
        }

        public static final int UNLOCKED = 0;
    }
}
