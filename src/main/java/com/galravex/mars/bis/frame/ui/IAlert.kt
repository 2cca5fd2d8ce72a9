/*
 * Contract for running an alert task, with an optional isNeedGuarantee flag.
 */
package com.galravex.mars.bis.frame.ui

interface IAlert {
    fun alert(alertTask: Runnable)

    fun alert(alertTask: Runnable, isNeedGuarantee: Boolean)
}
