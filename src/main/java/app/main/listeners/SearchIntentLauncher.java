package app.main.listeners;

import android.content.Intent;

import app.action.Function0;
import kotlin.Unit;

import com.bs.doostino.app.activity.main.MainActivity;

/**
 * A Function0 that starts a prepared search Intent from MainActivity, tagging it with the
 * activity's current search type.
 */
public final class SearchIntentLauncher implements Function0 {
    public final Intent intent;
    public final MainActivity activity;

    public SearchIntentLauncher(Intent intent, MainActivity activity) {
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        String str = mainActivity.searchType;
        Intent intent = this.intent;
        // searchType is read when invoke runs, not at construction, and the same Intent object
        // gets the extra each time.
        intent.putExtra("SearchType", str);
        mainActivity.startActivity(intent);
        // Returns Unit because the callback's value is not used.
        return Unit.INSTANCE;
    }
}
