/*
 * Placeholder view that inflates its own image and text layout and, on request, shows the no data
 * or no network picture and message.
 */
package com.galravex.mars.bis.frame.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravex.mars.bis.frame.R;

public class NoDataView extends LinearLayout {

    private View mRootView;
    private int mImageResId;
    private int mTextResId;

    private ImageView ivNoData;
    private TextView tvNoData;


    public NoDataView(Context context) {
        super(context);
        init(context, null);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflating with this as root attaches the layout's views to this LinearLayout, so the lookups
     * through mRootView find them.
     */
    private void init(Context context, AttributeSet attrs) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, this);
        ivNoData = mRootView.findViewById(R.id.iv_no_data);
        tvNoData = mRootView.findViewById(R.id.tv_no_data);
    }

    /**
     * Picks the image and string resources for the type and applies both. Both enum values are
     * handled; the default branch would keep the resources from the previous call.
     */
    public void setOption(DataType type) {
        switch (type) {
            case NODATA:
                mImageResId = R.drawable.ic_no_data;
                mTextResId = R.string.no_data;
                break;
            case NETERROR:
                mImageResId = R.drawable.ic_no_network;
                mTextResId = R.string.no_network;
                break;
            default:

                break;
        }

        ivNoData.setImageResource(mImageResId);
        tvNoData.setText(getResources().getString(mTextResId));
    }

    public enum DataType {
        NODATA, NETERROR
    }

}
