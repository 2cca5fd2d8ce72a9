/*
 * Shows an AppUpdateDialog for a version-check result string. The last dialog created is kept in
 * shared singleton state so that a new one is not stacked over one still on screen.
 */
package com.galravex.mars.bis.user.util

import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galravex.mars.bis.user.ui.view.AppUpdateDialog

object CheckAppVersionManager  {
    private const val TAG = "AppUpdateDialog"
    private var currentDialog: DialogFragment? = null
    fun handleResult(result: String,fragmentManager: FragmentManager) {
        // Returns early when the fragment manager is destroyed or has saved its state, because
        // showing a dialog fragment then would commit a transaction after state loss.
        if (fragmentManager.isDestroyed || fragmentManager.isStateSaved)return
        try   {
            // The literal result NO_OP shows nothing and leaves the remembered dialog unchanged.
            if (result != "NO_OP") {
                val dialogFragment = AppUpdateDialog(result)

                Log.d(TAG, (currentDialog ==  null).toString())
                Log.d(TAG, (currentDialog?.dialog == null).toString())
                Log.d(TAG, currentDialog?.dialog?.isShowing.toString())

                // Only show when no previous update dialog is currently on screen
                if(currentDialog ==  null || currentDialog?.dialog == null || currentDialog?.dialog?.isShowing == false) {
                    dialogFragment.show(fragmentManager, TAG)
                }
                currentDialog = dialogFragment
            }
        }catch (e:RuntimeException) {
        }
    }
}
