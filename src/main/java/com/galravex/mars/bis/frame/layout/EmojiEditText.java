/*
 * Edit text that shows known emoji character sequences as small inline images and deletes them as
 * a unit. A text watcher snapshots the text length and change start before each edit. After the
 * edit it turns the inserted characters into image spans, through EmojiUtils for longer insertions
 * or by a direct lookup for one or two characters. delete() removes a whole emoji sequence ending
 * at the cursor, or else a single character.
 */
package com.galravex.mars.bis.frame.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.galravex.mars.bis.frame.utils.textemoji.Emoji;
import com.galravex.mars.bis.frame.utils.textemoji.EmojiFactory;
import com.galravex.mars.bis.frame.utils.textemoji.EmojiUtils;
import com.galravex.mars.lib.common.utils.LogUtils;

import java.util.ArrayList;

public class EmojiEditText extends AppCompatEditText {

    private static final String TAG = "EmojiEditText";

    public EmojiEditText(Context context) {
        super(context);
        init();
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Copy of the factory's emoji list, filled in init; delete() scans it in this order and stops
     * at the first suffix match.
     */
    private ArrayList<Emoji> mEmojis = new ArrayList<>();

    private void init() {
        mEmojis.addAll(EmojiFactory.getEmojis());
        addTextChangedListener(mEmojiTextWater);
    }

    /**
     * beforeTextChanged stores values that afterTextChanged reads, so the two must pair up for the
     * same edit.
     */
    private TextWatcher mEmojiTextWater = new TextWatcher() {
        private int mBeforeTextCount;
        private int mAfter;
        private int mStart;
        private int mCount;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mBeforeTextCount = s.length();
            mAfter = after;
            mStart = start;
            mCount = count;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Net growth of the text; deletions and same-length replacements give zero or less and
            // add no span.
            int textChangeAddSize = s.length() - mBeforeTextCount;

            if (textChangeAddSize > 0) {
                // More than two new characters, as from a paste, are scanned by EmojiUtils over
                // the range from the edit start; one or two characters are matched as a single
                // emoji string.
                if (textChangeAddSize > 2) {
                    EmojiUtils.analyzeEmojis(getContext(), s, mStart, mStart + textChangeAddSize);
                } else {
                    String changeString = s.toString().substring(mStart, mStart + textChangeAddSize);
                    Emoji emoji = EmojiFactory.getEmojiByUnicodeString(changeString);
                    if (emoji != null) {
                        int emojiResId = emoji.getDrawableId();
                        Drawable drawable = getResources().getDrawable(emojiResId);
                        // Shrinks the drawable to 1/2.5 of its intrinsic size; a 100 by 100
                        // drawable shows as 40 by 40.
                        drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() / 2.5f), (int) (drawable.getIntrinsicHeight() / 2.5f));
                        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                        // Exclusive at both ends so text typed next to the emoji does not extend
                        // the span.
                        s.setSpan(imageSpan, mStart, mStart + textChangeAddSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    };

    public void delete() {
        int endSelect, newEndSelect;
        Editable edit = getText();

        Emoji deleteEmoji = null;
        endSelect = getSelectionStart();
        // Nothing before the cursor to delete.
        if (endSelect == 0) {
            return;
        }
        String beforeText = edit.subSequence(0, endSelect).toString();
        for (Emoji emoji : mEmojis) {
            String unicodeString = emoji.getUnicodeString();
            if (beforeText.endsWith(unicodeString)) {
                deleteEmoji = emoji;
                break;
            }
        }
        // A matched emoji loses all its characters at once; otherwise only the one character
        // before the cursor is removed.
        if (deleteEmoji != null) {
            int deleteCount = deleteEmoji.getUnicodeString().length();
            LogUtils.e(TAG, "emoji length = " + deleteCount);
            LogUtils.e(TAG, "textbefor length = " + beforeText.length());

            edit = edit.replace(endSelect - deleteCount, endSelect, "");
            newEndSelect = beforeText.length() - deleteCount;
        } else {
            edit = edit.replace(endSelect - 1, endSelect, "");
            newEndSelect = beforeText.length() - 1;
        }
        // setText resets the selection, so the cursor is put back at the deletion point
        // afterwards.
        setText(edit);
        LogUtils.e(TAG, endSelect + "....." + edit.length() + "....." + newEndSelect);
        setSelection(newEndSelect);
    }
}
