/*
 * Pairs a snackbar with the action its button runs.
 */
package snackbaractions;

import android.view.View;

import com.bs.doostino.app.extra.TSnackbar.TSnackbar;

/**
 * Runs the snackbar's action, then dismisses the snackbar.
 */
public final class DismissingActionListener implements View.OnClickListener {
    public final TSnackbar snackbar;
    public final View.OnClickListener action;

    public DismissingActionListener(TSnackbar snackbar, View.OnClickListener action) {
        this.snackbar = snackbar;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The action runs first, with the clicked view, before dismiss is called; if it throws,
        // the snackbar stays up.
        action.onClick(view);
        snackbar.dismiss();
    }
}
