package com.galravex.mars.bis.message.chat

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the "title" and "url" extras into [AiChatActivity].
 *
 * ARouter looks this class up by its name, so the name must stay as it is.
 */
class `AiChatActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    /**
     * Each field keeps its current value when the intent has no extras or lacks the key.
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be an AiChatActivity, or the cast throws ClassCastException.
        val instance = target as AiChatActivity
        instance.mTitle =
            if (instance.intent.extras == null) instance.mTitle else instance.intent.extras!!
                .getString(
                    "title", instance.mTitle
                )
        instance.mUrl =
            if (instance.intent.extras == null) instance.mUrl else instance.intent.extras!!
                .getString(
                    "url", instance.mUrl
                )
    }
}
