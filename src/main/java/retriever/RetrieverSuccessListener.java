package retriever;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The SMS Retriever window has opened: the code SMS can now arrive.
 */
public final class RetrieverSuccessListener implements OnSuccessListener<Void> {
    @Override
    public void onSuccess(Void unused) {
        Log.i("SmsRetriever", "waiting for the code SMS");
    }
}
