/*
 * Inflates a purchase row layout into a UserHolder, for use as an adapter's holder factory.
 */
package zenleren

import android.view.ViewGroup
import app.domaincheck.MiscUtils
import holders.UserHolder

// Creates a purchase row holder; ZenleRenActivity builds it with kind 0
class ZenleRenLambda(@JvmField val __lambdaKind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        // The when has only an else branch, so every kind value inflates the same row.
        when (__lambdaKind) {
            else -> {
        val parent = first as ViewGroup
        val viewType = second as Int
        // viewType is not used, and the row is inflated without being attached to the parent.
        return UserHolder(MiscUtils.inflateView(parent, 2131558755, parent, false, "inflate(...)"))

            }
        }
    }
}
