/*
 * Custom LinearLayout that inflates a text-message row and fills it from a TextMessageBean: the
 * message body is parsed from JSON in the bean's content field, and the sender avatar is loaded
 * with Glide.
 */
package com.galravex.mars.lib.common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galravex.mars.lib.common.R;
import com.galravex.mars.lib.common.data.TextMessageBean;
import com.galravex.mars.lib.common.databinding.LayoutCommonTextMessageBinding;
import com.galravex.mars.lib.common.utils.JsonUtils;

public class CommonTextMessageLayout extends LinearLayout {

    private LayoutCommonTextMessageBinding binding;

    private Context context;

    public CommonTextMessageLayout(Context context) {
        this(context, null);
    }

    public CommonTextMessageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTextMessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with attachToRoot true adds the row's views as children of this layout, so
        // callers only need to call setData afterwards.
        binding = LayoutCommonTextMessageBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 数据绑定
     *
     * @param messageBean 文本消息
     */
    public void setData(TextMessageBean messageBean) {

        // content holds a JSON string, not display text; it is parsed into ContentData and only
        // its source field is shown.
        TextMessageBean.ContentData contentData = JsonUtils.gsonToBean(messageBean.content, TextMessageBean.ContentData.class);
        binding.tvMessageContent.setText(contentData.source);

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_message_head_default);
        RequestOptions circleCrop = RequestOptions.circleCropTransform();
        // The avatar is decoded as a bitmap and cropped to a circle; if the load fails, the
        // default head icon is shown instead.
        Glide.with(context)
                .asBitmap()
                .load(messageBean.remoteUserHead)
                .apply(circleCrop)
                .error(R.mipmap.icon_message_head_default)
                .into(binding.userHead);
    }
}
