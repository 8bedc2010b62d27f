// Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs.GravityEnum): where a
// dialog's title, content and list items sit.
package com.afollestad.materialdialogs;

public enum GravityEnum {
    START,
    CENTER,
    END
}
