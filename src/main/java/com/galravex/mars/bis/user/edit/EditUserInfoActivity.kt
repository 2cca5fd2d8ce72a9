/*
 * Edits the current user's profile: nickname, bio, a preset avatar, labels, a head image, five
 * photo slots and three video slots. onCreate registers every listener and observer through
 * initListener, then asks the view model for audit state, labels and the avatar list; results
 * arrive as LiveData and either fill the adapters or lock the form while it is under audit. A
 * media pick starts from a tap that records currentPhotoPosition, passes through onActivityResult
 * or onLoadImage into analyticalSelectResults, and is uploaded by the view model with this
 * activity as the ResultCallback. Any text edit sets viewModel.isNewFile, which exitPage checks
 * before it lets the user leave.
 */
package com.galravex.mars.bis.user.edit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.business.user.UserVirtualResponse
import com.galravex.mars.bis.frame.image.BaseImagePickActivity
import com.galravex.mars.bis.frame.layout.BaseDialog
import com.galravex.mars.bis.frame.layout.GridItemDecoration
import com.galravex.mars.bis.frame.layout.HeadImageBottomMenuDialog
import com.galravex.mars.bis.frame.utils.StatusBarUtil
import com.galravex.mars.bis.user.R
import com.galravex.mars.bis.user.databinding.UserEditGirlActivityBinding
import com.galravex.mars.bis.user.edit.adapter.ImageListAdapter
import com.galravex.mars.bis.user.edit.adapter.LabelAdapter
import com.galravex.mars.bis.user.edit.vm.EditUserInfoViewModel
import com.galravex.mars.bis.user.weight.ISelectPhotoListener
import com.galravex.mars.bis.user.weight.PhotosImageLayout
import com.galravex.mars.lib.common.data.UserAuditInfoBean
import com.galravex.mars.lib.common.data.UserFileInfoBean
import com.galravex.mars.lib.common.picture.PictureSelectorUtils
import com.galravex.mars.lib.common.status.ResultCallback
import com.galravex.mars.lib.common.utils.DoubleClickUtil
import com.galravex.mars.lib.common.utils.JsonUtils
import com.galravex.mars.lib.common.utils.LogUtils
import java.io.File

/**
 * Java-style getter form of BaseActivity.binding, as this screen reads it.
 */
private fun EditUserInfoActivity.getBinding() = binding

/**
 * Receives slot taps through ISelectPhotoListener, upload outcomes through ResultCallback, and
 * clicks on back, save and the head image through OnClickListener.
 */
class EditUserInfoActivity : BaseImagePickActivity<UserEditGirlActivityBinding>(UserEditGirlActivityBinding::inflate), ISelectPhotoListener, ResultCallback<UserFileInfoBean>, View.OnClickListener {

    private val TAG = EditUserInfoActivity::class.java.canonicalName
    private val viewModel: EditUserInfoViewModel by viewModels()

    private val avatarAdapter: ImageListAdapter by lazy {
        ImageListAdapter(R.layout.user_image_item)
    }

    private val labelAdapter: LabelAdapter by lazy {
        LabelAdapter(R.layout.user_label_item)
    }

    /**
     * Maps slot positions 1 to 8 to their views. Position 0, the head image, is not in the map, so
     * any lookup for 0 or for an unknown position returns null and the safe calls skip it.
     */
    private val imageList: MutableMap<Int, PhotosImageLayout> = mutableMapOf()

    /**
     * Holds the slot the next picked file belongs to. It is -1 until a tap; 0 is the head image, 1
     * to 5 are photos and 6 to 8 are videos. The upload and failure handling both read it, so it
     * must be set before a picker opens.
     */
    var currentPhotoPosition = -1

    /**
     * Set by the soft input listener registered in initListener and stays -1 until the first
     * change; dispatchTouchEvent hides the keyboard only while it is positive.
     */
    private var keyboardHeight = -1

    /**
     * initListener attaches the observers before the three load requests are sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentStatus(this, true)
        super.onCreate(savedInstanceState)
        initListener()
        viewModel.getUserAuditState()
        viewModel.getLabelData()
        viewModel.getAvatarList()
    }

    private fun initListener() {
        x = 3f
        y = 4f
        // A gender of 1 gives the "guy" string, and any other value or a missing user gives the
        // "girl" string; the same choice is made again at the end of initListener.
        val gender = if (UserModel.instance.getCurrentUser()?.gender == 1) getString(R.string.guy) else getString(R.string.girl)
        getBinding().aboutLayout.etName.setText(UserModel.instance.getCurrentUser()?.nickName)
        getBinding().aboutLayout.tvGender.text = gender


        // 1-5 为照片, 6-8 为视频
        imageList[1] = getBinding().photosLayout.photoImageOne
        imageList[2] = getBinding().photosLayout.photoImageTwo
        imageList[3] = getBinding().photosLayout.photoImageThree
        imageList[4] = getBinding().photosLayout.photoImageFour
        imageList[5] = getBinding().photosLayout.photoImageFive
        imageList[6] = getBinding().videosLayout.videoImageOne
        imageList[7] = getBinding().videosLayout.videoImageTwo
        imageList[8] = getBinding().videosLayout.videoImageThree
        // Each slot view is handed its own map key, so onClickSelectPhoto receives a position from
        // 1 to 8.
        for ((key, value) in imageList) {
            value.setOnClickSelectPhotoListener(key, this)
        }
        // 返回
        getBinding().back.setOnClickListener(this)

        //  保存
        getBinding().save.setOnClickListener(this)

        getBinding().aboutLayout.userHeadImage.setOnClickListener(this)

        labelAdapter.addSelectLabelListener {
            viewModel.updateLabel(it)
        }

        // Marks as in use only the avatar whose id equals the current user's avatarId and stores
        // it as selectData; every other avatar is cleared. If no id matches, selectData keeps its
        // previous value.
        viewModel.avatarList.observe(this) {
            for (avatarData in it) {
                if (avatarData.id == UserModel.instance.getCurrentUser()?.avatarId) {
                    viewModel.selectData = avatarData
                    avatarData.isUse = true
                } else {
                    avatarData.isUse = false
                }
            }
            avatarAdapter.setList(it)
        }

        viewModel.labelList.observe(this) {
            labelAdapter.setList(it)
        }

        // On a successful submit the caller gets RESULT_OK and the screen closes; a false value
        // only hides the loading dialog.
        viewModel.submitAuditResult.observe(this) {
            hideLoadingDialog()
            if (it == true) {
                setResult(RESULT_OK)
                finish()
            }
        }

        // An error of true closes the screen without setting a result, so the caller sees the
        // default cancelled result.
        viewModel.errorSubmit.observe(this) {
            hideLoadingDialog()
            if (it == true) {
                finish()
            }
        }

        // While under audit the form becomes read-only: save and head-image clicks are removed,
        // removing the key listeners stops typing in name and bio, and all eight slots stop taking
        // clicks. When not under audit, the gallery gets a 32-pixel top margin instead; setMargins
        // takes raw pixels, not dp.
        viewModel.auditStatus.observe(this) {
            LogUtils.i("saveUserInfo", "当前审核状态: $it")
            if (it == true) {
                getBinding().tvAuditTip.visibility = View.VISIBLE
                getBinding().rlAuditLayout.visibility = View.VISIBLE
                getBinding().save.setOnClickListener(null)

                getBinding().aboutLayout.userHeadImage.setOnClickListener(null)
                getBinding().aboutLayout.etName.setOnClickListener(null)
                getBinding().aboutLayout.etName.keyListener = null

                getBinding().aboutLayout.etBio.setOnClickListener(null)
                getBinding().aboutLayout.etBio.keyListener = null

                imageList.entries.forEach {
                    it.value.setNoClick()
                }
            } else {
                val llGalleryLayoutParams = getBinding().llGalleryLayout.layoutParams as RelativeLayout.LayoutParams
                llGalleryLayoutParams.setMargins(0, 32, 0, 0)
            }
        }

        viewModel.userAuditData.observe(this) {
            updateAuditUi(it)
        }
        // Keeps a single selected avatar. Example: if selectData has id 5, tapping id 5 flips its
        // isUse, and tapping id 7 clears 5 and selects 7. With no selection, the tapped item
        // becomes selected. updateAvatar is sent for the tapped item in every case, even when the
        // tap turns it off.
        avatarAdapter.setOnItemClickListener { adapter, _, position ->
            val avatarData = adapter.data[position] as UserVirtualResponse
            val selectAvatarData = viewModel.selectData
            if (selectAvatarData != null) {
                if (selectAvatarData.id == avatarData.id) {
                    selectAvatarData.isUse = !selectAvatarData.isUse
                    adapter.notifyDataSetChanged()
                } else {
                    selectAvatarData.isUse = false
                    avatarData.isUse = true
                    viewModel.selectData = avatarData
                    adapter.notifyDataSetChanged()
                }
            }
            if (viewModel.selectData == null) {
                avatarData.isUse = true
                viewModel.selectData = avatarData
                adapter.notifyDataSetChanged()
            }
            viewModel.updateAvatar(avatarData.id, avatarData.imageUrl)
        }
        getBinding().aboutLayout.rlAvatarList.adapter = avatarAdapter
        getBinding().aboutLayout.rlAvatarList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        getBinding().aboutLayout.rlAvatarList.addItemDecoration(GridItemDecoration(12, 0, 0, 0, 0))

        getBinding().rlLabelList.adapter = labelAdapter
        getBinding().rlLabelList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        viewModel.loadingDialog.observe(this) {
            if (it == true) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        }

        // Stores the latest reported keyboard height for dispatchTouchEvent.
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            keyboardHeight = height
        }


        // The save button's alpha doubles as its enabled flag: onClick ignores save while alpha is
        // below 1, so a false auditState blocks saving.
        viewModel.auditState.observe(this) {
            if (it == true) {
                getBinding().save.alpha = 1f
            } else {
                getBinding().save.alpha = 0.2f
            }
        }

        // Each slot from 1 to 8 follows its own upload progress LiveData; a position with no entry
        // in progressLiveData gets no observer.
        for (entry in 1..8) {
            viewModel.progressLiveData[entry]?.observe(this) {
                imageList[entry]?.setLoadProgress(it)
            }
        }

        viewModel.uploadFileTimeout.observe(this) {
            ToastUtils.showLong(R.string.pfp_profile_upload_failed)
        }

        // Overwrites the gender text set at the top of this method, this time reading
        // mCurrentUser.
        if (UserModel.instance.mCurrentUser?.gender == 1) {
            getBinding().aboutLayout.tvGender.text = getString(R.string.guy)
        } else {
            getBinding().aboutLayout.tvGender.text = getString(R.string.girl)
        }
    }

    /**
     * Fills the form from the audit data. For images, position 0 loads the head image; a status
     * above 1 shows its warning badge, a status of 0 makes it unclickable, and status 1 changes
     * nothing. Entries at any other position go to the matching slot, and null or unmapped
     * positions find no view.
     */
    private fun updateAuditUi(data: UserAuditInfoBean?) {
        data?.userImageVideoList?.let {
            for (userImageVideoBean in it) {
                if (userImageVideoBean.position != null && userImageVideoBean.position == 0) {
                    Glide.with(this).load(userImageVideoBean.imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(getBinding().aboutLayout.userHeadImage)
                    if (userImageVideoBean.status > 1) {
                        getBinding().aboutLayout.userHeadImageStatus.visibility = View.VISIBLE
                    } else if (userImageVideoBean.status == 0) {
                        getBinding().aboutLayout.userHeadImage.isClickable = false
                    }
                } else {
                    imageList[userImageVideoBean.position]?.setAuditData(userImageVideoBean)
                }
            }
        }
        // For text entries, position 0 is the nickname and every other position is the bio.
        // setText runs before textWatcherListener is attached, so filling in the server text does
        // not mark the form as changed.
        data?.userText?.let { list ->
            for (userTextBean in list) {
                if (userTextBean.position != null && userTextBean.position == 0) {
                    getBinding().aboutLayout.etName.setText(userTextBean.text)
                    getBinding().aboutLayout.etName.addTextChangedListener(textWatcherListener)
                    // A flagged field is shown in red with a warning icon. The extra watcher
                    // restores black text and hides the icon on the first edit, and it also sets
                    // isNewFile.
                    if (userTextBean.status > 1) {
                        getBinding().aboutLayout.etName.setTextColor(resources.getColor(R.color.color_F86F5C))
                        getBinding().aboutLayout.ivNameWarning.visibility = View.VISIBLE
                        getBinding().aboutLayout.etName.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                                Log.d(TAG, "beforeTextChanged ${viewModel.isNewFile}")
                            }

                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            }

                            override fun afterTextChanged(s: Editable?) {
                                getBinding().aboutLayout.etName.setTextColor(resources.getColor(R.color.black))
                                getBinding().aboutLayout.ivNameWarning.visibility = View.GONE
                                viewModel.isNewFile = true
                            }
                        })
                    } else if (userTextBean.status == 0) {
                        getBinding().aboutLayout.etName.isClickable = false
                    }
                } else {
                    getBinding().aboutLayout.etBio.setText(userTextBean.text)
                    getBinding().aboutLayout.etBio.addTextChangedListener(textWatcherListener)
                    if (userTextBean.status > 1) {
                        getBinding().aboutLayout.etBio.setTextColor(resources.getColor(R.color.color_F86F5C))
                        getBinding().aboutLayout.ivBioWarning.visibility = View.VISIBLE
                        getBinding().aboutLayout.etBio.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                            override fun afterTextChanged(s: Editable?) {
                                getBinding().aboutLayout.etBio.setTextColor(resources.getColor(R.color.black))
                                getBinding().aboutLayout.ivBioWarning.visibility = View.GONE
                                viewModel.isNewFile = true
                            }
                        })
                    } else if (userTextBean.status == 0) {
                        getBinding().aboutLayout.etBio.isClickable = false
                    }
                }
            }
        }
    }

    /**
     * One watcher is shared by the name and bio fields, and any change to either marks the profile
     * as having unsaved edits.
     */
    private val textWatcherListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            viewModel.isNewFile = true
        }
    }

    /**
     * Passes the current text of both fields to the view model. onClick calls this just before
     * saveUserInfo so the save uses what is on screen.
     */
    private fun saveUserTextInfo() {
        val name = getBinding().aboutLayout.etName.text.toString()
        val bio = getBinding().aboutLayout.etBio.text.toString()
        viewModel.updateUserTextInfo(name, bio)
    }


    /**
     * Positions below 6 ask for the CAMERA permission; only when every requested permission is
     * granted does the menu offer the camera or the gallery. Positions 6 and above open the video
     * picker directly. The finishing and destroyed check keeps the permission request from
     * starting on a closing screen.
     */
    override fun onClickSelectPhoto(photoPosition: Int) {
        currentPhotoPosition = photoPosition
        if (photoPosition < 6) {
            if (!isFinishing && !isDestroyed) {
                XXPermissions.with(this).permission("android.permission.CAMERA").request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        if (all) {
                            val headImageBottomMenuDialog = HeadImageBottomMenuDialog({
                                openCamera()
                            }, {
                                // 选择照片
                                pickImage()
                            }).also {
                                it.show(supportFragmentManager, "EditGirlActivitySelectImage")
                            }
                        }
                    }
                })
            }
        } else {
            PictureSelectorUtils.getInstance().PictureSelectorVideo(this)
        }
    }

    /**
     * Only gallery and camera results are parsed into LocalMedia; other request codes are ignored,
     * and a cancel is only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // 结果回调
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> {
                    val selectImages = PictureSelector.obtainSelectorList(data)
                    analyticalSelectResults(selectImages)
                }
                else -> {

                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            Log.i(TAG, "onActivityResult PictureSelector Cancel")
        }
    }

    /**
     * Wraps a single returned image Uri in a LocalMedia with all five path fields set to the same
     * path, so whichever path a later step reads points to the file. A null Uri is ignored.
     */
    override fun onLoadImage(resultUri: Uri?) {
        LogUtils.d("EditGirlActivity", "Select Image：resut-${resultUri?.path}")
        resultUri ?: return
        val selectImages = ArrayList<LocalMedia>()
        val localMedia = LocalMedia()
        localMedia.path = resultUri.path
        localMedia.realPath = resultUri.path
        localMedia.cutPath = resultUri.path
        localMedia.originalPath = resultUri.path
        localMedia.compressPath = resultUri.path
        selectImages.add(localMedia)
        analyticalSelectResults(selectImages)
    }

    /**
     * For each result, a zero width or height is measured from the file according to its mime type
     * before upload. Every file in the list uses the same currentPhotoPosition, so several results
     * all land in one slot.
     */
    private fun analyticalSelectResults(result: ArrayList<LocalMedia>) {
        for (media in result) {
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val imageExtraInfo = MediaUtils.getImageSize(this, media.path)
                    media.width = imageExtraInfo.width
                    media.height = imageExtraInfo.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val videoExtraInfo = MediaUtils.getVideoSize(this, media.path)
                    media.width = videoExtraInfo.width
                    media.height = videoExtraInfo.height
                }
            }
            // Starts the upload and updates the preview in the same step. The head image is
            // previewed from realPath only if that file exists. Slots 1 to 5 show the image; any
            // other position also shows the duration in whole seconds, so 15300 ms is shown as
            // "15".
            runOnUiThread {
                viewModel.uploadImage(media, this@EditUserInfoActivity, currentPhotoPosition)
                if (currentPhotoPosition == 0) {
                    val file = File(media.realPath)
                    if (file.exists()) {
                        Glide.with(this).load(file).diskCacheStrategy(DiskCacheStrategy.ALL).into(getBinding().aboutLayout.userHeadImage)
                    }
                } else {
                    if (currentPhotoPosition in 1..5) {
                        imageList[currentPhotoPosition]?.setImageFilePath(media)
                    } else {
                        imageList[currentPhotoPosition]?.setImageFilePath(media)
                        imageList[currentPhotoPosition]?.setVieoTimeContent((media.duration / 1000).toString())
                    }
                }
            }
            Log.i(TAG, "文件名: " + media.fileName)
            Log.i(TAG, "是否压缩:" + media.isCompressed)
            Log.i(TAG, "压缩:" + media.compressPath)
            Log.i(TAG, "初始路径:" + media.path)
            Log.i(TAG, "绝对路径:" + media.realPath)
            Log.i(TAG, "是否裁剪:" + media.isCut)
            Log.i(TAG, "裁剪路径:" + media.cutPath)
            Log.i(TAG, "是否开启原图:" + media.isOriginal)
            Log.i(TAG, "原图路径:" + media.originalPath)
            Log.i(TAG, "沙盒路径:" + media.sandboxPath)
            Log.i(TAG, "水印路径:" + media.watermarkPath)
            Log.i(TAG, "视频缩略图:" + media.videoThumbnailPath)
            Log.i(TAG, "原始宽高: " + media.width + "x" + media.height)
            Log.i(TAG, "裁剪宽高: " + media.cropImageWidth + "x" + media.cropImageHeight)
            Log.i(TAG, "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.size))
            Log.i(TAG, "文件时长: " + media.duration)
        }
    }

    /**
     * Hides the progress bar of the slot named in the reply, on the main thread. A null position
     * counts as 0 in the comparison; below 6 the video length text from the reply is also set.
     */
    override fun onSuccess(fileData: UserFileInfoBean?) {
        Log.i(TAG, "上传成功: ${JsonUtils.gsonString(fileData)}")
        runOnUiThread {
            if ((fileData?.position ?: 0) >= 6) {
                imageList[fileData?.position]?.showLoadProgress(false)
            } else {

                imageList[fileData?.position]?.showLoadProgress(false)
                imageList[fileData?.position]?.setVieoTimeContent(fileData?.videoLengthTime)
            }
        }
    }

    /**
     * The failing slot is taken from currentPhotoPosition, not from the reply, so a failure is
     * shown on the most recently tapped slot. The head image preview is reset; any other slot
     * hides its progress and returns to its empty view.
     */
    override fun onFail(message: String?) {
        Log.i(TAG, "上传失败: $message")
        if (currentPhotoPosition == 0) {
            Glide.with(this).load("").into(getBinding().aboutLayout.userHeadImage)
        } else {
            imageList[currentPhotoPosition]?.showLoadProgress(false)
            imageList[currentPhotoPosition]?.setEmptyView()
        }
        com.galravex.mars.bis.frame.utils.ToastUtils.showToast(getString(R.string.upload_file_fail), 0)
    }

    /**
     * Both the system back action and the back button go through exitPage.
     */
    override fun onBackPressed() {
        exitPage()
    }

    /**
     * With unsaved edits, a dialog asks first; confirming closes the screen without saving and
     * cancelling stays on the page. With no edits, the screen closes at once.
     */
    private fun exitPage() {
        Log.d(TAG, "isNewFile ${viewModel.isNewFile}")
        if (viewModel.isNewFile) {
            BaseDialog(this).setTitleText(R.string.user_edit_save_title).setContent(R.string.user_edit_user).setCancelListener {
                it.dismiss()
            }.setConfirm {
                it.dismiss()
                finish()
            }.show()
        } else {
            finish()
        }
    }

    /**
     * Save runs its checks in order: disabled by alpha, then an empty trimmed nickname shows a
     * toast, then a second tap within 500 ms is dropped. Only after that is text pushed, the
     * loading dialog shown and saveUserInfo called; the submit observers hide the dialog again.
     */
    override fun onClick(v: View?) {
        if (v == getBinding().back) {
            exitPage()
        } else if (v == getBinding().save) {
            if (v.alpha < 1) {
                return
            }
            if (TextUtils.isEmpty(getBinding().aboutLayout.etName.text.toString().trim())) {
                com.galravex.mars.bis.frame.utils.ToastUtils.showToast(R.string.register_nikename_field, 0)
                return
            }
            if (DoubleClickUtil.isDoubleClick(500L)) {
                return
            }
            saveUserTextInfo()
            showLoadingDialog()
            viewModel.saveUserInfo()
        } else if (v == getBinding().aboutLayout.userHeadImage) {
            // Position 0 is set before the round picker opens so its result is treated as the head
            // image.
            currentPhotoPosition = 0
            PictureSelectorUtils.getInstance().PictureSelectorRoundImager(this)
        }
    }

    /**
     * Any touch while the keyboard is reported open hides it, and the event is still passed on as
     * usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (keyboardHeight > 0) {
            KeyboardUtils.hideSoftInput(window)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        // Removes the window listener registered in initListener before the activity is torn down.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        super.onDestroy()
    }
}
