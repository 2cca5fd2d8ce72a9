/*
 * Maps store hint codes 0 to 5 to texts from the app's string resources. The texts are resolved
 * once, when the enum class first loads, so App.application must already be set by then, and a
 * later language change does not update them.
 */
package com.galravex.mars.bis.frame.bus

import com.galravex.mars.bis.frame.R
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.resource.StringResourceUtils

enum class EnumStoreHint(var code:Int, var desc: String) {
    NORMAL(0, App.application.getString(R.string.comm_regu_coins_store_text)),
    GIFT(1, App.application.getString(R.string.comm_spe_coins_store_gift_text)),
    MATCH(2, App.application.getString(R.string.comm_spe_coins_store_match_text)),
    IN_CALL(3, App.application.getString(R.string.comm_spe_coins_store_oncall_text)),
    ACCEPT_CALL(4, StringResourceUtils.stringFormat(App.application.getString(R.string.comm_spe_coins_store_act_call_text),"120")),//客户端写死120秒
    MAKE_CALL(5, App.application.getString(R.string.comm_spe_coins_store_make_call_text)),
}
