/*
 * A full-window dialog for choosing which gender to be matched with, which also shows the user's
 * coin balance and the match price per gender. initView loads the stored choice from the shared
 * CommonDataLiveData.mMatchGender and wires the click handlers, which change the select field and
 * restyle the options through select(). It also observes the activity-scoped MatchViewModel's
 * server-config flag, which fills in the prices and highlights the stored choice. The match button
 * posts the choice back to mMatchGender and closes the dialog.
 */
package com.galravex.mars.bis.match.dialog

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.galravex.mars.bis.frame.config.ServerConfig
import com.galravex.mars.bis.frame.layout.BaseFragmentDialog
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.login.data.Gender
import com.galravex.mars.bis.match.MatchViewModel
import com.galravex.mars.bis.match.R
import com.galravex.mars.bis.match.databinding.MatchDialogBinding
import com.galravex.mars.lib.common.data.CommonDataLiveData
import com.galravex.mars.lib.common.utils.LogUtils
import net.csdn.roundview.CircleImageView

class MatchDialog :
        BaseFragmentDialog<MatchDialogBinding>(MatchDialogBinding::inflate) {

    private val viewModel by activityViewModels<MatchViewModel>()

    /**
     * The starting 1 is always overwritten in initView, which falls back to 2 when no gender is
     * stored.
     */
    private var select = 1
    // 0-两性  1-男  2-女

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun callBackCreateView() {
        super.callBackCreateView()

        setWindowFullOrStatusBarMatchParentCenter()
    }

    private fun initView() {
        select = CommonDataLiveData.mMatchGender.value ?: 2

        // All three options start with the neutral stroke, so none is highlighted until a click or
        // the config observer calls select().
        binding.genderMale.setStrokeColor(ContextCompat.getColor(binding.content.context, R.color._f5f5f5))
        binding.genderFemale.setStrokeColor(ContextCompat.getColor(binding.content.context, R.color._f5f5f5))
        binding.genderBoth.setStrokeColor(ContextCompat.getColor(binding.content.context, R.color._f5f5f5))

        binding.myGoldValue.text = viewModel.user?.coinBalance.toString()

        binding.genderMale.setOnClickListener {
            select = 1
            // The cast needs the clicked view to be a CircleImageView, otherwise it throws
            // ClassCastException.
            select(binding.checkGenderMale, it as CircleImageView)
        }

        binding.genderFemale.setOnClickListener {
            select = 2
            select(binding.checkGenderFemale, it as CircleImageView)
        }

        binding.genderBoth.setOnClickListener {
            select = 0
            select(binding.checkGenderBoth, it as CircleImageView)
        }

        binding.matchBtn.setOnClickListener {
            LogUtils.d("Match", "gender:$select")
            // 设置匹配性别
            CommonDataLiveData.mMatchGender.postValue(select)
            // postValue hands the new value to the main thread later, so mMatchGender.value may
            // still hold the old gender when the dialog closes.
            dismiss()
        }

        binding.toStore.setOnClickListener {
            // 跳转到金币商城
            router().build("/store/max").navigation(context)
        }

        // The dialog is the lifecycle owner, so observing stops with it; if the flag is already
        // true, LiveData delivers it at once and the prices show right away.
        viewModel.isInitServerConfig.observe(this){ isInit ->
            if (isInit){
                val config = ServerConfig.instance.serverConfig
                config?.matchPriceConfigList?.forEach {
                    // A price of zero or less hides its label, so 0 hides it and 20 shows "20".
                    // Entries that match neither gender code are skipped, and when several match
                    // the same code the last one wins.
                    val price = it.price.toInt()
                    if (it.matchObject == Gender.FEMALE.code){
                        // 女性价格配置
                        if (price <= 0){
                            binding.frameGold.visibility = View.GONE
                        }else{
                            binding.frameGold.visibility = View.VISIBLE
                            binding.frameGold.text = price.toString()
                        }
                    }else if (it.matchObject == Gender.MALE.code){
                        // 男性价格配置
                        if (price <= 0){
                            binding.maleGold.visibility = View.GONE
                        }else{
                            binding.maleGold.visibility = View.VISIBLE
                            binding.maleGold.text = price.toString()
                        }
                    }
                }

                // The highlight follows the stored value, not the select field: null, 0 or any
                // other value falls to "both".
                when(CommonDataLiveData.mMatchGender.value){
                    1->{
                        select(binding.checkGenderMale,binding.genderMale)
                    }
                    2->{
                        select(binding.checkGenderFemale,binding.genderFemale)
                    }
                    else->{
                        select(binding.checkGenderBoth,binding.genderBoth)
                    }
                }
            }else{
                // This branch only requests the config and leaves the labels and highlight
                // unchanged.
                ServerConfig.instance.getSystemConfig()
            }
        }
    }

    /**
     * Clears every stroke and check mark first so that only one option looks chosen, then marks
     * checkView and view. It never changes the select field; each caller sets that itself.
     */
    private fun select(checkView: View, view: CircleImageView) {

        binding.genderMale.setStrokeColor(ContextCompat.getColor(binding.content.context, R.color._f5f5f5))
        binding.genderFemale.setStrokeColor(ContextCompat.getColor(binding.content.context, R.color._f5f5f5))
        binding.genderBoth.setStrokeColor(ContextCompat.getColor(binding.content.context, R.color._f5f5f5))

        binding.checkGenderFemale.visibility = View.GONE
        binding.checkGenderMale.visibility = View.GONE
        binding.checkGenderBoth.visibility = View.GONE

        checkView.visibility = View.VISIBLE

        view.setStrokeColor(ContextCompat.getColor(binding.content.context, R.color.user_item_male))
    }

}
