/*
 * Holds one selectable reason row; the dialog's adapter flips isSelect in place.
 */
package com.galravex.mars.bis.frame.business

data class ReportReasonLocalData (
    var reason: String,
    var id: String,
    var isSelect: Boolean = false
)
