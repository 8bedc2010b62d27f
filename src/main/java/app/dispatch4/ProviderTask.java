/*
 * Supplier that acts on the kind given at construction. Kind 0 returns a DispatchRunnable of kind
 * 0 bound to the audio record view. Any other kind builds a key from the passcode view's context
 * with the AES256_GCM scheme. It then returns the result of A1.a_2.a called with that context, the
 * key and two scheme constants.
 */
package app.dispatch4;

import android.view.ViewGroup;

import com.bs.doostino.app.widgets.PasscodeView;
import com.tougee.recorderview.AudioRecordView;

public final class ProviderTask implements Ca.a_2 {

    public final int kind;
    public final ViewGroup source;

    public ProviderTask(ViewGroup source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ViewGroup audiorecordview = this.source;
                int i = AudioRecordView.D;
                return new DispatchRunnable((AudioRecordView) audiorecordview, 0);
            default:
                PasscodeView passcodeview = (PasscodeView) this.source;
                int i2 = PasscodeView.DEFAULT_FLAGS;

                // Any throwable from building the key or from the final call is rethrown
                // unchanged, even though invoke declares no checked exceptions.
                try {
                    A1.b_2.a_2 builder = new A1.b_2.a_2(passcodeview.getContext());
                    builder.b(A1.b_2.b_3.AES256_GCM);
                    A1.b_2 masterKey = builder.a();

                    return A1.a_2.a(passcodeview.getContext(), masterKey, A1.a_2.c_2.AES256_SIV, A1.a_2.d_2.AES256_GCM);
                } catch (Throwable thrown) {
                    // The throw keyword only satisfies the compiler, because sneakyThrow throws
                    // and never returns.
                    throw sneakyThrow(thrown);
                }
        }
    }

    // Rethrows checked exceptions from the encryption setup without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates with its own
        // type.
        throw (T) thrown;
    }
}
