package zenleren

import com.bs.doostino.app.activity.admin.zenleren.ZenleRenActivity

/**
 * Reaching the end of the market purchases list loads the next page. kind 0 is the only one
 * there is, ZenleRenActivity's list.
 */
class ShopScrollListener(@JvmField val activity: ZenleRenActivity, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.page++
        activity.loadShops()
    }
}
