package app.main.listeners

import android.content.Intent
import android.view.View
import app.menu.ChatMenu
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.search.SearchListActivity

class SearchClickListener : View.OnClickListener {

    private var filters: MainActivity.SearchFilters? = null
    private var genderState: ChatMenu? = null
    private var activity: MainActivity? = null

    constructor(filters: MainActivity.SearchFilters?, genderState: ChatMenu, activity: MainActivity?) {
        this.filters = filters
        this.genderState = genderState
        this.activity = activity
    }

    override fun onClick(v: View) {
        // If neither radio is checked, gender stays null and the Gender extra is sent as null.
        var gender: String? = null
        if (filters!!.maleRadio?.isChecked == true) {
            gender = "male"
        } else if (filters!!.femaleRadio?.isChecked == true) {
            gender = "female"
        }

        // The chosen gender is also stored on the shared filters object.
        filters!!.title = gender
        genderState!!.close()

        val intent = Intent(activity!!, SearchListActivity::class.java)
        intent.putExtra("SearchType", "custom")
        intent.putExtra("Gender", filters!!.title)
        // The seek bar values are offsets from age 18
        intent.putExtra("MinAge", filters!!.ageRange!!.getMinThumbValue() + 18)
        // Same 18-year offset: thumb value 0 sends 18, and 42 sends 60.
        intent.putExtra("MaxAge", filters!!.ageRange!!.getMaxThumbValue() + 18)
        // Extras are filled in this pairing: onlineRadio to InCity, photoRadio to InProvince,
        // privateSwitch to IsGallery, verifiedSwitch to IsOnline.
        intent.putExtra("InCity", filters!!.onlineRadio!!.isChecked())
        intent.putExtra("InProvince", filters!!.photoRadio!!.isChecked())
        intent.putExtra("IsGallery", filters!!.privateSwitch!!.isChecked())
        intent.putExtra("IsOnline", filters!!.verifiedSwitch!!.isChecked())
        activity!!.startActivity(intent)
    }
}
