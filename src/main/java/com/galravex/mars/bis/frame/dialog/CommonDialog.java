/*
 * Shows a one-button tip dialog built from the dialog_common_tip layout. Callers chain the setters
 * to store the title, message, confirm text, confirm listener and cancelable flag, and onCreate
 * copies them into the views. The setters must therefore be called before the dialog is first
 * shown.
 */
package com.galravex.mars.bis.frame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galravex.mars.bis.frame.R;
import com.galravex.mars.lib.common.app.App;

public class CommonDialog extends Dialog implements View.OnClickListener {

    private String sConfirm;
    private View.OnClickListener confirmListener;
    private String sTitle;
    private String sMessage;
    /**
     * Defaults to false, so back presses and outside touches do not close the dialog unless
     * setBackgroundCancelable(true) is called before the first show.
     */
    private boolean isBackgroundCancelable = false;

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_tip);
        // Color 0 is fully transparent, so the window's default background frame disappears and
        // only the layout's own drawing is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));//下方黑色海绵层透明
        // The flag is read only here, during creation, so changing it with setBackgroundCancelable
        // after the first show has no effect.
        setCancelable(isBackgroundCancelable);//点击黑色海绵层是否消失

        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        Point point = new Point();
        d.getSize(point);
        // The width is the screen width minus base_dialog_padding on each side. For example, a
        // 1080 px screen with 48 px padding gives 1080 - 96 = 984 px.
        attrs.width = App.getApplication().getResources().getDisplayMetrics().widthPixels - App.getApplication().getResources().getDimensionPixelOffset(R.dimen.base_dialog_padding)*2;


        TextView tvTitle = findViewById(R.id.tv_user_complete_profile_notice);
        TextView tvConfirm = findViewById(R.id.tv_user_complete_profile_confirm);
        TextView tvContent = findViewById(R.id.tv_user_complete_profile_content);

        // A null text (the setter was never called) leaves that view empty.
        tvContent.setText(sMessage);
        tvTitle.setText(sTitle);
        tvConfirm.setText(sConfirm);
        tvConfirm.setOnClickListener(this);
    }

    /**
     * content
     * @param message
     */
    public CommonDialog setDialogContent(String message){
        sMessage = message;
        return this;
    }

    /**
     * title
     * @param title
     */
    public CommonDialog setDialogTitle(String title){
        sTitle = title;
        return  this;
    }

    /**
     * dialog background isCancelable
     * @param cancelable
     */
    public CommonDialog setBackgroundCancelable(boolean cancelable){
        isBackgroundCancelable = cancelable;
        return  this;
    }


    /**
     * confirm text
     * @param str
     */
    public CommonDialog setDialogConfirmText(String str,View.OnClickListener listener){
        sConfirm = str;
        confirmListener = listener;
        return  this;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm view is handled. The dialog is dismissed first and then the listener
        // receives the clicked view; with a null listener the click just closes the dialog.
        if (v.getId() == R.id.tv_user_complete_profile_confirm) {
            this.dismiss();
            if (confirmListener != null) confirmListener.onClick(v);
        }
    }
}
