package databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.viewbinding.ViewBinding;
import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * View binding of {@code res/layout/dialog_select_server.xml}, shaped like the class that the
 * view-binding plugin generates.
 *
 * <p>The admin's bottom sheet for the payment-gateway flavour: a spinner of flavours, a radio
 * group and the confirm button.
 */
public final class DialogSelectServerBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btnConfirm;
    public final RadioGroup radioGroup;
    public final MaterialSpinner spinner;

    public DialogSelectServerBinding(LinearLayout rootView, Button btnConfirm, RadioGroup radioGroup,
                                     MaterialSpinner spinner) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.radioGroup = radioGroup;
        this.spinner = spinner;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
