/*
 * Validates a fixed set of text fields and shows error text and optional right-hand icons for each
 * one. Every constructor array is parallel, so index i ties field i to its checker, layout,
 * message and icons. Field i's tag is set to i so that focus callbacks can find that index again.
 * Each text change re-checks all fields and tells an optional listener whether every field
 * matched. Losing focus, or the soft keyboard hiding, refreshes only the single field involved.
 */
package com.galravex.mars.bis.login.utils

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.galravex.mars.bis.login.view.SoftKeyboardEventHandle
import java.util.ArrayList

/**
 * The four arrays must be the same length and in the same order; a shorter checker, layout or
 * message array throws ArrayIndexOutOfBoundsException during validation.
 */
class EditTextInputChecker(inputLayout: Array<TextInputLayout>,
    editText: Array<EditText>,
    checker: Array<TextFormatChecker>,
    errorMessage: Array<String>,
    softKeyboardEventHandle: SoftKeyboardEventHandle
) : View.OnFocusChangeListener, TextWatcher, SoftKeyboardEventHandle.KeyboardListener {

    private val TAG = javaClass.name
    private val mEditTexts = editText
    private val mFormatCheckers = checker
    private val mInputLayouts = inputLayout
    private val mErrorMessages = errorMessage

    private var mFocusedEditText: EditText? = null
    private var mCorrectIcon: ArrayList<Drawable>? = null
    private var mErrorIcon: ArrayList<Drawable>? = null

    private var hasInputError = false

    private var mListener: OnAllInputMatchListener? = null

    /**
     * The JvmName annotations give Java callers the accessor names getmErroNullMsg and
     * setmErroNullMsg; this text is shown for fields that are empty after trimming.
     */
    @get:JvmName("getmErroNullMsg")
    @set:JvmName("setmErroNullMsg")
    var mErroNullMsg: String? = null

    /**
     * Icon lists are indexed like the edit texts, and either list may be null so that no icon of
     * that kind is drawn.
     */
    constructor(inputLayout: Array<TextInputLayout>,
                editText: Array<EditText>,
                checker: Array<TextFormatChecker>,
                errorMessage: Array<String>,
                correctIcon: ArrayList<Drawable>?,
                errorIcon: ArrayList<Drawable>?,
                softkeyboardEventHandle: SoftKeyboardEventHandle)
            : this(inputLayout, editText, checker, errorMessage, softkeyboardEventHandle) {
        this.mCorrectIcon = correctIcon
        this.mErrorIcon = errorIcon
    }

    init {
        // Registering here lets onHide re-validate the field that had focus when the keyboard
        // closed.
        softKeyboardEventHandle.setKeyboardListener(this)


        // initial the status
        for (i in mEditTexts.indices) {
            val et = mEditTexts[i]
            if (et.isFocused) {
                mFocusedEditText = et
            }

            // The tag stores the array index, which onFocusChange casts back to Int.
            et.tag = i

            et.addTextChangedListener(this)
            et.onFocusChangeListener = this
        }
    }

    override fun onHide() {
        check(mFocusedEditText)
    }

    override fun onShow() {}

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    /**
     * Any keystroke in any watched field re-validates and redraws every field.
     */
    override fun afterTextChanged(editable: Editable) {
        checkFormat()
    }

    fun checkFormat(): Boolean {
        var isMatch = true
        var correctIcon: Drawable? = null
        var errorIcon: Drawable? = null

        val len = mEditTexts.size
        for (i in 0..len - 1) {
            val et = mEditTexts[i]
            val checker = mFormatCheckers[i]

            // A list shorter than the field array is logged rather than thrown.
            try {
                if (mCorrectIcon != null) {
                    correctIcon = mCorrectIcon!![i]
                }

                if (mErrorIcon != null) {
                    errorIcon = mErrorIcon!![i]
                }
            } catch (ex: IndexOutOfBoundsException) {
                Log.e(TAG, ex.toString())
            }

            // The non-short-circuit and still validates and redraws fields after the first
            // failure, while isMatch stays false once any field fails.
            isMatch = isMatch and isEditTextContentMatch(et, checker, mInputLayouts[i], mErrorMessages[i], correctIcon, errorIcon)
        }

        // The listener is notified on every pass, not only when the overall result changes.
        if (mListener != null) {
            if (isMatch) {
                mListener!!.onAllInputMatch()
            } else {
                mListener!!.onNotMatch()
            }
        }
        return isMatch
    }

    /**
     * return if the editText content is macth
     */
    private fun isEditTextContentMatch(et: EditText,
                                       checker: TextFormatChecker,
                                       inputLayout: TextInputLayout,
                                       errorMessage: String,
                                       correctIcon: Drawable?,
                                       errorIcon: Drawable?): Boolean {

        val origin = et.text.toString()

        var start = 0
        var end = origin.length - 1

        var startChecked = false
        // Trims characters with code 32 or below from both ends; for "  ab " start moves to 2, end
        // moves from 4 to 3, giving "ab". Text made only of such characters leaves start past end,
        // so the result is empty.
        while (start <= end) {
            val currentChar = if (startChecked) origin[end] else origin[start]
            val isEmpty = currentChar.toInt() <= 32
            if (!startChecked) {
                if (!isEmpty) {
                    startChecked = true
                } else {
                    start++
                }
            } else {
                if (isEmpty)
                    end--
                else
                    break
            }
        }
        val checkText = origin.subSequence(start, end + 1).toString()
        val isMatch = checker.isMatch(checkText)
        // The UI is updated from a fresh read and trim inside setErrorMessage, not from the
        // isMatch computed here.
        setErrorMessage(et, checker, inputLayout, errorMessage, correctIcon, errorIcon)

        return isMatch
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // Relies on the Int tag set in init, so only views registered by this class may call
            // this.
            val position = view.tag as Int

            var correctIcon: Drawable? = null
            var errorIcon: Drawable? = null
            try {
                if (mCorrectIcon != null) {
                    correctIcon = mCorrectIcon!![position]
                }
                if (mErrorIcon != null) {
                    errorIcon = mErrorIcon!![position]
                }
            } catch (ex: IndexOutOfBoundsException) {
                Log.e(TAG, ex.toString())
            }

            setErrorMessage(mEditTexts[position], mFormatCheckers[position], mInputLayouts[position], mErrorMessages[position], correctIcon, errorIcon)
        } else {
            // Only gaining focus updates the remembered field, so after focus is lost it still
            // points at the last focused field.
            mFocusedEditText = view as EditText
        }
    }

    /**
     * Set the error message
     *
     * @param et              the edittext need to set error message
     * @param formatChecker   the format check for that edittext
     * @param inputLayout     the layout that has text error
     * @param errorMessage    the text message that tell users to modify the content.
     * @param correctDrawable the icon shown when the content matches
     * @param errorDrawable   the icon shown when the content is empty or does not match
     */
    private fun setErrorMessage(et: EditText,
                                formatChecker: TextFormatChecker,
                                inputLayout: TextInputLayout?,
                                errorMessage: String?,
                                correctDrawable: Drawable?,
                                errorDrawable: Drawable?) {

        val origin = et.text.toString()

        var start = 0
        var end = origin.length - 1

        var headHit = false

        // Uses the same both-ends trim as isEditTextContentMatch, so the error shown agrees with
        // the validation result.
        while (start <= end) {
            val currentChar = if (headHit) origin[end] else origin[start]
            val isEmpty = currentChar.toInt() <= 32
            if (!headHit) {
                if (!isEmpty) {
                    headHit = true
                } else {
                    start++
                }
            } else {
                if (isEmpty)
                    end--
                else
                    break
            }
        }

        val checkText = origin.subSequence(start, end + 1).toString()

        // Empty text gets mErroNullMsg rather than the field's own message, and takes priority
        // over the format check.
        if (TextUtils.isEmpty(checkText)) {
            inputLayout?.error = mErroNullMsg

            if (errorDrawable != null) {
                val dr = errorDrawable
                // setCompoundDrawables draws using the drawable's existing bounds, so they are set
                // to its intrinsic size first.
                dr.setBounds(0, 0, dr.intrinsicWidth, dr.intrinsicHeight)
                et.setCompoundDrawables(null, null, dr, null)

                // In the empty case this flag is set only when an error icon exists, unlike the
                // mismatch case.
                hasInputError = true
            }

        } else if (!formatChecker.isMatch(checkText)) {
            if (errorDrawable != null) {
                errorDrawable.setBounds(0, 0, errorDrawable.intrinsicWidth, errorDrawable.intrinsicHeight)
                et.setCompoundDrawables(null, null, errorDrawable, null)
            }

            inputLayout?.error = errorMessage
            hasInputError = true
        } else {
            if (correctDrawable != null) {
                correctDrawable.setBounds(0, 0, correctDrawable.intrinsicWidth, correctDrawable.intrinsicHeight)
                et.setCompoundDrawables(null, null, correctDrawable, null)
            }

            // A match clears the layout's error text, and the correct icon replaces any earlier
            // icon.
            inputLayout?.error = null
        }
    }

    fun setOnAllInputMatchListener(listener: OnAllInputMatchListener?) {
        mListener = listener
    }

    /**
     * Re-validates the given edittext if it is one of the checked fields.
     */
    fun check(editText: EditText?) {
        // Fields are matched by equality; a null or unregistered EditText leaves position at -1
        // and nothing happens.
        var position = -1
        val len = mEditTexts.size
        for (i in 0..len - 1) {
            if (mEditTexts[i] == editText) {
                position = i
                break
            }
        }
        if (position < 0) {
            return
        }

        var correctIcon: Drawable? = null
        var errorIcon: Drawable? = null
        try {
            if (mCorrectIcon != null) {
                correctIcon = mCorrectIcon!![position]
            }
            if (mErrorIcon != null) {
                errorIcon = mErrorIcon!![position]
            }
        } catch (ex: IndexOutOfBoundsException) {
            Log.e(TAG, ex.toString())
        }


        setErrorMessage(mEditTexts[position], mFormatCheckers[position], mInputLayouts[position],
                mErrorMessages[position], correctIcon, errorIcon)
    }


    /**
     * Receives the trimmed text, never the raw field content.
     */
    interface TextFormatChecker {

        fun isMatch(content: String): Boolean
    }

    /**
     * onAllInputMatch fires only when every field passes in one checkFormat call; otherwise
     * onNotMatch fires.
     */
    interface OnAllInputMatchListener {

        fun onAllInputMatch()

        fun onNotMatch()
    }
}
