/*
 * Holds one report submission. The reporter id defaults to the current user id from the build
 * provider, read when the object is created.
 */
package com.galravex.mars.bis.frame.business

import com.galravex.mars.lib.common.app.App

data class ReportReasonData(
  var reportPersonId: String,
  var reportSource: String,
  var reportContent: String?,
  var reportReason: String,
  var screenshotUrl: String? = null,
  var reportUserId: String? = App.buildConfigProvider.userId
)
