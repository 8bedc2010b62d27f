// Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs.Theme): a light or a dark
// dialog.
package com.afollestad.materialdialogs;

public enum Theme {
    LIGHT,
    DARK
}
