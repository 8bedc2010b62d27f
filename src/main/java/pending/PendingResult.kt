package pending

/** A result that completes later: Play services' Task under the name its callers use. */
typealias PendingResult = com.google.android.gms.tasks.Task<Any?>
