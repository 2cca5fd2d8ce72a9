/*
 * Maps a third-party login type to the kit object that drives it, through a default interface
 * method that a replacement instance held in the companion can override.
 */
package com.galravex.mars.bis.login.provider

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.facebook.login.widget.LoginButton
import com.galravex.mars.bis.login.data.ThirdKitType
import com.galravex.mars.bis.login.thridpart.FacebookLoginKit
import com.galravex.mars.bis.login.thridpart.GoogleLoginKit
import com.galravex.mars.bis.login.vm.KitViewModel

interface ThirdLoginProvider{
    companion object{
        /**
         * Starts as an anonymous instance that keeps the default method; assigning another
         * implementation changes which kits callers going through this field receive.
         */
        var mThirdLoginProvider : ThirdLoginProvider = object : ThirdLoginProvider{}
    }

    fun crateSignInObject(context: FragmentActivity, thirdPart: ThirdKitType, view: View?): KitViewModel?{
        return when(thirdPart){
            ThirdKitType.GOOGLE -> GoogleLoginKit(context as Activity)
            // The Facebook kit wraps the login button itself: a null view gives null, and a view
            // that is not a LoginButton throws ClassCastException.
            ThirdKitType.FACEBOOK -> if(view != null) FacebookLoginKit(view as LoginButton) else null
            else -> return null
        }
    }
}
