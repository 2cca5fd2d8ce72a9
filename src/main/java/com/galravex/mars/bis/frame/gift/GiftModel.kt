/*
 * Holds gift state as a process-wide singleton. The gift list is fetched at most once on the app
 * coroutine scope, then cached in LiveData and indexed by id. Sending a gift posts either the
 * server response or a KtException to one-shot LiveData for observers.
 */
package com.galravex.mars.bis.frame.gift

import androidx.lifecycle.MutableLiveData

import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.gift.api.Gift
import com.galravex.mars.bis.frame.gift.api.GiftApi
import com.galravex.mars.bis.frame.gift.api.SendGifRes
import com.galravex.mars.lib.common.data.SignInUser
import com.galravex.mars.lib.common.livedata.SingleLiveData2
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.http.kt.exception.KtException

import kotlinx.coroutines.launch

object GiftModel {
    var giftListLiveData: MutableLiveData<List<Gift>> = MutableLiveData()
    var giftRes: SingleLiveData2<SendGifRes> = SingleLiveData2()
    /**
     * The reference from UserModel.getUserData() is read once, when this object is first accessed.
     */
    var userData: MutableLiveData<SignInUser> = UserModel.getUserData()
    // Gifts by id, filled when the gift list is loaded
    var gitMap: MutableMap<Int, Gift> = mutableMapOf()
    var error: SingleLiveData2<KtException> = SingleLiveData2()

    fun getGiftAllList(){
        // Once a list is cached, observers get it re-posted with no network call, and gitMap is
        // not rebuilt.
        if (giftListLiveData.value != null) {
            giftListLiveData.postValue(giftListLiveData.value)
            return
        }
        CoroutineUtils.getAppScope().launch {
            val listGift = GiftApi.getGiftList()
            // If two gifts share an id, the later one in the list overwrites the earlier one in
            // the map.
            if (!listGift.isNullOrEmpty()){
                for (g in listGift) {
                    gitMap[g.id] = g
                }
            }
            // A null or empty result is still posted, so the cache stays empty and the next call
            // fetches again.
            giftListLiveData.postValue(listGift)
        }
    }

    fun reqGift(
        giftName: String,
        giftId: Int,
        giftGold: Int,
        userId: String?,
        roomId: String?
    ){
        CoroutineUtils.getAppScope().launch {
            try {
                // userId must not be null, because the !! assertion throws before any request is
                // sent.
                val res = GiftApi.sendGift(giftName,giftId,giftGold,userId!!,roomId)
                giftRes.postValue(res)
            }catch (e:KtException){
                error.postValue(e)
            }


        }

    }

    /**
     * Returns null until getGiftAllList has loaded the list, or when the id is unknown.
     */
    fun getGift(giftId: Int): Gift? {
        return gitMap[giftId]
    }



    fun updateUserGold(gold:Int){
        UserModel.getInstance().updateGold(gold)
    }


}
