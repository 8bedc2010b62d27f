package app.dispatch4;

import android.view.ViewGroup;

import com.bs.doostino.app.widgets.PasscodeView;

import kotlin.jvm.functions.Function0;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

/**
 * Returns the encrypted passcode preferences, built with an AES256_GCM key.
 */
public final class ProviderTask implements Function0<Object> {

    public final int kind;
    public final ViewGroup source;

    public ProviderTask(ViewGroup source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default:
                // source must be a PasscodeView, or the cast throws.
                PasscodeView passcodeview = (PasscodeView) this.source;

                try {
                    MasterKey.Builder builder = new MasterKey.Builder(passcodeview.getContext());
                    builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
                    MasterKey masterKey = builder.build();

                    return EncryptedSharedPreferences.create(passcodeview.getContext(), "passcode_prefs", masterKey, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
        }
    }

    // Rethrows checked exceptions from the encryption setup without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
