/*
 * Supplies the activity's default ViewModelProvider.Factory lazily, as a function object for
 * factory-producer parameters.
 */
package com.galravex.mars.bis.message.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ChatActivityViewModelFactory7(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
