/*
 * Data classes that hold a transfer response: an operation label plus results split into received
 * and submitted transfers. Each transfer carries an integer amount, a date string and a user with
 * profile pictures and online status.
 */
package com.bs.doostino.app.model

data class TransferResponse(
    val operation: String,
    val results: Results
) {
    data class Results(
        val receives: List<Transfer>,
        val submits: List<Transfer>
    ) {
        /**
         * Only sent is a var, defaulting to false, so it can be flipped in place after parsing.
         */
        data class Transfer(
            val amount: Int,
            val id: String,
            val regDate: String,
            val user: User,
            var sent: Boolean = false
        ) {
            data class User(
                val gender: String,
                val id: String,
                val name: String,
                val online: Online,
                val picture: String,
                val picture256: String,
                val picture64: String
            ) {
                data class Online(
                    val lastSeen: String,
                    val status: Boolean
                )
            }
        }
    }
}
