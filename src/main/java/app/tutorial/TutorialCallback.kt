package app.tutorial

import android.app.Activity

/**
 * The screen a tap-target tutorial runs on; its steps act on that activity.
 */
class TutorialCallback(@JvmField val activity: Activity)
