/*
 * Holds two scores with load and scan durations in milliseconds; toString prints them labelled,
 * each duration followed by " ms".
 */
package app.domaincheck

data class ScanScores(
        val nsfwScore: Float,
        val sfwScore: Float,
        val loadTimeMs: Long,
        val scanTimeMs: Long)  {
    override fun toString(): String {
        return ("nsfwScore:" + nsfwScore
                + ", sfwScore:" + sfwScore
                + ", TimeConsumingToLoadData:" + loadTimeMs.toString() + " ms"
                + ", TimeConsumingToScanData=" + scanTimeMs.toString() + " ms)")
    }
}
