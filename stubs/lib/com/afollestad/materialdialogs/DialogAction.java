// Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs.DialogAction): the dialog's
// action buttons.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
