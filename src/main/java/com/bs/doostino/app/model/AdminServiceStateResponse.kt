package com.bs.doostino.app.model

/**
 * Measurements of one service endpoint, newest first (the chart plots them reversed); value is
 * what the chart plots.
 */
data class AdminServiceStateResponse(
    val result: List<Result>
) {
    data class Result(
        val value: Double
    )
}
