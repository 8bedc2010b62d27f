/*
 * Data classes model a listing of user reports: the response wraps reports and a total count, and
 * each report pairs one reported user with the users who reported them.
 */
package com.bs.doostino.app.model

data class AdminUserReportResponse(
    val operation: String,
    val reports: List<Report>,
    val totalCount: Int
) {
    /**
     * reportCount is a String rather than a number, and deleting is the only var, so it is the one
     * field that can change after construction.
     */
    data class Report(
        val _id: String,
        val reason: List<String>,
        val regDate: String,
        val reportCount: String,
        val reportedUser: ReportUser,
        val reportedUserId: String,
        val reporters: List<ReportUser>,
        var deleting: Boolean
    ) {
        /**
         * ReportUser is the shape of both reportedUser and every entry in reporters.
         */
        data class ReportUser(
            val _id: String,
            val gender: String,
            val name: String,
            val picture: String,
            val picture256: String,
            val picture64: String
        )
    }
}
