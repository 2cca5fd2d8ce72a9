/*
 * Fluent wrapper over AppCompat's AlertDialog.Builder. Each setter forwards to it and returns this
 * Builder, and build creates the dialog without showing it.
 */
package com.galravex.mars.bis.frame.ui

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * The platform-style alert: title, message and up to two buttons.
 */
class SystemDialog {

    class Builder(context: Context) {
        /**
         * The outer class has no members of its own; Builder is the whole API.
         */
        private val builder = AlertDialog.Builder(context)

        fun setTitle(@StringRes title: Int) = apply { builder.setTitle(title) }

        fun setTitle(title: CharSequence?) = apply { builder.setTitle(title) }

        fun setMessage(message: CharSequence?) = apply { builder.setMessage(message) }

        fun setPositive(@StringRes text: Int, listener: DialogInterface.OnClickListener) =
            apply { builder.setPositiveButton(text, listener) }

        fun setNegative(@StringRes text: Int, listener: DialogInterface.OnClickListener) =
            apply { builder.setNegativeButton(text, listener) }

        /**
         * The caller must still call show(), as PermissionRequestFlow does.
         */
        fun build(): AlertDialog = builder.create()
    }
}
