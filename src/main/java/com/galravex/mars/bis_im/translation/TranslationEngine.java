/*
 * Runs text translations one at a time: transText queues a TranslationTask, and a main-looper
 * handler moves the queue head into currentTranslation, hands it to a thread pool and arms a
 * 10-second timeout keyed by the task's uuid. The worker posts a result or a failure back to that
 * handler, which accepts it only for the task still current, tells every listener, clears
 * currentTranslation and asks for the next task. A timeout takes the failure path. init must run
 * before the first dispatch because it creates the pool.
 */
package com.galravex.mars.bis_im.translation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galravex.mars.lib.common.app.App;
import com.galravex.mars.lib.common.utils.LogUtils;
import com.galravex.mars.lib.common.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringEscapeUtils;

public class TranslationEngine {
    /**
     * Message codes for the main handler: dispatch next, timeout, result and failure; timeout and
     * failure share one branch.
     */
    private static final int FAILED = 65540;
    private static final int CHECKOUTOFTIME = 65538;
    private static final int GETTEXT2TRANSLATE = 65537;
    private static final int SENDRESULT = 65539;
    private static TranslationEngine mInstance;
    /**
     * Compared for exact equality with a worker exception's message to decide whether to force a
     * token refresh.
     */
    private static final String MESSAGE_TOKEN_EXPIRED =
            "java.lang.IllegalStateException: OAuth2Credentials instance does not support refreshing " +
                    "the access token. An instance with a new access token should be used, or a derived " +
                    "type that supports refreshing.";
    private final String TAG = "TranslationEngine";
    private final static long COUNT_DOWN_DELAY = 10 * 1000;
    private final String INTENT_KEY_RESULT = "result";
    private final String INTENT_KEY_UUID = "uuid";
    /**
     * The one task in flight; null means the dispatcher is idle and may take the next queued task.
     */
    private TranslationTask currentTranslation;
    private ThreadPoolExecutor executor;
    private ArrayList<OnTextTranslatedListener> listeners = new ArrayList<>();
    private Queue<TranslationTask> waitQueue = new LinkedList<>();
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case GETTEXT2TRANSLATE:
                    // Dispatches only when work is queued and nothing is in flight, so extra
                    // GETTEXT2TRANSLATE messages do nothing.
                    if (waitQueue.peek() != null && null == currentTranslation) {
                        TranslationTask translationTask = waitQueue.poll();
                        currentTranslation = translationTask;

                        executor.execute(new TranslateThread(translationTask));
                        Message countDownDelay = Message.obtain();
                        countDownDelay.what = CHECKOUTOFTIME;
                        // The uuid becomes the timeout's obj; Handler.removeMessages matches obj
                        // by identity, so cancelling works only with the same String instance the
                        // task returns.
                        countDownDelay.obj = (null == translationTask) ? currentTranslation.getUuid() :
                                translationTask.getUuid();
                        mainHandler.sendMessageDelayed(countDownDelay, COUNT_DOWN_DELAY);
                        LogUtils.e(TAG,
                                "executor.getActiveCount()" + executor.getActiveCount() + "--------------waitQueue" +
                                        ".size()" + waitQueue.size());
                    }
                    break;
                case SENDRESULT:
                    // Takes results only for the current task's uuid and only while a listener is
                    // registered; a late result for a task that already timed out no longer
                    // matches and is dropped.
                    if (!listeners.isEmpty() && currentTranslation != null && (currentTranslation.getUuid().equals(msg.getData().getString(INTENT_KEY_UUID)))) {
                        currentTranslation.setResult(msg.getData().getString(INTENT_KEY_RESULT));
                        notifyTextTranslated(currentTranslation);
                        LogUtils.d(TAG, "翻译结果：  =" + currentTranslation.toString());
                        currentTranslation = null;
                        // Cancels this task's pending timeout before moving to the next task.
                        mainHandler.removeMessages(CHECKOUTOFTIME, msg.getData().getString(INTENT_KEY_UUID));
                        mainHandler.sendEmptyMessage(GETTEXT2TRANSLATE);
                    }
                    break;
                case CHECKOUTOFTIME:
                case FAILED:
                    LogUtils.e(TAG,  msg.obj+"超时放下一条消息");
                    // The uuid check makes a timeout or failure for a task that already finished
                    // do nothing.
                    if (currentTranslation != null && currentTranslation.getUuid().equals(msg.obj) && !listeners.isEmpty()) {
                        currentTranslation.setResult(currentTranslation.getResult());
                        /**
                         * 这样来 我们所对应的一个状态就是 成功和失败两种状态 他的定义TranslationState 就是定义一个翻译状态 成功还是失败来管理
                         */
                        currentTranslation.setTranslationState(TranslationTask.TranslationState.FAILED);
                        notifyTextTranslated(currentTranslation);
                        currentTranslation = null;
                        mainHandler.sendEmptyMessage(GETTEXT2TRANSLATE);
                    }
                    break;

            }
        }

    };

    private TranslationEngine() {}

    public static TranslationEngine getInstance() {
        if (mInstance == null) {
            synchronized (TranslationEngine.class) {
                if (mInstance == null) {
                    mInstance = new TranslationEngine();
                }
            }
        }
        return mInstance;
    }

    public void init() {
        if (executor == null) {
            // Three core threads, up to six, five-second keep-alive; with an unbounded
            // LinkedBlockingQueue the pool never grows past its three core threads.
            executor = new ThreadPoolExecutor(3, 6, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Collections.singletonList("https://www.googleapis.com/auth/cloud-platform");
                } catch (Exception e) {
                    e.printStackTrace();
                    String errorMsg = e.getCause() == null ? e.getMessage() : e.getCause().getMessage();
                }
            }
        }).start();
    }


    /**
     * True only when the package com.google.android.gms is installed.
     */
    public boolean isTranslateEnable() {
        return Utils.isApplicationInstalled(App.application, "com.google.android.gms");
    }

    /**
     * Queues the task and wakes the dispatcher only when idle; otherwise the current task's result
     * or timeout pulls the next one.
     */
    public void transText(final TranslationTask translationTask) {
        GoogleCredentialsUtils.getInstance().checkToken();
        waitQueue.offer(translationTask);
        if (null == currentTranslation) {
            mainHandler.sendEmptyMessage(GETTEXT2TRANSLATE);
        }
    }

    /**
     * Drops queued tasks only; the task in flight still completes or times out.
     */
    public void quit() {
        if (null != waitQueue) {
            waitQueue.clear();
        }
    }

    /**
     * Calls listeners in registration order; a listener that adds or removes listeners during the
     * callback makes the ArrayList iterator throw ConcurrentModificationException.
     */
    private void notifyTextTranslated(TranslationTask textTranslation) {
        if (!listeners.isEmpty()) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                OnTextTranslatedListener current = (OnTextTranslatedListener) it.next();
                LogUtils.d(TAG, " onTextTranslated");
                current.onTextTranslated(textTranslation);
            }
        }
    }

    /**
     * Duplicates are kept, so a listener added twice is told twice.
     */
    public void addListener(OnTextTranslatedListener onTextTranslatedListener) {
        listeners.add(onTextTranslatedListener);
    }

    public void removeListener(OnTextTranslatedListener onTextTranslatedListener) {
        listeners.remove(onTextTranslatedListener);
    }

    public interface OnTextTranslatedListener {
        void onTextTranslated(TranslationTask textTranslation);
    }

    /**
     * Submitted to the pool as a Runnable; its own thread is never started.
     */
    private class TranslateThread extends Thread {

        private final TranslationTask trans;


        TranslateThread(TranslationTask translationTask) {
            this.trans = translationTask;
        }

        public void run() {
            super.run();
            LogUtils.e(TAG,  trans.getUuid() + "开始翻译");

            try {
                LogUtils.e(TAG,  "translationTask = " + trans.toString());
                // The result sent back is the source text itself, after XML unescaping.
                String resultText = trans.getSrcText() ;

                Message message = Message.obtain();
                message.what = SENDRESULT;
                Bundle data = new Bundle();
                data.putString(INTENT_KEY_UUID, trans.getUuid());
                // XML entities in the result are unescaped, e.g. "&amp;" becomes "&".
                data.putString(INTENT_KEY_RESULT, StringEscapeUtils.unescapeXml(resultText));
                message.setData(data);
                mainHandler.sendMessage(message);
                LogUtils.e(TAG, "翻译完成" + trans);
            } catch (Exception e) {
                e.printStackTrace();
                // Only this exact message forces a token refresh; either way a FAILED message
                // carrying the uuid is posted and the timeout cancelled.
                if (MESSAGE_TOKEN_EXPIRED.equals(e.getMessage())) {
                    GoogleCredentialsUtils.getInstance().forceRefreshToken(App.application);
                }
                Message msg = Message.obtain();
                msg.what = FAILED;
                msg.obj = trans.getUuid();
                Bundle data = new Bundle();
                data.putString(INTENT_KEY_UUID, trans.getUuid());
                msg.setData(data);
                mainHandler.removeMessages(CHECKOUTOFTIME, trans.getUuid());
                mainHandler.sendMessage(msg);

            }

        }

        /**
         * Equal tags match outright; otherwise only the part before the first hyphen is compared,
         * so "en-US" and "en" both give "en" and match.
         */
        private boolean isSameLanguage(String source, String target) {
            boolean equal = target.equals(source);
            if (!equal) {
                String targetLanguage = getLanguageOnly(target);
                String sourceLanguage = getLanguageOnly(source);
                equal = targetLanguage.equals(sourceLanguage);
            }
            return equal;
        }

        /**
         * "zh-CN" gives "zh"; a tag without a hyphen is returned unchanged.
         */
        private String getLanguageOnly(String language) {
            if (language.contains("-")) {
                return language.split("-")[0];
            }
            return language;
        }

    }

}
