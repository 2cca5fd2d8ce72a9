/*
 * Copies VideoCallActivity's injected fields from its launch intent when router().inject runs in
 * onCreate. A missing "needRing", "needResumeMatch" or "callTag" extra leaves the field's current
 * value.
 */
package com.galravex.mars.bis.videocall.phone.views

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the class name
class `VideoCallActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VideoCallActivity

        substitute.isNeedRing = substitute.intent.getBooleanExtra("needRing", substitute.isNeedRing)
        substitute.isNeedResumeMatch = substitute.intent.getBooleanExtra("needResumeMatch", substitute.isNeedResumeMatch)
        val extras = substitute.intent.extras
        // Intent extras can be null, and then callTag keeps its value.
        substitute.callTag = if (extras == null) substitute.callTag else extras.getString("callTag", substitute.callTag)
    }
}
