/*
 * Marker objects that StateFlowSlot stores in its waiter for the idle and pending states.
 */
package app.stateflow

import E7.N_2

object StateFlowSymbols {
    @JvmField
    val noneSymbol = N_2("NONE")
    @JvmField
    val pendingSymbol = N_2("PENDING")
}
