/*
 * Data classes describe a listing of credit-shop packages, each with a coin price, a duration in
 * minutes, an effect key and a sort order.
 */
package com.bs.doostino.app.model

data class CreditShopPackageResponse(
    val operation: String,
    val packages: List<Package>
) {
    /**
     * Package, not the outer response, extends StatusResponse.
     */
    data class Package(
        val _id: String,
        val coinPrice: Int,
        val description: String,
        val durationMinutes: Int,
        val effectKey: String,
        val effectParams: EffectParams,
        val sortOrder: Int,
        val title: String
    ): StatusResponse() {
        /**
         * EffectParams declares no properties.
         */
        class EffectParams
    }
}
