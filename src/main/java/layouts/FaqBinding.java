package layouts;

import android.widget.Button;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.bs.doostino.app.extra.DropdownTextView;

/**
 * The views of {@code res/layout/activity_faq.xml} that the help page keeps: it fills each field
 * after looking the view up. content is the help text.
 */
public final class FaqBinding {
    public ConstraintLayout root;
    public Button button;
    public DropdownTextView content;
    public Toolbar toolbar;
}
