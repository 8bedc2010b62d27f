// Stand-in for the R class of recorderview (com.github.tougee:audiorecorderview), which no
// registry serves. Like a library's R in an app build, its ids are the app's merged ones; the two
// drawables are in src/main/res/drawable.
package com.tougee.recorderview;

public final class R {
    public static final class drawable {
        public static final int ic_send_white_24dp = com.bs.doostino.app.R.drawable.ic_send_white_24dp;
        public static final int lock_round = com.bs.doostino.app.R.drawable.lock_round;
    }
}
