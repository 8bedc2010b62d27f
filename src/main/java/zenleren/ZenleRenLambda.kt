package zenleren

import android.view.ViewGroup
import app.domaincheck.MiscUtils
import holders.PurchaseViewHolder
import sa.g_2

// Kind 0 creates a purchase row holder; any other kind joins elements into comma-separated text
class ZenleRenLambda(@JvmField val __lambdaKind: Int) : Ca.p_2<Any?, Any?, Any?> {
    override fun g(first: Any?, second: Any?): Any? {
        when (__lambdaKind) {
            0 -> {
        val parent = first as ViewGroup
        val viewType = second as Int
        return PurchaseViewHolder(MiscUtils.inflateView(parent, 2131558755, parent, false, "inflate(...)"))

            }
            else -> {
        val acc = first as String
        val p = second as g_2.a_2
        // An empty accumulator starts the text with no leading separator, so joining "a" then "b"
        // gives "a, b".
        return if (acc.isEmpty()) p.toString() else "${acc}, ${p}"
            }
        }
    }
}
