package listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * The SMS Retriever could not start (no Play services, for one): the code is then typed by hand.
 */
public final class RetrieverFailureListener implements OnFailureListener {
    @Override
    public void onFailure(@NonNull Exception e) {
        Log.w("SmsRetriever", "could not start the SMS retriever", e);
    }
}
