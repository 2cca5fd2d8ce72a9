/*
 * Contract for hosts that accept a listener for permission request results.
 */
package com.galravex.mars.bis.frame.ui

interface PermissionHost {
    fun setPermissionResultListener(listener: PermissionResultListener)
}
