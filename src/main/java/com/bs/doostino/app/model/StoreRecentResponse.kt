/*
 * Recent store purchases: a count and operation label with the purchase list, each purchase
 * nesting its package and buyer.
 */
package com.bs.doostino.app.model

data class StoreRecentResponse(
    val count: Int,
    val operation: String,
    val purchases: List<Purchase>
) {
    data class Purchase(
        val id: String,
        val `package`: Package,
        val purchasedAt: String,
        val user: Users.User
    ) {
        data class Package(
            val description: String,
            val id: String,
            val subscribeType: String,
            val title: String,
            val type: String
        )
    }
}
