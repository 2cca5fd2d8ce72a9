/*
 * Builds a centered, untitled confirm dialog from BaseDialogBinding, with a transparent background
 * and a width equal to the screen width minus the base_dialog_padding dimension on each side. The
 * init block sets up the window and then the content view. The chained setters fill in the title,
 * content and button text and attach click handlers, and each returns the same instance. Touching
 * outside and the back key do not close it, so closing is left to code, such as a button handler.
 */
package com.galravex.mars.bis.frame.layout

import android.app.Dialog
import android.content.Context
import android.graphics.Color.TRANSPARENT
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes

import com.galravex.mars.bis.frame.R
import com.galravex.mars.bis.frame.databinding.BaseDialogBinding

class BaseDialog(
    context: Context
): Dialog(context) {
    private var mView: BaseDialogBinding ?= null
    init {
        // Window features must be requested before content is added, so initDialogAttrs has to run
        // before initView.
        initDialogAttrs()
        initView()
    }
    private fun initDialogAttrs() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        window?.run {
            val params = attributes
            params.gravity = Gravity.CENTER
            attributes = params
            decorView.setPadding(0, 0, 0, 0)
            // For example, a 16 px padding gives a 32 px margin, so on a 1080 px wide screen the
            // dialog is 1048 px wide.
            val margin = context.resources.getDimensionPixelOffset(R.dimen.base_dialog_padding) * 2
            setLayout(context.resources.displayMetrics.widthPixels - margin, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(TRANSPARENT))
        }
    }
    private fun initView() {
        mView = BaseDialogBinding.inflate(layoutInflater, null, false)
        mView?.root ?.let {
            setContentView(it)
        }
    }

    private var btn : View?= null
    private var mClick : View.OnClickListener ?= null
    fun setCancelText(@StringRes cancel: Int) :BaseDialog {
        mView?.tvCancel?.setText(cancel)
        return this
    }
    fun setTitleText(@StringRes cancel: Int) :BaseDialog {
        mView?.title?.setText(cancel)
        return this
    }

    fun setConfirmText(@StringRes confirm: Int) :BaseDialog {
        mView?.tvConfirm?.setText(confirm)
        return this
    }

    /**
     * The handler receives this dialog and nothing dismisses it automatically, so the handler must
     * call dismiss to close it.
     */
    fun setCancelListener(cancel : ((Dialog)->Unit)) :BaseDialog {
        mView?.tvCancel?.setOnClickListener {
            cancel.invoke(this)
        }
        return this
    }

    fun setConfirm(confirm : ((Dialog)->Unit)) :BaseDialog {
        mView?.tvConfirm?.setOnClickListener {
            confirm.invoke(this)
        }
        return this
    }

    /**
     * The Int is used as a string resource id, not as a number to display.
     */
    fun setContent(content: Int):BaseDialog {
        mView?.tvContent ?.setText(content)
        return this
    }

    fun setContent(content: String):BaseDialog {
        mView?.tvContent ?.text = content
        return this
    }
    fun setTitle(title: String):BaseDialog {
        mView?.title?.text = title
        return this
    }

    // The back key does not close this dialog
    override fun onBackPressed() {
    }
}
