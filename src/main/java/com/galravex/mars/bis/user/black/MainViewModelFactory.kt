/*
 * Factory that a ViewModelProvider uses to build BlackListViewModel without arguments.
 */
package com.galravex.mars.bis.user.black

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the black list screen's view model, which takes no constructor arguments.
 */
class MainViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BlackListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BlackListViewModel() as T
        }
        // Asking this factory for any other class fails here.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
