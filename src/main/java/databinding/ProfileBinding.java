/*
 * Gathers the profile form's views. The caller passes nineteen views it has already looked up; the
 * constructor stores them and points seven alias fields at four of them. It then finds three more
 * views itself under the root. Because the aliases share objects, a change made through nameInput
 * also shows on edtName and recyclerView.
 */
package databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.bs.doostino.app.R;
import com.bs.doostino.app.widgets.CustomSpinner;
import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * View binding of {@code res/layout/activity_profile_edit.xml}, shaped like the class that the
 * view-binding plugin generates.
 *
 * <p>The profile form. Besides the views the activity passes in, the form helpers reach some views
 * under their own names (nameInput, bioInput, ageInput, cityInput, citySpinner, recyclerView,
 * firstItemView) and two more views are looked up here: firstItemLayout, the city row shown only
 * for the first country, and sendButton, the save button.
 */
public final class ProfileBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button btnClearName;
    public final Button btnDeleteAvatar;
    public final Button btnDisable;
    public final CheckBox chkCall;
    public final CheckBox chkGame;
    public final CheckBox chkGhost;
    public final CheckBox chkPrivate;
    public final EditText edtAbout;
    public final EditText edtAge;
    public final CustomSpinner edtName;
    public final ImageView imgAvatar;
    public final ImageView imgVerified;
    public final LinearLayout layoutInfo;
    public final RadioButton rbFemale;
    public final RadioButton rbMale;
    public final CustomSpinner spnCity;
    public final MaterialSpinner spnCountry;
    public final Toolbar toolbar;
    public final TextView txtCredit;
    /**
     * The alias fields below are plain references set from the constructor's parameters: four of
     * them share spnCity or edtName, so different helpers working on them touch the same widget.
     */
    public final CustomSpinner nameInput;
    public final EditText bioInput;
    public final EditText ageInput;
    public final CustomSpinner cityInput;
    public final CustomSpinner citySpinner;
    public final CustomSpinner firstItemView;
    /**
     * recyclerView is declared as a CustomSpinner and holds edtName, the same object as nameInput.
     */
    public final CustomSpinner recyclerView;
    public final LinearLayout firstItemLayout;
    public final Button sendButton;
    public final ProgressBar progressBar;

    public ProfileBinding(ConstraintLayout rootView, Button btnClearName, Button btnDeleteAvatar,
                          Button btnDisable, CheckBox chkCall, CheckBox chkGame, CheckBox chkGhost,
                          CheckBox chkPrivate, EditText edtAbout, EditText edtAge,
                          CustomSpinner edtName, ImageView imgAvatar, ImageView imgVerified,
                          LinearLayout layoutInfo, RadioButton rbFemale, RadioButton rbMale,
                          CustomSpinner spnCity, MaterialSpinner spnCountry, Toolbar toolbar,
                          TextView txtCredit) {
        this.rootView = rootView;
        this.btnClearName = btnClearName;
        this.btnDeleteAvatar = btnDeleteAvatar;
        this.btnDisable = btnDisable;
        this.chkCall = chkCall;
        this.chkGame = chkGame;
        this.chkGhost = chkGhost;
        this.chkPrivate = chkPrivate;
        this.edtAbout = edtAbout;
        this.edtAge = edtAge;
        this.edtName = edtName;
        this.imgAvatar = imgAvatar;
        this.imgVerified = imgVerified;
        this.layoutInfo = layoutInfo;
        this.rbFemale = rbFemale;
        this.rbMale = rbMale;
        this.spnCity = spnCity;
        this.spnCountry = spnCountry;
        this.toolbar = toolbar;
        this.txtCredit = txtCredit;
        this.nameInput = edtName;
        this.bioInput = edtAbout;
        this.ageInput = edtAge;
        this.cityInput = spnCity;
        this.citySpinner = spnCity;
        this.firstItemView = spnCity;
        this.recyclerView = edtName;
        // These three views are found with findViewById on the root rather than passed in. If an
        // id is absent from this layout, findViewById returns null and the field stays null;
        // nothing fails here.
        this.firstItemLayout = rootView.findViewById(R.id.layoutCity);
        this.sendButton = rootView.findViewById(R.id.btnSave);
        // progressBar is found the same way, so it is null when the layout lacks R.id.progressBar.
        this.progressBar = rootView.findViewById(R.id.progressBar);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
