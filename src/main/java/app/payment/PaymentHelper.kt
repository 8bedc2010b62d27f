package app.payment

import android.app.Activity

/**
 * Carries the screen that opened the image-picking sheet (MenuListener) to the sheet's rows, so a
 * tapped row can ask that screen's permissions.
 */
class PaymentHelper(val activity: Activity)
