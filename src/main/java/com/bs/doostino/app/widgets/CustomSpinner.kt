/*
 * An auto-complete text field set up in init to act as a spinner: it uses 14sp text and selects
 * all text on focus, and it attaches click, focus, item-click, touch and text-change listeners,
 * each handed this view.
 */
package com.bs.doostino.app.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import app.searchlist.ClickDispatcher

class CustomSpinner(
    context: Context,
    attrs: AttributeSet?
) : AppCompatAutoCompleteTextView(context, attrs) {

    @JvmField
    var itemSelected = false
    @JvmField
    var focusPending = false

    companion object {
        const val DEFAULT_INPUT_TYPE = 0
    }

    init {
        // ✅ Configure TextSize
        textSize = 14f


        // ✅ รองรับการเลือกข้อความทั้งหมด
        setSelectAllOnFocus(true)

        // ✅ ตั้งค่า OnClickListener
        setOnClickListener(ClickDispatcher(this, 2))

        // ✅ ตั้งค่า OnFocusChangeListener
        setOnFocusChangeListener(SpinnerFocusListener(this))

        // ✅ ตั้งค่า OnItemClickListener
        setOnItemClickListener(SpinnerItemClickListener(this))

        // ✅ ตั้งค่า OnTouchListener
        setOnTouchListener(ClearButtonTouchListener(this))

        // ✅ ตั้งค่า TextChangedListener
        addTextChangedListener(SpinnerTextWatcher(this))
    }




    /**
     * Returning true skips the usual threshold on typed characters, so the dropdown filters and
     * shows even when the text is empty.
     */
    override fun enoughToFilter(): Boolean {
        return true
    }
}
