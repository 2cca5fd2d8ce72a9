/*
 * Builds the fixed list of report reasons and submits a report in two network steps. getDataList
 * posts eight label/code pairs to dataLiveData. report uploads the screenshot file, stores the
 * returned string in data.screenshotUrl, then posts the report, and publishes the outcome on
 * reportLiveData. report changes the passed data object in place, so the caller sees both field
 * changes.
 */
package com.galravex.mars.bis.frame.business

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.galravex.mars.bis.frame.R
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.http.FileHttpRequest
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.http.kt.KtHttpClient
import com.galravex.mars.lib.http.kt.exception.KtException
import java.io.File
import kotlinx.coroutines.launch

class ReportReasonViewModel(val app : Application) : AndroidViewModel(app) {

    /**
     * Receives the reason list when getDataList runs; nothing is posted if the application
     * reference is null.
     */
    var dataLiveData = MutableLiveData<List<ReportReasonLocalData>>()

    /**
     * Carries both outcomes: success arrives as a KtException with code 200, so observers must
     * check the code rather than treat every value as an error.
     */
    var reportLiveData = MutableLiveData<KtException>()

    fun getDataList(){
        val list = ArrayList<ReportReasonLocalData>()
        App.appAttrConfig.application?.let {
            list.add(ReportReasonLocalData(it.getString(R.string.comm_report_reas1), "1"))
            list.add(ReportReasonLocalData(it.getString(R.string.comm_report_reas8), "2"))
            list.add(ReportReasonLocalData(it.getString(R.string.comm_report_reas9), "3"))
            list.add(ReportReasonLocalData(it.getString(R.string.comm_report_reas3), "4"))
            list.add(ReportReasonLocalData(it.getString(R.string.comm_report_reas2), "5"))
            list.add(ReportReasonLocalData(it.getString(R.string.comm_report_reas5), "6"))
            list.add(ReportReasonLocalData(it.getString(R.string.comm_report_reas6), "7"))
            list.add(ReportReasonLocalData(it.getString(R.string.comm_report_reas7), "8"))

            dataLiveData.postValue(list)
        }
    }

    fun report(filePath:String, data:ReportReasonData){
        // Free-text content is only kept for reason "8"
        if(!TextUtils.equals("8", data.reportReason)){
            data.reportContent = ""
        }
        // Both requests run in order in one coroutine; if the upload throws, the report request is
        // never sent.
        CoroutineUtils.appScope.launch {
            try {

                val res = KtHttpClient.post()
                    .param(
                        FileHttpRequest(
                            ReportReasonUrls.updateFile,
                            File(filePath)
                        )
                    )
                    .enqueueT(String::class.java)
                data.screenshotUrl = res

                val res2 = KtHttpClient.post()
                    .param(ReportReasonRequest(data))
                    .enqueueT(String::class.java)

                reportLiveData.postValue(KtException(200, "OK", null))
            }catch (e: KtException){
                e.printStackTrace()
                reportLiveData.postValue(e)
            }catch (e:Throwable){
                e.printStackTrace()
                // Any failure other than KtException is posted with code 404 and message "error",
                // so the original cause appears only in the log.
                reportLiveData.postValue(KtException(404, "error", null))
            }

        }

    }
}
