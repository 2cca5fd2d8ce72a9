/*
 * Adds two small helpers: a lambda-based text watcher for EditText, and a way to open an ARouter
 * Postcard from a Fragment so the result returns to that fragment.
 */
package com.galravex.mars.bis.videocall.utils

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard

/**
 * Only afterTextChanged is forwarded. The lambda is crossinline because it is called from inside
 * the anonymous TextWatcher.
 */
inline fun EditText.afterTextChanged(crossinline afterTextChanged: (Editable) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            afterTextChanged.invoke(editable)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

fun Postcard.navigation(fragment: Fragment, requestCode: Int) {
    // completion resolves the route so that destination and extras are filled before the Intent is
    // built.
    LogisticsCenter.completion(this)
    val intent = Intent(fragment.context, destination)
    if (extras != null && !extras.isEmpty) {
        intent.putExtras(extras)
    }
    // The fragment starts the activity, so the result arrives in the fragment's onActivityResult
    // with this requestCode.
    fragment.startActivityForResult(intent, requestCode)
}
