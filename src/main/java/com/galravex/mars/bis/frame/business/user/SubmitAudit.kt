/*
 * Request bound to UserUrls.submitAudit, wrapping one required UserAuditInfoBean with no default
 * value.
 */
package com.galravex.mars.bis.frame.business.user

import com.galravex.mars.lib.common.data.UserAuditInfoBean
import com.galravex.mars.lib.common.http.HttpRequest

data class SubmitAudit(
    var userAudit: UserAuditInfoBean
) : HttpRequest(UserUrls.submitAudit)
