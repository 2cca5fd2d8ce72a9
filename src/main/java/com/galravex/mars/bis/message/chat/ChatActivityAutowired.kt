/*
 * Fills ChatActivity's fields from the launching intent's extras, keeping each field's current
 * value whenever the extra is absent.
 */
package com.galravex.mars.bis.message.chat

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this class by the name "<target>$$ARouter$$Autowired"
class `ChatActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ChatActivity
        // getString with a default returns the current userId when the key is missing. The extras
        // null check avoids reading from a null Bundle.
        substitute.userId=if (substitute.intent.extras == null) substitute.userId else substitute.intent.extras!!.getString("userId",substitute.userId)
        // An absent "age" extra keeps the existing age, and if age is null it becomes 18. For
        // example, an intent without "age" and a null age gives 18.
        substitute.age=substitute.intent.getIntExtra("age",substitute.age ?: 18)
        substitute.headImage=if (substitute.intent.extras == null) substitute.headImage else substitute.intent.extras!!.getString("headImage",substitute.headImage)
        substitute.avatarImg=if (substitute.intent.extras == null) substitute.avatarImg else substitute.intent.extras!!.getString("avatarImg",substitute.avatarImg)
        substitute.name=if (substitute.intent.extras == null) substitute.name else substitute.intent.extras!!.getString("name",substitute.name)
        substitute.countryName=if (substitute.intent.extras == null) substitute.countryName else substitute.intent.extras!!.getString("countryName",substitute.countryName)
        substitute.gender=substitute.intent.getIntExtra("gender",substitute.gender)
        
    }
}
