/*
 * Debug screen whose buttons create and destroy the RTM client through RTMCore, log user 2 in and
 * out, and open CallMsgActivity. CallMsgActivity also reads its companion constants.
 */
package com.galravex.mars.lib_rtm.debug

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.galravex.mars.lib_rtm.R
import com.galravex.mars.lib_rtm.RTMCore
import com.galravex.mars.lib_rtm.data.RTMErrorInfoData
import com.galravex.mars.lib_rtm.listener.RTMLoginListenerI

class MainActivity : AppCompatActivity() {

    /**
     * Shared test identities: this screen logs in as userId2 with token2, while CallMsgActivity
     * invites userId1, so the two ids mark the two ends of a call.
     */
    companion object{
        val  channelId = "1"
        val token1 = "YOUR_RTM_TOKEN_1"
        val token2 = "YOUR_RTM_TOKEN_2"
        val  userId1 = "1"
        val  userId2 = "2"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<Button>(R.id.create).setOnClickListener {
            // Hands this Activity to RTMCore for client creation.
            RTMCore.createRTMClient(this)
        }

        findViewById<Button>(R.id.destroy).setOnClickListener {
            RTMCore.destroy()
        }

        findViewById<Button>(R.id.login).setOnClickListener {
            // Like the other manager buttons, a tap does nothing while getRTMMsgManager returns
            // null, and the login result callbacks are empty.
            RTMCore.getRTMMsgManager()?.loginRTM(token2,userId2,object : RTMLoginListenerI{
                override fun onLoginSuccess(id: String) {

                }

                override fun onLoginFailed(errorInfo: RTMErrorInfoData?) {

                }

            })
        }
        findViewById<Button>(R.id.loginout).setOnClickListener {
            // Logout reports through the same RTMLoginListenerI type as login.
            RTMCore.getRTMMsgManager()?.logoutRTM(userId2,object : RTMLoginListenerI{
                override fun onLoginSuccess(id: String) {

                }

                override fun onLoginFailed(errorInfo: RTMErrorInfoData?) {

                }

            })
        }

        findViewById<Button>(R.id.gotoCall).setOnClickListener {
            startActivity(Intent(this,CallMsgActivity::class.java))

        }
    }

}
