/*
 * Shows emoji characters as bundled images by attaching an ImageSpan over each occurrence, without
 * changing the text itself. Emojis come from EmojiFactory.getEmojis, and the text is searched once
 * per registered emoji. The CharSequence overload wraps its input in a new SpannableString and
 * passes it to the Spannable overload. The Editable overload scans only the [start, end) range, so
 * freshly typed text can be decorated without rescanning everything.
 */
package com.galravex.mars.bis.frame.utils.textemoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

/**
 * 表情帮助类，利用动态插入表情图片来展示emoji字符串，文本框也可以显示emoji表情效果
 */

public class EmojiUtils {
    /**
     * 分析表情，根据字符串创建一个SpannableString
     */
    public static Spannable analyzeEmojis(Context context, CharSequence sequence) {
        //利用给定的字符串创建一个SpannableString
        Spannable spannable = new SpannableString(sequence);
        //调用分析emojis方法分析spannable
        analyzeEmojis(context, spannable);
        // The same SpannableString, now carrying the image spans, is returned to the caller.
        return spannable;
    }

    /**
     * 分析Spannable上的emoji表情，动态插入Emoji表情
     */
    public static void analyzeEmojis(Context context, Spannable spannable) {
        // 遍历所有表情
        for (Emoji emoji : EmojiFactory.getEmojis()) {
            // The drawable is loaded lazily, once per emoji, and shared by every span for that
            // emoji. Emojis absent from the text cost no resource load.
            Drawable drawable = null;
            //获取当前字符串
            String tempSequence = spannable.toString();
            //记录字符串结束位置
            int complete = 0;
            // 从所有的表情字符中找出每一个表情，确保全部插入icon
            while (tempSequence.contains(emoji.getUnicodeString())) {
                //得到找到的表情字符的起始位置
                int start = tempSequence.indexOf(emoji.getUnicodeString(), complete);
                // The loop condition only tests whether the emoji appears anywhere, so this -1
                // from the search resuming at complete is what ends the loop. For "😀a😀", the
                // search finds 0, then 3, then -1.
                if (start == -1)
                    break;
                // The load happens on the first hit only and is reused for the rest.
                if (drawable == null) {
                    // Each side of the intrinsic size is divided by 2.5 and truncated. For
                    // example, a 100 by 100 drawable gets bounds of 40 by 40.
                    drawable = context.getResources().getDrawable(
                            emoji.getDrawableId());
                    //保证图片大小与文本大小相符
                    drawable.setBounds(0, 0,
                            (int) (drawable.getIntrinsicWidth() / 2.5F),
                            (int) (drawable.getIntrinsicHeight() / 2.5F));
                }

                //更新预结束位置
                complete = start + emoji.getUnicodeString().length();
                //往spannable中指定的start到end位置插入ImageSpan
                spannable.setSpan(new ImageSpan(drawable,
                                ImageSpan.ALIGN_BOTTOM), start, complete,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * 分析Editable中start到end范围内的emoji表情，动态插入Emoji表情
     */
    public static void analyzeEmojis(Context context, Editable spannable, int start, int end) {
        // 遍历所有表情
        for (Emoji emoji : EmojiFactory.getEmojis()) {
            // substring throws IndexOutOfBoundsException unless 0 <= start <= end <= length. All
            // offsets found below are relative to start.
            Drawable drawable = null;
            //获取当前字符串
            String tempSequence = spannable.toString().substring(start, end);
            //记录字符串结束位置
            int complete = 0;
            // 从所有的表情字符中找出每一个表情，确保全部插入icon
            while (tempSequence.contains(emoji.getUnicodeString())) {
                //得到找到的表情字符的起始位置
                int starti = tempSequence.indexOf(emoji.getUnicodeString(), complete);
                // Offsets are shifted back by start when the span is set. For example, start 10
                // with a two-char emoji at starti 3 gives a span from 13 to 15.
                if (starti == -1)
                    break;
                // As in the Spannable overload, the drawable is loaded once per emoji and only if
                // it occurs in the range.
                if (drawable == null) {
                    // Scaling by 2.5 here matches the other overload, so images look the same size
                    // whichever path set them.
                    drawable = context.getResources().getDrawable(
                            emoji.getDrawableId());
                    //保证图片大小与文本大小相符
                    drawable.setBounds(0, 0,
                            (int) (drawable.getIntrinsicWidth() / 2.5F),
                            (int) (drawable.getIntrinsicHeight() / 2.5F));
                }

                //更新预结束位置
                complete = starti + emoji.getUnicodeString().length();
                //往spannable中指定的start到end位置插入ImageSpan
                spannable.setSpan(new ImageSpan(drawable,
                                ImageSpan.ALIGN_BOTTOM), starti + start, complete + start,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
