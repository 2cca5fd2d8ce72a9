/*
 * Copies a WebH5Activity's routed fields from its launch intent. Each field keeps its current
 * value when the intent has no such extra.
 */
package com.galravex.mars.bis.frame.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebH5Activity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WebH5Activity
        // The null check is needed here because getString is called on the bundle itself.
        // getBooleanExtra and getFloatExtra below already return the default when there are no
        // extras.
        substitute.mTitle = if (substitute.intent.extras == null) substitute.mTitle else substitute.intent.extras!!.getString("title", substitute.mTitle)
        substitute.mUrl = if (substitute.intent.extras == null) substitute.mUrl else substitute.intent.extras!!.getString("url", substitute.mUrl)
        substitute.isPay = substitute.intent.getBooleanExtra("isPay", substitute.isPay)
        substitute.priceAmount = substitute.intent.getFloatExtra("priceAmount", substitute.priceAmount)
    }
}
