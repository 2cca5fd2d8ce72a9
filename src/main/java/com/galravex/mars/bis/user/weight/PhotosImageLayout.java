/*
 * Custom view for one photo or video slot. It inflates its binding, loads images with Glide, and
 * forwards taps on the image to an ISelectPhotoListener along with the slot position. The position
 * given to setOnClickSelectPhotoListener also decides how setImageFilePath loads local media:
 * positions up to 6 load as pictures and larger ones as a video file. While an upload runs, the
 * progress bar shows and the image does not take taps; showImagePath restores them.
 */
package com.galravex.mars.bis.user.weight;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galravex.mars.bis.user.R;
import com.galravex.mars.bis.user.databinding.UserPhotosIamgeLayoutBinding;
import com.galravex.mars.lib.common.data.UserFileInfoBean;

import java.io.File;

import kotlin.Pair;

public class PhotosImageLayout extends RelativeLayout implements View.OnClickListener {
    private UserPhotosIamgeLayoutBinding binding;
    /**
     * Starts at -1, so before setOnClickSelectPhotoListener runs, taps report -1 and
     * setImageFilePath takes the picture branch.
     */
    private int                          photoPosition = -1;
    private Context                      context;
    private ISelectPhotoListener         listener;

    public PhotosImageLayout(Context context) {
        this(context, null);
    }


    public PhotosImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotosImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attaches the inflated layout to this view, then listens for taps on the image only.
        binding = UserPhotosIamgeLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.userImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.user_image) {
            if (listener != null) listener.onClickSelectPhoto(photoPosition);
        }
    }

    /**
     * Call this before setImageFilePath, since the stored position chooses that method's branch.
     */
    public void setOnClickSelectPhotoListener(int photoPosition,
                                              ISelectPhotoListener listener) {
        this.listener = listener;
        this.photoPosition = photoPosition;
    }


    public void setImageFilePath(LocalMedia localMedia) {
        // Positions up to 6, including the unset -1, load as pictures; for example, 7 takes the
        // video-file branch.
        if (photoPosition <= 6) {
            final String path = localMedia.getAvailablePath();
            // A content URI is passed to Glide as a Uri only when the media was neither cropped
            // nor compressed; otherwise the path string is loaded.
            Glide.with(context)
                    .load(PictureMimeType.isContent(path) && !localMedia.isCut() && !localMedia.isCompressed() ?
                            Uri.parse(path) :
                            path)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.userImage);

            showLoadProgress(true);
        } else {
            // Uses the real path; when that file is missing, nothing loads and the progress bar is
            // left as it was.
            File videoFile = new File(localMedia.getRealPath());
            if (videoFile.exists()) {
                Glide.with(context).load(videoFile).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.userImage);
                showLoadProgress(true);
            }
        }
        // Both status overlays are hidden in either branch, even when the video file was missing.
        binding.photoStatusBg.setVisibility(View.GONE);
        binding.videoStatusBg.setVisibility(View.GONE);
    }

    /**
     * 显示上传成功的后的图片
     */
    public void showImagePath(String imagePath) {
        // The default profile picture shows both while loading and on error.
        RequestOptions options = new RequestOptions().placeholder(com.galravex.mars.bis.frame.R.mipmap.default_profile_photo)
                                                          .error(com.galravex.mars.bis.frame.R.mipmap.default_profile_photo);
        Glide.with(context).load(imagePath).apply(options).into(binding.userImage);
        showLoadProgress(false);
    }

    public void showLoadProgress(boolean isShow) {
        Log.i("EditGirlActivity", "上传成功: 显示隐藏loading " + isShow);
        if (isShow) {
            binding.loadingProgress.setVisibility(View.VISIBLE);
            // Turning off clicks keeps onClick, and so the listener, from firing mid-upload.
            binding.userImage.setClickable(false);
        } else {
            // Resetting to 0 keeps an old value from showing the next time the bar appears.
            binding.loadingProgress.setProgress(0);
            binding.loadingProgress.setVisibility(View.GONE);
            binding.userImage.setClickable(true);
        }
    }


    public void setLoadProgress(Pair<Long, Long> pair) {
        // Long.intValue keeps only the low 32 bits, so byte counts above Integer.MAX_VALUE wrap
        // around.
        int totalByte = pair.getFirst().intValue();
        int loadByte = pair.getSecond().intValue();
        binding.loadingProgress.setMax(totalByte);
        // Progress is the first value minus the second; for example, (1000, 250) shows 750 of
        // 1000.
        binding.loadingProgress.setProgress(totalByte - loadByte);
    }

    public void setEmptyView() {
        Glide.with(context).load("").into(binding.userImage);
    }

    /**
     * Shows the uploaded URL, then applies the status: above 1 shows the photo status overlay, 0
     * turns off taps, and 1 leaves the image clickable as showImagePath left it; a position above
     * 5 also fills in the video duration.
     */
    public void setAuditData(UserFileInfoBean data) {
        showImagePath(data.imageUrl);
        if (data.status > 1) {
            binding.photoStatusBg.setVisibility(View.VISIBLE);
        } else if (data.status == 0) {
            binding.userImage.setClickable(false);
        }
        //如果大于 5 说明是视频
        if (data.position > 5) setVieoTimeContent(data.videoLengthTime);
    }

    /**
     * 填充视频时长
     *
     * @param timeString 单位是秒
     */
    public void setVieoTimeContent(String timeString) {
        // A null time leaves the duration overlay untouched; otherwise it appends "s", so "15"
        // shows as "15s".
        if (timeString == null) return;

        binding.videoStatusBg.setVisibility(View.VISIBLE);
        binding.tvVideoTime.setText(timeString + "s");
    }

    public void setNoClick() {
        // Drops the tap listener, so the ISelectPhotoListener is no longer told of taps;
        // setOnClickSelectPhotoListener only stores a listener and does not re-attach this one.
        binding.userImage.setOnClickListener(null);
    }
}
