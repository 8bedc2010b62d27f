/*
 * Turns the search filter popup's state into a SearchListActivity launch. It reads the gender
 * radio buttons, saves the choice into filters and dismisses the popup. It then passes gender, the
 * age range and four boolean filters as extras, with SearchType set to custom.
 */
package app.main.listeners

import android.content.Intent
import android.view.View
import com.zyyoona7.popup.EasyPopup
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.search.SearchListActivity

class SearchClickListener : View.OnClickListener {

    private var filters: MainActivity.SearchFilters? = null
    private var genderState: EasyPopup? = null
    private var activity: MainActivity? = null

    constructor(filters: MainActivity.SearchFilters?, genderState: EasyPopup, activity: MainActivity?) {
        this.filters = filters
        this.genderState = genderState
        this.activity = activity
    }

    override fun onClick(v: View) {
        // Gender stays null when neither radio is checked. Male is tested first, so it wins if
        // both report checked.
        var gender: String? = null
        if (filters!!.radioMale?.isChecked == true) {
            gender = "male"
        } else if (filters!!.radioFemale?.isChecked == true) {
            gender = "female"
        }

        // Gender is written to filters before being read back for the extra, so the filters object
        // keeps the last choice.
        filters!!.selectedValue = gender
        genderState!!.dismiss()

        val intent = Intent(activity!!, SearchListActivity::class.java)
        intent.putExtra("SearchType", "custom")
        intent.putExtra("Gender", filters!!.selectedValue)
        // The seek bar values are offsets from age 18
        intent.putExtra("MinAge", filters!!.ageRangeBar!!.minThumbValue + 18)
        intent.putExtra("MaxAge", filters!!.ageRangeBar!!.maxThumbValue + 18)
        // Extras are filled in this pairing: radioMyCountry to InCity, radioAllCountries to
        // InProvince, switchVip to IsGallery, switchOnline to IsOnline.
        intent.putExtra("InCity", filters!!.radioMyCountry!!.isChecked())
        intent.putExtra("InProvince", filters!!.radioAllCountries!!.isChecked())
        intent.putExtra("IsGallery", filters!!.switchVip!!.isChecked())
        intent.putExtra("IsOnline", filters!!.switchOnline!!.isChecked())
        activity!!.startActivity(intent)
    }
}
