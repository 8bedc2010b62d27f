package app.chat.ui

import com.bs.doostino.app.model.PackageResponse
import com.bs.doostino.app.model.Users
import java.util.Comparator

class UserComparator(
    val mode: Int,
) : Comparator<Any?> {

    /**
     * Mode 0 puts users with an avatar before users without one; other modes order packages by count.
     */
    override fun compare(
        lhs: Any?,
        rhs: Any?,
    ): Int {
        when (mode) {
            0 -> {
                // false sorts before true, so a user with an avatar (false) comes before one
                // without (true).
                return compareValues((lhs as Users.User).avatar == null, (rhs as Users.User).avatar == null)
            }
            else -> {
                // Ascending by count.
                return compareValues((lhs as PackageResponse.Package).count, (rhs as PackageResponse.Package).count)
            }
        }
    }
}
