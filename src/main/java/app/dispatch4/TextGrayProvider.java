/*
 * Supplier that returns what w0.a_2.b_2.a gives for the bound view's context and the text_gray
 * color id. It is looked up again on each call.
 */
package app.dispatch4;

import com.tougee.recorderview.R$color;
import com.tougee.recorderview.RecordCircleView;

public final class TextGrayProvider implements Ca.a_2 {

    public final RecordCircleView view;

    public TextGrayProvider(RecordCircleView view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        int i = RecordCircleView.z;
        return w0.a_2.b_2.a(this.view.getContext(), R$color.text_gray);
    }
}
