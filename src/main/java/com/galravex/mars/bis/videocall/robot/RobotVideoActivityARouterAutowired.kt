/*
 * Copies the routed intent extras into RobotVideoActivity's public fields when router().inject is
 * called from its onCreate.
 */
package com.galravex.mars.bis.videocall.robot

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.galravex.mars.lib.common.data.People

/** Injects the intent extras into [RobotVideoActivity]; ARouter looks this class up by name. */
class `RobotVideoActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The target must be a RobotVideoActivity, or the cast throws.
    val substitute = target as RobotVideoActivity
    // remoteUser has no default value: the extra must be present and must be a People.
    substitute.remoteUser = substitute.getIntent().getSerializableExtra("remoteUser") as People;
    // A missing extra keeps the current field value; for example, no roomId leaves the empty
    // string and no videoPrice leaves 0.
    substitute.videoUrl = substitute.getIntent().getExtras()?.getString("videoUrl", substitute.videoUrl) ?: substitute.videoUrl;
    substitute.videoPrice = substitute.getIntent().getIntExtra("videoPrice", substitute.videoPrice);
    substitute.relation = substitute.getIntent().getIntExtra("relation", substitute.relation);
    substitute.roomId = substitute.getIntent().getExtras()?.getString("roomId", substitute.roomId) ?: substitute.roomId;
  }
}
