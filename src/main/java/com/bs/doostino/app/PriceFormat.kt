package com.bs.doostino.app

/**
 * Amounts are kept in rials; shown in tomans (a tenth) with grouping: 125000 gives "12,500".
 */
fun Int.toToman(): String = AppUiUtils.formatNumber(this / 10)
