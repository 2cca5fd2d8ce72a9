/*
 * Debug screen that joins a channel as soon as it is created, using the shared channel manager on
 * RTCCore, and leaves that channel from a button or when it is destroyed. Each call goes through a
 * null-safe access, so nothing happens unless the engine was created first and RTCCore holds a
 * channel manager.
 */
package com.galravex.mars.lib_rtc.debug

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.galravex.mars.lib_rtc.R
import com.galravex.mars.lib_rtc.RTCCore
import com.galravex.mars.lib_rtc.data.ChannelData

class ChannelActivity: AppCompatActivity(), View.OnClickListener {
    lateinit var localView: FrameLayout
    lateinit var remoteView: FrameLayout
    lateinit var leaveChannel: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel)

        localView = findViewById(R.id.localView)
        remoteView = findViewById(R.id.remoteView)
        leaveChannel = findViewById(R.id.leaveChannel)

        //离开channel
        leaveChannel.setOnClickListener {
            RTCCore.channelManager?.leaveChannel()
        }

        // Fixed channel id and uid 1, so every launch joins the same channel.
        val channelData = ChannelData(
            "123456",
            "YOUR_CHANNEL_TOKEN",
            1
        )

        //加入channel
        RTCCore.channelManager?.joinChannel(channelData)
    }

    override fun onDestroy() {
        //离开channel
        RTCCore.channelManager?.leaveChannel()
        super.onDestroy()
    }

    override fun onClick(p0: View?) {
        when(p0?.id) {

        }
    }
}
