/*
 * Callback for permission results, with the same parameters as
 * Activity.onRequestPermissionsResult.
 */
package com.galravex.mars.bis.frame.ui

interface PermissionResultListener {

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)

}
