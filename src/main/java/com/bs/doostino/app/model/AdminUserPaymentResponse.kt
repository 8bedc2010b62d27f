/*
 * Holds an admin listing of user purchases: each Payment record nests the bought package, its
 * payment transaction and the buyer with online state, with totals in Stats, and the whole
 * inherits the fields of StatusResponse.
 */
package com.bs.doostino.app.model

data class AdminUserPaymentResponse(
        val payments: List<Payment>,
        val stats: Stats
) : StatusResponse() {
    /**
     * One purchase record; regDate and expireDate stay plain strings, and package is
     * backtick-quoted because it is a Kotlin keyword.
     */
    data class Payment(
            val applyed: Int,
            val count: Int,
            val discount: Int,
            val id: String,
            val isSpecial: Boolean,
            val oneBuy: Boolean,
            val `package`: Package,
            val payment: Payment,
            val price: Int,
            val regDate: String,
            val expireDate: String,
            val type: String,
            val user: User
    ) {
        data class Package(
                val description: String,
                val id: String,
                val title: String
        )

        /**
         * Inside the outer Payment, the field typed Payment resolves to this nested class, which
         * holds the transaction rather than the purchase record.
         */
        data class Payment(
                val id: String,
                val payDate: String,
                val purchaseToken: String,
                val status: Boolean,
                val type: String
        )

        data class User(
                val avatar: String,
                val gender: String,
                val id: String,
                val name: String,
                val online: Online
        ) {
            data class Online(
                    val lastSeen: String,
                    val status: Boolean
            )
        }
    }

    /**
     * totalAmount is a Float, although each record's price is an Int.
     */
    data class Stats(
            val totalCount: Int,
            val totalAmount: Float
    )
}
