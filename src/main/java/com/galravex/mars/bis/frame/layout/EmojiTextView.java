/*
 * Text view that sends all non-null text through EmojiUtils.analyzeEmojis before display; the
 * three constructors just pass to AppCompatTextView.
 */
package com.galravex.mars.bis.frame.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galravex.mars.bis.frame.utils.textemoji.EmojiUtils;

/**
 * TextView that draws the known emoji code sequences of its text as images, as EmojiEditText does
 * while typing.
 */
public class EmojiTextView extends AppCompatTextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null reaches the superclass untouched, so analyzeEmojis never receives null.
        if (text == null) {
            super.setText(text, type);
            return;
        }
        // Whatever buffer type the caller asked for, the result is stored as SPANNABLE.
        super.setText(EmojiUtils.analyzeEmojis(getContext(), text), BufferType.SPANNABLE);
    }
}
