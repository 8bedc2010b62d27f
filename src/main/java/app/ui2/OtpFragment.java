/*
 * Shows one wizard page that takes a typed code, with a resend button that a countdown can lock.
 * onAttach takes the page lookup from the host activity, and onCreate resolves the Page named by
 * the "key" argument. onCreateView fills the titles and hint and restores the saved input, then
 * onViewCreated starts copying every edit back into the page's data. startResendCountdown disables
 * resend and shows the time left until it runs out.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bs.doostino.app.R;

import wizard.Page;

public class OtpFragment extends Fragment {
    public View rootView;

    /**
     * Set in onAttach and cleared in onDetach, so it is only valid while attached.
     */
    public PageFragmentCallbacks callbacks;

    public Page page;

    public EditText input;
    public TextView remainingText;

    public Button resendButton;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        if (!(activity instanceof PageFragmentCallbacks)) {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }

        callbacks = (PageFragmentCallbacks) activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must exist and carry "key", or this throws before any view is built.
        String key = getArguments().getString("key");
        // Works because onAttach runs before onCreate and has already set callbacks.
        page = callbacks.getPage(key);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_page_otp, container, false);
        ((TextView) rootView.findViewById(android.R.id.title)).setText(page.title);
        ((TextView) rootView.findViewById(R.id.subtitle)).setText(page.subtitle);

        resendButton=(Button) rootView.findViewById(R.id.btnReSend);
        resendButton.setOnClickListener(new ResendClickListener(this, 0));
        ((TextView) rootView.findViewById(R.id.hint)).setText(page.hint);

        remainingText=(TextView)rootView.findViewById(R.id.txtRemain);

        input=(EditText) rootView.findViewById(R.id.editTextInput);
        // Restored here, before onViewCreated adds the watcher, so putting back the saved text
        // does not report a data change.
        input.setText(page.data.getString("_"));

        return rootView;
    }

    /**
     * Example: startSeconds 90 gives a 90000 ms timer ticking every second; at 65000 ms left,
     * secondsLeft is 65, minutes 1, seconds 5, so the label reads "1:05" plus a fixed suffix.
     */
    public final void startResendCountdown(int startSeconds) {
        resendButton.setEnabled(false);

        new CountDownTimer(startSeconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long secondsLeft = millisUntilFinished / 1000;
                int minutes = (int) (secondsLeft / 60);
                int seconds = (int) (secondsLeft % 60);

                // Format the time as minutes:seconds
                String timeFormatted = String.format("%02d", seconds); // Format seconds to two digits
                // The minutes are not padded, only the seconds are, so 125 s shows "2:05".
                remainingText.setText(minutes + ":" + timeFormatted + " تا ارسال مجدد");
                remainingText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                // When the timer finishes, enable the resend button
                remainingText.setVisibility(View.GONE);
                // Only here does resend become usable again after a countdown starts.
                resendButton.setEnabled(true);
            }
        }.start();
    }

    /**
     * The pager drops the page's view when it rebuilds its pages and may add this fragment again
     * later: with no view, there is no keyboard to hide in setMenuVisibility.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        input = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Drops the activity reference so a detached fragment does not hold it.
        callbacks = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each edit is written to page.data under "_" and announced through the page's own
        // callbacks, not this fragment's.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An editable of null stores a null value under "_".
                page.data.putString(
                        "_", (editable != null) ? editable.toString() : null);
                page.callbacks.onPageDataChanged(page);
            }
        });
    };

    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // input is null before onCreateView and after onDestroyView, so this also keeps getView()
        // from being used when there is no view.
        if (input != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when the page becomes invisible; becoming visible does
            // not show it.
            if (!menuVisible) {
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
    }
}
