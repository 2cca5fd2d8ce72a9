/*
 * Custom LinearLayout that shows an incoming video-call row: setData fills in the caller name and
 * a circular avatar from a CallUserBean, and the add…ClickListener methods let the owner wire
 * answer, hang-up and whole-row taps.
 */
package com.galravex.mars.lib.common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galravex.mars.lib.common.R;
import com.galravex.mars.lib.common.data.CallUserBean;
import com.galravex.mars.lib.common.databinding.NotificationCallVideoItemBinding;

public class CommonVideoCallMessageLayout extends LinearLayout {

    private NotificationCallVideoItemBinding binding;
    private Context context;

    public CommonVideoCallMessageLayout(Context context) {
        this(context, null);
    }

    public CommonVideoCallMessageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonVideoCallMessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflation attaches the item layout to this view, so the answer and hang-up buttons are
        // children of it.
        binding = NotificationCallVideoItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 数据赋值
     * @param messageBean 来电信息
     */
    public void setData(CallUserBean messageBean) {
        // callerUser must be non-null, because both the name and the avatar URL are read from it
        // without a check.
        binding.tvUserName.setText(messageBean.callerUser.userName);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_message_head_default);
        RequestOptions circleCrop = RequestOptions.circleCropTransform();
        // Glide is tied to the context passed at construction; a failed load falls back to the
        // default head icon.
        Glide.with(context)
                .asBitmap()
                .load(messageBean.callerUser.headImg)
                .apply(circleCrop)
                .error(R.mipmap.icon_message_head_default)
                .into(binding.userHead);
    }

    /**
     * 接听点击
     * @param listener 点击监听
     */
    public void addAnswerClickListener(View.OnClickListener listener){
        // Each add method replaces any earlier listener on that view, since setOnClickListener
        // keeps only one.
        binding.ivAnswer.setOnClickListener(listener);
    }

    /**
     * 挂断点击
     * @param listener 点击监听
     */
    public void addHangUpClickListener(View.OnClickListener listener){
        binding.ivHangUp.setOnClickListener(listener);
    }

    /**
     * item 点击
     * @param listener 点击监听
     */
    public void addItemClickListener(View.OnClickListener listener){
        // The listener goes on the binding root, so taps outside the two buttons reach it, while
        // the buttons' own listeners handle taps on them.
        binding.getRoot().setOnClickListener(listener);
    }
}
