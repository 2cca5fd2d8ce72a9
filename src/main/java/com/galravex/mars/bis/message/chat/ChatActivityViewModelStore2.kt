/*
 * Supplies the activity's ViewModelStore lazily, as a function object for store-producer
 * parameters.
 */
package com.galravex.mars.bis.message.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ChatActivityViewModelStore2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
