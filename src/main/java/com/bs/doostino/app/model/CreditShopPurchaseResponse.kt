/*
 * Data class holds a purchase result: a credit count, an effect key and an activeUntil time, with
 * a nested slot.
 */
package com.bs.doostino.app.model

data class CreditShopPurchaseResponse(
    val activeUntil: String,
    val credit: Int,
    val creditShopSlot: CreditShopSlot,
    val effectKey: String
) : StatusResponse() {
    /**
     * The slot pairs its own activeUntil with a packageId.
     */
    data class CreditShopSlot(
        val activeUntil: String,
        val packageId: String
    )
}
