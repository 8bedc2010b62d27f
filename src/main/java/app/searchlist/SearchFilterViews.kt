/*
 * Holds nullable references to one search filter's views, its query text and its filter listener.
 * AgeRangeListener writes ageLabel, and ClickDispatcher kind 0 clicks switchFirst, so both rely on
 * these fields being assigned first.
 */
package app.searchlist

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.bs.doostino.app.activity.search.SearchListActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import com.innovattic.rangeseekbar.RangeSeekBar

class SearchFilterViews {
    var radioFirst: RadioButton? = null
    var radioSecond: RadioButton? = null
    var radioThird: RadioButton? = null
    var radioFourth: RadioButton? = null
    var switchFirst: SwitchMaterial? = null
    /**
     * JvmField makes switchSecond a plain public field for Java callers instead of a getter and
     * setter pair.
     */
    @JvmField
    var switchSecond: SwitchMaterial? = null
    var viewFirst: View? = null
    var viewSecond: View? = null
    var ageRangeSeekBar: RangeSeekBar? = null
    var ageLabel: TextView? = null
    var viewThird: View? = null
    var queryText: String? = null
    var filterListener: SearchListActivity.FilterListener? = null
}
