package app.callbacks

import com.google.android.gms.tasks.Tasks
import pending.PendingResult

object TaskChains {
    /** A PendingResult already completed with the value. */
    fun immediate(value: Any?): PendingResult = Tasks.forResult(value)
}
