/*
 * Collects a user's profile edits (uploaded photos and videos, name and bio text, label and avatar
 * choices) and sends them to the server. getUserAuditState stores the union fields and then starts
 * getUserAuditContent, which posts the server's pending audit record into userAuditData. Later
 * uploads and text edits patch that record in place when it exists, and otherwise collect in
 * userFileData and userTextData. saveUserInfo merges whichever source applies into one
 * UserAuditInfoBean, resets statuses, drops blank bio entries and submits it. Label and avatar
 * changes go through upLoadUserInfo, and every result reaches the UI through live data posted from
 * coroutines on CoroutineUtils.appScope.
 */
package com.galravex.mars.bis.user.edit.vm

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.galravex.mars.bis.frame.business.user.GetLabelData
import com.galravex.mars.bis.frame.business.user.GetUserAuditContentRequest
import com.galravex.mars.bis.frame.business.user.GetUserAuditStateRequest
import com.galravex.mars.bis.frame.business.user.SubmitAudit
import com.galravex.mars.bis.frame.business.user.UpdateUserReq
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserUrls
import com.galravex.mars.bis.frame.business.user.UserVirtualImageReq
import com.galravex.mars.bis.frame.business.user.UserVirtualResponse
import com.galravex.mars.bis.frame.ui.BaseViewModel
import com.galravex.mars.bis.user.R
import com.galravex.mars.bis.user.entity.LabelBean
import com.galravex.mars.bis.user.viewmodel.data.UserAuditStatus
import com.galravex.mars.lib.common.app.App
import com.galravex.mars.lib.common.data.People
import com.galravex.mars.lib.common.data.UserAuditInfoBean
import com.galravex.mars.lib.common.data.UserFileInfoBean
import com.galravex.mars.lib.common.http.FileHttpRequestProgress
import com.galravex.mars.lib.common.livedata.SingleLiveData2
import com.galravex.mars.lib.common.status.ResultCallback
import com.galravex.mars.lib.common.utils.CoroutineUtils
import com.galravex.mars.lib.common.utils.LogUtils
import com.galravex.mars.lib.http.kt.KtFileHttpClient
import com.galravex.mars.lib.http.kt.KtHttpClient
import com.galravex.mars.lib.http.kt.exception.KtException

import java.io.File

import kotlinx.coroutines.launch

class EditUserInfoViewModel(
    app: Application
) : BaseViewModel(app) {

    /**
     * Filled from the audit-state response and copied into a submission whose own unionId is
     * empty.
     */
    var unionId: String? = null
    var unionName: String? = null

    /**
     * Set from the server in getUserAuditContent, reset to 0 after every successful upload, and
     * copied into the submitted record.
     */
    var reviewStatus: Int = 0//图片
    /**
     * Set from the server, reset to 0 whenever updateUserTextInfo changes or adds an entry, and
     * copied into the submitted record.
     */
    var reviewTextStatus: Int = 0//文字

    /**
     * Fallback list of uploaded files, used only when the server record is absent or has an empty
     * image/video list.
     */
    var userFileData = mutableListOf<UserFileInfoBean>()
    /**
     * Fallback text entries, rebuilt by updateUserTextInfo while the server record has no text
     * list.
     */
    var userTextData = mutableListOf<UserFileInfoBean>()

    var avatarList = SingleLiveData2<MutableList<UserVirtualResponse>>()
    /**
     * Label groups whose items carry isSelect flags matching the current user's saved labels.
     */
    var labelList = SingleLiveData2<MutableList<LabelBean>>()
    var submitAuditResult = SingleLiveData2<Boolean>()


    /**
     * Posted true when either the image or the text review state from the server is "0".
     */
    var auditStatus = SingleLiveData2<Boolean>()//审核状态
    /**
     * The server's audit record; uploads and text edits mutate its lists directly, and
     * saveUserInfo submits this same object.
     */
    var userAuditData = SingleLiveData2<UserAuditInfoBean>()//获取审核信息
    /**
     * One progress holder per slot, keyed 1 to 8; slot 0 has no entry, so an upload at position 0
     * passes null progress.
     */
    var progressLiveData = mutableMapOf<Int, SingleLiveData2<Pair<Long, Long>>>()
    var roleType: String? = null
    /**
     * Shown while an upload runs; hidden on success or failure.
     */
    var loadingDialog = MutableLiveData<Boolean>()
    var uploadFileTimeout = SingleLiveData2<Boolean>()
    /**
     * Set true after each successful upload.
     */
    var isNewFile = false
    var selectData: UserVirtualResponse? = null

    /**
     * Posted true when a save finds neither files nor text to submit.
     */
    var errorSubmit = SingleLiveData2<Boolean>()
    /**
     * Posted true when the audit-state request succeeds, whatever the review outcome, and false
     * when it throws.
     */
    var auditState = SingleLiveData2<Boolean>()

    /**
     * Blocks a second save while one is in flight; it is set inside the coroutine and cleared on
     * success or KtException.
     */
    private var isCommitIng = false


    init {
        // Initial role from the cached user; getUserAuditContent later replaces it with the
        // server's value.
        val currentUser = UserModel.instance.getCurrentUser()
        roleType = currentUser?.role

        //初始化进度数据
        for (i in 1..8) {
            progressLiveData[i] = SingleLiveData2()
        }
    }


    /**
     * 上传图片或视频
     * */
    fun uploadImage(media: LocalMedia, callback: ResultCallback<UserFileInfoBean>, currentPhotoPosition: Int) {
        // Positions 6 and above hold videos (type 2 below) and upload the original file; lower
        // positions prefer the cropped path, so position 3 with a crop uploads the cropped image.
        val fileImg = if (currentPhotoPosition >= 6) {
            File(media.realPath)
        } else {
            File(media.cutPath ?: media.realPath)
        }

        // A missing file returns silently, with no callback and no loading state.
        if (!fileImg.exists()) return

        CoroutineUtils.appScope.launch {
            try {
                loadingDialog.postValue(true)
                val pro = progressLiveData[currentPhotoPosition]
                val fileUrl = UserUrls.updateFile
                // The server answers with the stored file's URL as a string.
                val shotUrl =
                        KtFileHttpClient.post()
                            .param(FileHttpRequestProgress(fileUrl, fileImg, pro))
                            .enqueueT(String::class.java)

                //上传成功并返回图片或者视频地址
                val imageUrlBean = UserFileInfoBean()

                imageUrlBean.position = currentPhotoPosition
                imageUrlBean.userId = UserModel.instance.getCurrentUser()?.userId
                imageUrlBean.imageUrl = shotUrl
                imageUrlBean.status = 0
                imageUrlBean.roleType = roleType
                // Position 0 gets type 0, positions 6 and above type 2, and 1 to 5 type 1; a video
                // at position 7 lasting 15500 ms gets a length of "15" seconds.
                when {
                    currentPhotoPosition == 0 -> {
                        imageUrlBean.type = 0
                    }
                    currentPhotoPosition > 5 -> {
                        imageUrlBean.type = 2
                        imageUrlBean.videoLengthTime = "${media.duration / 1000}"
                    }
                    else -> {
                        imageUrlBean.type = 1
                    }
                }
                isNewFile = true
                // The caller is notified before the upload is merged into either list.
                callback.onSuccess(imageUrlBean)

                /**
                 * 更新图片
                 * */
                if (userAuditData.value != null && userAuditData.value?.userImageVideoList != null && userAuditData.value!!.userImageVideoList!!.size != 0) {
                    var isChange = false
                    var index = 0

                    userAuditData.value?.userImageVideoList?.let { list ->
                        for (item in list) {
                            if (item.position == imageUrlBean.position) {
                                isChange = true
                                imageUrlBean.reviewId = item.reviewId
                                list[index] = imageUrlBean
                                break
                            }
                            index++
                        }

                        if (!isChange) {
                            list.add(imageUrlBean)
                        }
                    }

                } else {
                    userFileData.add(imageUrlBean)
                }
                reviewStatus = 0//重置图片审核状态
                loadingDialog.postValue(false)
            } catch (throwable: Throwable) {
                loadingDialog.postValue(false)
                callback.onFail(throwable.message)
            }
        }
    }

    /**
     * 获取用户审核状态
     * */
    fun getUserAuditState() {
        CoroutineUtils.appScope.launch {
            try {
                val auditStatusData =
                        KtHttpClient.post().param(GetUserAuditStateRequest()).enqueueT(UserAuditStatus::class.java)

                auditStatusData?.let {
                    unionId = it.unionId
                    unionName = it.unionName
                }

                // Starts its own coroutine and is not awaited, so userAuditData may be posted
                // after auditStatus.
                getUserAuditContent()

                LogUtils.d("EditGirlViewModel", "getUserAuditState-auditStatusData：$auditStatusData")
                //图片或文字任一状态为"0"即为真
                val isReview =
                        auditStatusData != null && (TextUtils.equals(auditStatusData.reviewStatus, "0")
                                || TextUtils.equals(auditStatusData.reviewTextStatus, "0"))

                LogUtils.d("EditUserInfoViewModel", "getUserAuditState-isReview：$isReview")

                if (isReview) {
                    auditStatus.postValue(true)
                } else {
                    auditStatus.postValue(false)
                }
                auditState.postValue(true)
            } catch (e: Throwable) {
                auditState.postValue(false)
                // Only KtException shows a toast; other errors just post the failed state.
                if (e is KtException) {
                    ToastUtils.showLong(e.errorMsg)
                    LogUtils.d("EditUserInfoViewModel", "EditUserInfoViewModel：error-${e.errorMsg}")
                }
            }
        }
    }

    /**
     * 获取用户审核内容
     * */
    fun getUserAuditContent() {
        CoroutineUtils.appScope.launch {
            try {
                val auditUsrInfoData =
                        KtHttpClient.post().param(GetUserAuditContentRequest()).enqueueT(UserAuditInfoBean::class.java)

                roleType = auditUsrInfoData.roleType.toString()
                reviewStatus = auditUsrInfoData.reviewStatus
                reviewTextStatus = auditUsrInfoData.reviewTextStatus

                // postValue delivers on the main thread later, so userAuditData.value can stay
                // null briefly after this line.
                userAuditData.postValue(auditUsrInfoData)
            } catch (e: KtException) {

            }
        }
    }

    /**
     * 保存用户信息
     * */
    fun saveUserInfo() {
        if (isCommitIng) {
            // A second tap while a submission is running only shows a message.
            ToastUtils.showLong(App.application.getString(R.string.user_edig_profile_repeatedly))
            return
        }

        var userAuditInfo = UserAuditInfoBean()
        //将编辑审核数据写入
        if (userAuditData.value == null) {
            // Without a server record, a new one is assembled from the cached fields, the current
            // user and the fallback lists.
            userAuditInfo.roleType = roleType
            userAuditInfo.reviewStatus = reviewStatus
            userAuditInfo.reviewTextStatus = reviewTextStatus
            userAuditInfo.unionId = unionId
            userAuditInfo.unionName = unionName
            userAuditInfo.userName = UserModel.instance.getCurrentUser()?.nickName
            userAuditInfo.userId = UserModel.instance.getCurrentUser()?.userId
            userAuditInfo.userImageVideoList = userFileData
            userAuditInfo.userText = userTextData

            LogUtils.d("EditUserInfoViewModel", "saveUserInfo-value==null：$userAuditInfo")
        } else {
            // Reuses the posted record itself, so the status changes below also show in
            // userAuditData.
            userAuditInfo = userAuditData.value!!
            userAuditInfo.reviewStatus = reviewStatus
            userAuditInfo.reviewTextStatus = reviewTextStatus

            LogUtils.d("EditUserInfoViewModel", "saveUserInfo-value!=null：$userAuditInfo")
        }

        /**
         * 处理图片或者视频
         * */
        if (userAuditInfo.userImageVideoList == null || userAuditInfo.userImageVideoList!!.isEmpty()) {
            // An empty server image list falls back to files uploaded in this session.
            userAuditInfo.userImageVideoList = userFileData
        }

        /**
         * 重置状态并统计图片数量
         * */
        var imageLength = 0
        // Every entry is resubmitted with status 0; type 1 entries are counted for the log.
        userAuditInfo.userImageVideoList!!.forEach {
            it.status = 0

            if ((it.position!! > 0 || it.position!! < 6)) {
                if (it.type == 1) {
                    imageLength++
                    LogUtils.d("EditGirlViewModel-check-image", "$it, imageLength：$imageLength")
                }
            }
        }

        /**
         * 处理文字信息
         * */
        if (userAuditInfo.userText == null || userAuditInfo.userText!!.isEmpty()) {
            userAuditInfo.userText = userTextData
            LogUtils.d("EditUserInfoViewModel", "saveUserInfo-userText==null：$userTextData")
        }
        // Removes bio entries (type 2) whose trimmed text is empty, using the iterator so removal
        // is allowed mid-loop; a bio of "   " is dropped while the name entry stays.
        if (userAuditInfo.userText!!.isNotEmpty()) {
            val iterator = userAuditInfo.userText!!.iterator()

            while (iterator.hasNext()) {
                val next = iterator.next()
                next.status = 0
                if (next.type == 2 && TextUtils.isEmpty(next.text.trim())) {
                    iterator.remove()
                }
            }

            LogUtils.d("EditUserInfoViewModel", "saveUserInfo-userText：${userAuditInfo.userText}")
        }

        /**
         * 补全公会信息
         * */
        if (TextUtils.isEmpty(userAuditInfo.unionId)) {
            userAuditInfo.unionId = unionId
            userAuditInfo.unionName = unionName
        }

        //图片或文字不为空才能提交
        if ((userAuditInfo.userImageVideoList == null || userAuditInfo.userImageVideoList!!.isEmpty())
            && (userAuditInfo.userText == null || userAuditInfo.userText!!.isEmpty())
        ) {
            errorSubmit.postValue(true)
            return
        }

        CoroutineUtils.appScope.launch {
            try {
                isCommitIng = true
                val finalUserAuditInfo = userAuditInfo
                val submitAuditData =
                        KtHttpClient.post()
                            .param(SubmitAudit(finalUserAuditInfo))
                            .enqueueT(String::class.java)

                // The response body is not inspected; reaching this line counts as success.
                submitAuditResult.postValue(true)
                isCommitIng = false
            } catch (e: KtException) {
                // Only KtException is caught here; it posts failure, shows the server message and
                // frees the guard.
                submitAuditResult.postValue(false)
                ToastUtils.showLong(e.errorMsg)
                isCommitIng = false
            }
        }

    }

    /**
     * 更新用户个人信息
     * */
    fun updateUserTextInfo(userName: String, userDio: String) {
        // The name always becomes position 0 with type 1 and the bio position 1 with type 2,
        // matching the bio check in saveUserInfo.
        val userNameInfo = UserFileInfoBean()
        userNameInfo.position = 0
        userNameInfo.type = 1
        userNameInfo.status = 0
        userNameInfo.userId = UserModel.instance.getCurrentUser()?.userId
        userNameInfo.text = userName
        userNameInfo.roleType = roleType

        val userDioInfo = UserFileInfoBean()
        userDioInfo.position = 1
        userDioInfo.type = 2
        userDioInfo.status = 0
        userDioInfo.userId = UserModel.instance.getCurrentUser()?.userId
        userDioInfo.text = userDio
        userDioInfo.roleType = roleType

        // Entries are matched by list index, not position. An entry is replaced only when its text
        // differs, keeping any reviewId. A missing one is appended. With server list [name "A"],
        // calling with "A" and "bio" leaves index 0 and appends the bio.
        if (userAuditData.value?.userText != null) {
            userAuditData.value?.userText?.let {
                if (it.size > 0 && it[0] != null) {
                    //两个值不同的情况下才更新内容
                    if (it[0].text == null || it[0].text != userNameInfo.text) {
                        if (it[0].reviewId != null) {
                            userNameInfo.reviewId = it[0]?.reviewId
                            userNameInfo.text = userName
                        }
                        it[0] = userNameInfo
                        reviewTextStatus = 0
                    }
                } else {
                    userNameInfo.status = 0
                    userNameInfo.text = userName
                    it.add(userNameInfo)
                    reviewTextStatus = 0
                }

                if (it.size > 1 && it[1] != null) {
                    if (it[1].text == null || it[1].text != userDioInfo.text) {
                        if (it[1].reviewId != null) {
                            userDioInfo.reviewId = it[1].reviewId
                            userDioInfo.text = userDio
                        }

                        it[1] = userDioInfo
                        reviewTextStatus = 0
                    }
                } else {
                    userDioInfo.status = 0
                    userDioInfo.text = userDio
                    it.add(userDioInfo)
                    reviewTextStatus = 0
                }
            }

        } else {
            // Clearing first keeps the fallback list at exactly two entries across repeated calls.
            userTextData.clear()

            userNameInfo.status = 0
            userNameInfo.text = userName
            userTextData.add(userNameInfo)

            userDioInfo.status = 0
            userDioInfo.text = userDio
            userTextData.add(userDioInfo)

            reviewTextStatus = 0
        }
    }

    /**
     * 获取标签数据
     * */
    fun getLabelData() {
        CoroutineUtils.appScope.launch {
            try {
                val labelData = KtHttpClient.post().param(GetLabelData()).enqueueT(LabelBean::class.java) as MutableList<LabelBean>
                val currentUser = UserModel.instance.getCurrentUser()
                // Each group's items are compared against all four of the user's label ids, and
                // any match is marked selected.
                labelData.forEach {
                    if (currentUser?.voiceLabel != null) {
                        it.typeData?.forEach { data ->
                            if (data.id == currentUser.voiceLabel) {
                                data.isSelect = true
                            }
                        }
                    }

                    if (currentUser?.statureLabel != null) {
                        it.typeData?.forEach { data ->
                            if (data.id == currentUser.statureLabel) {
                                data.isSelect = true
                            }
                        }
                    }

                    if (currentUser?.characterLabel != null) {
                        it.typeData?.forEach { data ->
                            if (data.id == currentUser.characterLabel) {
                                data.isSelect = true
                            }
                        }
                    }

                    if (currentUser?.appearanceLabel != null) {
                        it.typeData?.forEach { data ->
                            if (data.id == currentUser.appearanceLabel) {
                                data.isSelect = true
                            }
                        }
                    }
                }

                labelList.postValue(labelData)
            } catch (e: KtException) {

            }
        }
    }

    /**
     * The TypeToken tells the client to parse a list; the local name shadows the field, so the
     * field is reached through the outer this.
     */
    fun getAvatarList() {
        CoroutineUtils.appScope.launch {
            val avatarList =
                    KtHttpClient.post().param(UserVirtualImageReq())
                        .enqueueT(
                            UserVirtualResponse::class.java,
                            object : TypeToken<MutableList<UserVirtualResponse>>() {}.type
                        ) as MutableList<UserVirtualResponse>
            avatarList.let {
                this@EditUserInfoViewModel.avatarList.postValue(it)
            }
        }
    }

    fun updateAvatar(avatarId: Int, virImg: String) {
        upLoadUserInfo(avatarId = avatarId, avatarImg = virImg)
    }

    /**
     * A null item or an unrecognised type sends nothing.
     */
    fun updateLabel(it: LabelBean.TypeDataBean?) {
        when (it?.type) {
            "Appearance" -> {
                upLoadUserInfo(appearanceLabel = it.id)
            }
            "Character" -> {
                upLoadUserInfo(characterLabel = it.id)
            }
            "Stature" -> {
                upLoadUserInfo(statureLabel = it.id)
            }
            "Voice" -> {
                upLoadUserInfo(voiceLabel = it.id)
            }
        }
    }

    /**
     * Only the arguments given are non-null in the request. Non-null fields in the response are
     * copied onto the cached user, which is then handed to UserModel.updateUser. The language
     * label is sent but not copied back.
     */
    fun upLoadUserInfo(
            avatarId: Int? = null,
            avatarImg: String? = null,

            appearanceLabel: Int? = null,
            characterLabel: Int? = null,
            languageLabel: String? = null,
            statureLabel: Int? = null,
            voiceLabel: Int? = null
    ) {
        CoroutineUtils.appScope.launch {
            val people = KtHttpClient.post().param(
                UpdateUserReq(
                    avatarId = avatarId,
                    avatarImg = avatarImg,
                    appearanceLabel = appearanceLabel,
                    characterLabel = characterLabel,
                    languageLabel = languageLabel,
                    statureLabel = statureLabel,
                    voiceLabel = voiceLabel
                )
            ).enqueueT(People::class.java)

            UserModel.instance.getCurrentUser()?.let {
                // The avatar image and id are copied together, and only when the returned image is
                // non-empty.
                people.avatarImg?.let { avatar ->
                    if (!TextUtils.isEmpty(avatar)) {
                        it.avatarImg = avatar
                        it.avatarId = people.avatarId
                    }
                }
                people.appearanceLabel?.let { _ ->
                    it.appearanceLabel = people.appearanceLabel
                }

                people.characterLabel?.let { _ ->
                    it.characterLabel = people.characterLabel
                }

                people.statureLabel?.let { _ ->
                    it.statureLabel = people.statureLabel
                }

                people.voiceLabel?.let { _ ->
                    it.voiceLabel = people.voiceLabel
                }

                UserModel.instance.updateUser(it, null)
            }
        }
    }
}
