package app.payment

import android.app.Activity

/**
 * Holds the activity that opened a picker sheet, so the sheet's item handlers can reach it when
 * an item is picked.
 */
class PaymentHelper(@JvmField val activity: Activity)
