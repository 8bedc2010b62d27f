package settingadmin

import android.view.LayoutInflater
import android.view.ViewGroup
import app.action.Function2
import settingholder.SettingViewHolder

/**
 * Makes the rows of the admin settings list, a two-line row each. kind 0 is that list, the only
 * caller; the adapter's view type is not used.
 */
class SettingViewHolderFactory(val kind: Int) : Function2<ViewGroup, Int, SettingViewHolder> {

    override fun apply(p1: ViewGroup, p2: Int): SettingViewHolder =
        SettingViewHolder(
            LayoutInflater.from(p1.context).inflate(android.R.layout.simple_list_item_2, p1, false)
        )
}
