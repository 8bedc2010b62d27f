/*
 * Supplies RandomBase with the calling thread's ThreadLocalRandom on every access.
 */
package util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomBase() {
    override val impl: Random
        get() = ThreadLocalRandom.current()
}
