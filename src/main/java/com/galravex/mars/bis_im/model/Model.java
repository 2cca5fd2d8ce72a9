/*
 * A façade that owns one HandlerThread work queue and the init state for the IM models. Most of
 * its methods delegate to ChatModel, MatchModel, PersonModel or BlackListModel. initModel runs on
 * the work queue: it tears down all sub-models and then creates them again in a fixed order,
 * guarded by sInited and sIniting under sLock. The work thread is rebuilt with a new name suffix
 * whenever an uncaught exception ends it.
 */
package com.galravex.mars.bis_im.model;

import android.os.Handler;
import android.os.HandlerThread;

import com.galravex.mars.bis_im.IMProvider;
import com.galravex.mars.bis_im.bus.Chat;
import com.galravex.mars.bis_im.bus.ChatMessage;
import com.galravex.mars.bis_im.interfaces.MessageListener;
import com.galravex.mars.bis_im.utils.ChatUtils;
import com.galravex.mars.lib.common.app.App;
import com.galravex.mars.lib.common.data.Match;
import com.galravex.mars.lib.common.data.People;
import com.galravex.mars.lib.common.data.SignInUser;
import com.galravex.mars.lib.common.utils.LogUtils;
import com.galravex.mars.lib.common.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * base data model
 */
public class Model extends BaseMarsIMModel implements ChatMessage.OnMessageStateChangeListener {

    /**
     * Both flags are written under sLock inside initModel. isInited reads sInited under the same
     * lock.
     */
    protected static boolean sInited = false;
    protected static boolean sIniting = false;
    public static final Object sLock = new Object();
    /**
     * Created eagerly, so the constructor starts the work thread as soon as the class loads.
     */
    protected final static Model sInstance = new Model();
    /**
     * Suffix for the work thread's name. It goes up by one each time a dead thread is replaced.
     */
    protected int workThreadIndex;
    protected Handler workHandler;

    public Model() {
        workThreadIndex = 0;
        initWorkHandler();
    }

    public static synchronized Model getInstance() {
        return sInstance;
    }

    /**
     * The first two checks run outside the lock on the caller's thread. If init is already done,
     * listeners are notified right away on that thread. If init is in progress, the running init
     * sends the notification. The check is repeated under sLock on the work thread because two
     * callers can both pass these checks before either one sets sIniting.
     */
    public void initModel() {
        LogUtils.d("BaseMarsIMModel", "request model init");
        if (sInited) {
            notifyModelInited();
            return;
        }
        if (sIniting) {
            return;
        }

        runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("BaseMarsIMModel", "start init = " + sInited);
                synchronized (sLock) {
                    if (sInited || sIniting) {
                        return;
                    }
                    sIniting = true;
                }
                try {
                    // Tears down first so that a repeat init, after onDestroy or a failed attempt,
                    // starts from empty caches.
                    Model.this.onDestroy();
                    PersonModel.getInstance().onCreate();
                    BlackListModel.getInstance().onCreate();
                    // Runs after BlackListModel.onCreate because MatchModel.onCreate filters out
                    // blacklisted users.
                    MatchModel.getInstance().onCreate();
                    ChatModel.getInstance().onCreate();
                    ChatModel.getInstance().runPendingTask();
                    synchronized (sLock) {
                        sInited = true;
                    }
                } finally {
                    synchronized (sLock) {
                        sIniting = false;
                    }
                }
                // Notifies outside the lock, on the work thread.
                Model.this.notifyModelInited();
            }
        });
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        sInited = false;
        PersonModel.getInstance().onDestroy();
        BlackListModel.getInstance().onDestroy();
        MatchModel.getInstance().onDestroy();
        ChatModel.getInstance().onDestroy();
    }

    public boolean isBlock(String userKey) {
        return BlackListModel.getInstance().isBlock(userKey);
    }

    public People queryPeople(String id) {
        return PersonModel.getInstance().queryPeople(id);
    }

    public void addChatMessage(final ChatMessage chatMessage) {
        ChatModel.getInstance().addChatMessage(chatMessage);
    }


    public void updateMessageState(final ChatMessage chatMessage, final int newState) {
        ChatModel.getInstance().updateMessageState(chatMessage, newState);
    }


    @Override
    public void onMessageStateChanged(ChatMessage chatMessage, int newState) {
        ChatModel.getInstance().onMessageStateChanged(chatMessage, newState);
    }

    public ArrayList<ChatMessage> getChatMessages(String chatId) {
        return ChatModel.getInstance().getChatMessages(chatId);
    }

    public boolean isChatMessageLoadOver(String chatId) {
        return ChatModel.getInstance().isChatMessageLoadOver(chatId);
    }

    public void insertMatch(final Match match) {
        MatchModel.getInstance().insertMatch(match);
    }

    public void deleteMatch(String id) {
        MatchModel.getInstance().deleteMatch(id);
    }

    public void requestChatList() {
        ChatModel.getInstance().requestChatList();
    }

    public static boolean isMessageLegitimate(ChatMessage chatMessage) {
        return ChatModel.isMessageLegitimate(chatMessage);
    }

    public void addMessageListener(MessageListener listener) {
        ChatModel.getInstance().addMessageListener(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        ChatModel.getInstance().removeMessageListener(listener);
    }

    protected void invokeMessageRead(final ArrayList<ChatMessage> chatMessages) {
        ChatModel.getInstance().invokeMessageRead(chatMessages);
    }

    public void removeChat(ArrayList<String> chatId) {
        ChatModel.getInstance().removeChat(chatId);
    }

    /**
     * not set main thread , you should set main thread by your self
     *
     * @param people
     * @param relationship
     */
    public void updateRelationship(People people, int relationship) {
        People p = PersonModel.getInstance().getPeople().get(people.getUserId());
        if (p != null) {
            // 优先使用缓存中的 people 引用，保证缓存被更新
            people = p;
        }
        // Only relationship 1 stamps the create-friends time, using the current wall-clock time in
        // milliseconds.
        if (relationship == 1) {
            people.setCreateFriendsTime(System.currentTimeMillis());
        }
        people.setRelationship(relationship);
        final String userId = people.getUserId();
        people.setBlacked(BlackListModel.getInstance().isBlock(userId));
        updateUserCache(people);
        // Only 0 and 1 are pushed into match and chat objects. These are the two values isFriend
        // treats as friends. Any other value updates only the person and the blacklist cache.
        if (relationship == 1 || relationship == 0) {
            MatchModel.getInstance().checkMatchPeopleChanged(people);
            ChatModel.getInstance().checkChatInfoChanged(people);
        }
    }

    /**
     * not set main thread , you should set main thread by your self
     *
     * @param userId
     * @param isBlack
     */
    public void updateBlack(String userId, Boolean isBlack) {
        // A user id with no cached People is ignored, so nothing is written for it.
        People people = PersonModel.getInstance().getPeople().get(userId);
        if (people != null) {
            people.setBlacked(isBlack);
            updateUserCache(people);
        }
    }

    public void updateUserCache(final People people) {
        BlackListModel.getInstance().updateBlackList(people);
    }

    public void runOnWorkThread(Runnable runnable) {
        runOnWorkThread(runnable, 0);
    }

    /**
     * A delay of zero or less posts at once. The public overload always passes 0.
     */
    private void runOnWorkThread(Runnable runnable, long delay) {
        if (delay > 0) {
            workHandler.postDelayed(runnable, delay);
        } else {
            workHandler.post(runnable);
        }
    }

    @Override
    public void runOnUIThread(Runnable runnable) {
        ThreadUtils.runOnMainThread(runnable);
    }

    public void runOnUIThread(Runnable runnable, long delayMillis) {
        ThreadUtils.runOnMainThread(runnable, delayMillis);
    }

    /**
     * The customer service chat id is built from the current user and "-2", the id that
     * CommonDataModel.init gives to customerServicePeople.
     */
    public boolean isExternalChat(Chat chat) {
        return getCustomServiceChatId().equals(chat.getChatId());
    }


    public boolean isSender(ChatMessage chatMessage) {
        // Returns false as soon as there is no current user, before the sender is read.
        return IMProvider.getCurrentUser() != null && chatMessage.getSender().equals(IMProvider.getMeUserId());
    }

    public boolean isInBackground() {
        return App.isAppBackground();
    }

    public boolean isInited() {
        synchronized (sLock) {
            return sInited;
        }
    }

    public String getCustomServiceChatId() {
        return ChatUtils.create1V1ChatId(IMProvider.getMeUserId(), "-2");
    }

    public boolean hasUnReadMessage(Chat chat) {
        return chat != null && chat.getUnReadMessageCount() > 0;
    }

    public boolean isFriend(People people) {
        return people.getRelationship() == 0 || people.getRelationship() == 1;
    }

    public SignInUser getCurrentUser() {
        return IMProvider.getCurrentUser();
    }

    public void setMessageRead(String chatID) {
        // Wraps the single id in a mutable list.
        ChatModel.getInstance().setMessageRead(new ArrayList<>(Collections.singletonList(chatID)));
    }

    public String getServerChatId() {
        return ChatUtils.create1V1ChatId(IMProvider.getMeUserId(), "-1");
    }

    /**
     * When an uncaught exception ends the thread, its handler builds a new thread with the next
     * index and replaces workHandler. Runnables still queued on the dead thread's looper are not
     * moved to the new one.
     */
    private void initWorkHandler() {
        HandlerThread handlerThread = new HandlerThread("liveChatWork_" + workThreadIndex);
        handlerThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                e.printStackTrace();
                workThreadIndex++;
                initWorkHandler();
            }
        });
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
    }

    public void setMessageRead(ChatMessage chatMessage) {
        chatMessage.setRead(true);
        invokeMessageRead(chatMessage);
    }

    private void invokeMessageRead(ChatMessage chatMessage) {
        ArrayList<ChatMessage> chatMessages = new ArrayList<>();
        chatMessages.add(chatMessage);
        invokeMessageRead(chatMessages);
    }

    public HashMap<String, Chat> getChat() {
        return ChatModel.getInstance().getChat();
    }

    /**
     * Tells the open chat page that a message's translation state changed, so it redraws.
     */
    public void setNewtranslation(boolean newTranslation) {
        ChatModel.getInstance().onNewtranslation.postValue(newTranslation);
    }
}
