/*
 * Holds an admin chart reply: an operation string and a list of per-day results, each with five
 * integer counts.
 */
package com.bs.doostino.app.model

data class AdminChartResponse(
    val operation: String,
    val result: List<Result>
) {
    data class Result(
        val day: String,
        val value: Value
    ) {
        data class Value(
            val activeUser: Int,
            val cafe: Int,
            val google: Int,
            val googleichat: Int,
            val myket: Int
        )
    }
}
