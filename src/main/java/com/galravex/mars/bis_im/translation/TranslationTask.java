/*
 * Holds one translation request: source text, result, language codes defaulting to en and cn, a
 * uuid, and a state that starts as SUCCESS. TranslationEngine matches worker results and timeouts
 * to the task by uuid and sets FAILED on timeout or error. A separate per-task
 * TranslateResultListener is reached through notifyTranslationResult, which also marks the task
 * complete.
 */
package com.galravex.mars.bis_im.translation;

import android.os.Handler;
import android.os.Looper;

public class TranslationTask implements Comparable {

    public interface TranslateResultListener {
        void onTranslateComplete(String result);

        void onTranslateFailed();

        void onTranslateTimeout();
    }

    public enum TranslationState {
        SUCCESS,
        FAILED
    }

    private TranslateResultListener mTranslateResultListener;

    private String srcText = "";
    private String result = "";
    private String sourceLanguage = "en";
    private String targetLanguage = "cn";
    private TranslationState translationState = TranslationState.SUCCESS;

    public void setTranslateResultListener(TranslateResultListener listener) {
        mTranslateResultListener = listener;
    }

    public TranslateResultListener getmTranslateResultListener() {
        return mTranslateResultListener;
    }

    /**
     * The listener must be set first; with none set this throws NullPointerException after marking
     * the task complete.
     */
    public void notifyTranslationResult(String result){
        mIsComplete = true;
        mTranslateResultListener.onTranslateComplete(result);
    }

    private boolean mIsComplete = false;
    /**
     * Created with the main looper when the task is constructed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public String getSrcText() {
        return srcText;
    }

    public void setSrcText(String srcText) {
        this.srcText = srcText;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }

    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    /**
     * Null until set; TranslationEngine calls equals on it, so set it before queueing the task.
     */
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public TranslationState getTranslationState() {
        return translationState;
    }

    public void setTranslationState(TranslationState isTranslationFailed) {
        this.translationState = isTranslationFailed;
    }

    @Override
    public String toString() {
        return "TranslationTask{" +
                "srcText='" + srcText + '\'' +
                ", result='" + result + '\'' +
                ", sourceLanguage='" + sourceLanguage + '\'' +
                ", targetLanguage='" + targetLanguage + '\'' +
                ", translationState=" + translationState +
                ", mTranslateResultListener=" + mTranslateResultListener +
                ", mIsComplete=" + mIsComplete +
                ", mHandler=" + mHandler +
                ", uuid='" + uuid + '\'' +
                '}';
    }

    /**
     * Always returns 0, so all tasks compare equal.
     */
    @Override
    public int compareTo(Object o) {
        return 0;
    }
}
