/*
 * Reads the selectable languages from a bundled JSON asset and lists them so the user can pick
 * exactly one. On screen, the entry whose code matches the app's current language starts out
 * selected; if none matches, the first entry is used. Confirming applies the chosen locale through
 * LanguageSetting, but only when it differs from the current one. Either way it then reopens the
 * home route on a cleared task. initData must run before initView, because initView reads dataList
 * at currentSelectPosition.
 */
package com.galravex.mars.bis.user.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.akexorcist.localizationactivity.core.LanguageSetting
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.reflect.TypeToken
import com.galravex.mars.bis.frame.ui.BaseActivity
import com.galravex.mars.bis.frame.utils.StatusBarUtil
import com.galravex.mars.bis.frame.utils.router
import com.galravex.mars.bis.user.R
import com.galravex.mars.bis.user.databinding.AppLanguageSettingActivityBinding
import com.galravex.mars.bis.user.entity.LanguageSettingData
import com.galravex.mars.bis.user.ui.adapter.LanguageSettingAdapter
import com.galravex.mars.bis_im.utils.AutoTranslateUtills
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.utils.DoubleClickUtil
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.resource.StringResourceUtils
import java.util.Locale

/**
 * App语言配置
 */
class LanguageSettingActivity : BaseActivity<AppLanguageSettingActivityBinding>(AppLanguageSettingActivityBinding::inflate) {

    private var dataList:List<LanguageSettingData> = ArrayList()
    private val languageAdapter: LanguageSettingAdapter = LanguageSettingAdapter()
    /**
     * Stays at -1 until initData finds a matching or fallback entry. Afterwards it is the single
     * index whose row has isSelect true.
     */
    private var currentSelectPosition:Int = -1 //Select index

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentStatus(this,true)
        super.onCreate(savedInstanceState)
        initData()
        initView()
    }

    private fun initData() {
        val jsonData=ResourceUtils.readAssets2String("app_language.json")
        val dataList: List<LanguageSettingData>? =
            GsonUtils.fromJson(jsonData, object : TypeToken<List<LanguageSettingData>>(){}.type)
        LogUtils.d("LanguageSettingActivity","App buildConfigProvider language code is："+App.buildConfigProvider.appLanguage)
        this.dataList=dataList!!
        // Sets isSelect on each entry up to and including the first whose code equals the app
        // language, then stops at that match.
        for (data in this.dataList) {
            data.isSelect=TextUtils.equals(data.code,App.buildConfigProvider.appLanguage)
            if(data.isSelect){
                currentSelectPosition=this.dataList.indexOf(data)
                break
            }
        }
        // Fallback when no code matched. For example, if the app language is absent from the asset
        // list, index 0 becomes selected.
        if(currentSelectPosition<0 && this.dataList.isNotEmpty()){
            currentSelectPosition=0
            this.dataList[currentSelectPosition].isSelect=true
        }

    }

    private fun initView() {
        binding.ivLanguageBack.setOnClickListener {
            onBackPressed()
        }
        // Inserts the currently selected language's name into the title string resource.
        binding.tvLanguageTitle.text=StringResourceUtils.stringFormat(getString(R.string.prof_menu_app_language),dataList[currentSelectPosition].name)
        val recyclerView = binding.rvLanguage
        languageAdapter.setList(dataList)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = languageAdapter
        // Clears the old row and marks the new one, notifying both positions so only one row shows
        // as selected. Tapping the already selected row clears and then re-sets the same entry.
        languageAdapter.setOnItemClickListener{ adapter, view, position ->
            dataList[currentSelectPosition].isSelect=false
            adapter.notifyItemChanged(currentSelectPosition)
            dataList[position].isSelect=true
            currentSelectPosition=position
            adapter.notifyItemChanged(currentSelectPosition)
        }
        binding.tvLanguageConfirm.setOnClickListener {
            // When isDoubleClick(1000) reports true, this tap is dropped.
            if (DoubleClickUtil.isDoubleClick(1000)) {
                return@setOnClickListener
            }
            if(currentSelectPosition>=0 && dataList.isNotEmpty()) {
                val code=dataList[currentSelectPosition].code
                val country=dataList[currentSelectPosition].country
                // The translate flag is set and the locale switched only for a real change.
                // Re-confirming the current language skips both steps.
                if(!TextUtils.equals(code,App.buildConfigProvider.appLanguage)){
                    LogUtils.d("LanguageSettingActivity", "setup language code："+code)
                    AutoTranslateUtills.changeLanguage = true
                    LanguageSetting.setLanguage(this, Locale(code))
                }
            }
            // Runs whether or not the language changed. The combined flags replace the existing
            // back stack with a fresh task rooted at the home route.
            router()
                .build("/main/home")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(this@LanguageSettingActivity)
        }
    }


}
