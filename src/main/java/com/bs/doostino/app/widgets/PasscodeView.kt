/*
 * Shows a four-dot PIN pad that does one of two things: it sets a passcode, typed twice and stored
 * under user_passcode in encrypted preferences, or it checks typed digits against that stored
 * value. Key, delete and fingerprint taps go to listener objects that are given this view.
 * handleInput judges passcodeInput according to mode and reports through callback. Assigning mode
 * resets the pending first entry, the input, the error and the title, and construction switches to
 * SET when nothing is stored.
 */
package com.bs.doostino.app.widgets

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.chat.ui.FingerPrintClickListener
import app.domaincheck.vibrate
import app.story.credit.RoutedClickListener
import app.task.DelayedAction
import app.ui.handlers.DispatchClickListener
import com.bs.doostino.app.R

class PasscodeView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    // The same encrypted store that PasscodeChecker and the settings read the passcode from.
    private val prefs: SharedPreferences = EncryptedSharedPreferences.create(
        context, "passcode_prefs",
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    /**
     * Digits typed so far; handleInput reads them, and updateDots draws one filled dot per
     * character.
     */
    val passcodeInput = StringBuilder()
    /**
     * First SET entry awaiting confirmation; null means the next SET call to handleInput records a
     * first entry instead of comparing.
     */
    private var savedPasscode: String? = null
    private val dotViews = mutableListOf<View>()
    var callback: PinCallback? = null
    private val keypadLetters = mapOf(
        "1" to "",
        "2" to "ABC",
        "3" to "DEF",
        "4" to "GHI",
        "5" to "JKL",
        "6" to "MNO",
        "7" to "PQRS",
        "8" to "TUV",
        "9" to "WXYZ",
        "0" to "+"
    )

    private val imgFingerPrint : ImageView
    /**
     * Setting false disables the icon and dims it to 0.2 alpha; setting true re-enables it at full
     * opacity.
     */
    var fingerPrint: Boolean
        get() = false
        set(value) {
            imgFingerPrint.isEnabled = value
            val alpha = if (value) 1f else 0.2f
            imgFingerPrint.alpha = alpha
        }

    /**
     * Zero or less turns off the countdown, so remaining becomes -1 and the error shows no count.
     */
    var maxAttempts: Int = 5
    /**
     * Only a correct VERIFY entry resets this; changing mode leaves it untouched.
     */
    private var failedAttempts = 0

    private val tvTitle: TextView
    private val tvDelete: ImageView
    private val tvError: TextView
    /**
     * The setter runs on every assignment, even of the current value, so any mode change discards
     * a half-entered code.
     */
    var mode: PinMode = PinMode.VERIFY
        set(value) {
            field = value
            savedPasscode = null      // ✅ ریست مرحله تأیید
            clearInput()              // ✅ پاک کردن ورودی
            clearError()
            updateTitle()
            updateTitle()             // ✅ آپدیت عنوان
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.passcode_view, this, true)
        imgFingerPrint = findViewById(R.id.imgFingerPrint)
        imgFingerPrint.setOnClickListener(FingerPrintClickListener(this, 2))
        tvTitle = findViewById(R.id.tvTitle)
        tvDelete = findViewById(R.id.imgDelete)
        tvError = findViewById(R.id.tvError)

        dotViews.apply {
            add(findViewById(R.id.viewDot1))
            add(findViewById(R.id.viewDot2))
            add(findViewById(R.id.viewDot3))
            add(findViewById(R.id.viewDot4))
        }
        tvDelete.setOnClickListener(RoutedClickListener(this, 2))
        tvDelete.setOnLongClickListener(PasscodeLongClickListener(this))
        val numIds = listOf(R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn0)
        val numbers = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "0")

        numIds.forEachIndexed { index, id ->
            val tvNum = findViewById<View>(id).findViewById<TextView>(R.id.tvNum)
            val num = numbers[index]

            tvNum.text = num
            tvNum.setOnClickListener(DispatchClickListener(this, 1, num))
        }

        updateTitle()
        // Checked after updateTitle; with no stored passcode, the mode setter switches to SET and
        // sets the title again.
        if (getPrefs().getString("user_passcode", null) == null) {
            mode = PinMode.SET
        }
    }

    fun handleInput() {
        val currentInput = passcodeInput.toString()
        when (mode) {
            PinMode.SET -> {
                // First pass: keep the entry, clear the dots and set the confirm prompt directly,
                // because mode stays SET.
                if (savedPasscode == null) {
                    savedPasscode = currentInput
                    clearInput()
                    tvTitle.text = "رمز عبور خود را تأیید کنید"
                } else if (currentInput == savedPasscode) {
                    getPrefs().edit().putString("user_passcode", currentInput).apply()
                    fillAllDots()
                    callback?.onSuccess()
                } else {
                    // A mismatch drops the first entry, so the next attempt starts over from the
                    // first step.
                    savedPasscode = null
                    vibrate(context)
                    tvError.text = "رمزهای عبور مطابقت نداشتند. دوباره امتحان کنید."
                    tvError.visibility = VISIBLE
                    shakeAndReset()
                }
            }
            PinMode.VERIFY -> {
                // The stored passcode is read again on every check; if it was removed in the
                // meantime, the view switches to SET and judges nothing.
                val savedPass = getPrefs().getString("user_passcode", null)
                if (savedPass == null) {
                    mode = PinMode.SET
                    return
                }
                if (currentInput == savedPass) {
                    fillAllDots()
                    failedAttempts = 0
                    // DelayedAction(this, 4) is posted to the main thread to run 300 ms later, so
                    // the filled dots stay visible until then.
                    Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this, 4), 300)
                } else {
                    // With maxAttempts 5, the second failure leaves 3, which the message shows;
                    // the fifth leaves 0, and later ones go negative, both showing the plain
                    // message.
                    failedAttempts++
                    val remaining = if (maxAttempts > 0) maxAttempts - failedAttempts else -1
                    shakeAndReset()
                    vibrate(context)
                    tvError.text = if (remaining > 0) {
                        "رمز عبور اشتباه — $remaining تلاش باقی مانده "
                    } else {
                        "رمز عبور اشتباه"
                    }
                    tvError.visibility = VISIBLE
                    // The callback gets remaining exactly as computed, so it can be 0, negative or
                    // -1.
                    callback?.onError(remaining)
                }
            }
        }
    }

    internal fun clearError() {
        tvError.visibility = INVISIBLE
        tvError.text = ""
    }

    fun clearInput() {
        passcodeInput.setLength(0)
        updateDots()
        clearError()
    }

    /**
     * After the removal, the mode setter resets the pending entry, the input, the error and the
     * title for a fresh SET.
     */
    fun resetPasscode() {
        getPrefs().edit().remove("user_passcode").apply()
        mode = PinMode.SET
    }

    fun hasPasscode(): Boolean {
        return getPrefs().getString("user_passcode", null) != null
    }

    private fun getPrefs(): SharedPreferences = prefs

    fun updateDots() {
        val length = passcodeInput.length
        // With two digits typed, dots 0 and 1 are filled and dots 2 and 3 are outlined; more than
        // four digits leaves all four filled.
        dotViews.forEachIndexed { index, view ->
            view.background = ContextCompat.getDrawable(
                context,
                if (index < length) R.drawable.bg_dot_filled else R.drawable.bg_dot_outline
            )
        }
    }

    /**
     * Marks every dot as an error, shakes the dots container, then posts DelayedTask(this, 0) to
     * run after 2000 ms.
     */
    private fun shakeAndReset() {
        dotViews.forEach { it.background = ContextCompat.getDrawable(context, R.drawable.bg_dot_error) }
        val anim = AnimationUtils.loadAnimation(context, R.anim.shake)
        findViewById<View>(R.id.layoutDots).startAnimation(anim)

        Handler(Looper.getMainLooper()).postDelayed(DelayedTask(this, 0), 2000)
    }

    private fun fillAllDots() {
        dotViews.forEach { it.background = ContextCompat.getDrawable(context, R.drawable.bg_dot_filled) }
    }

    private fun updateTitle() {
        tvTitle.text = when (mode) {
            PinMode.SET -> "ایجاد رمز عبور"
            PinMode.VERIFY -> "رمز عبور خود را وارد کنید"
        }
    }


}
