/*
 * Keeps an in-memory cache of chats and their messages, filled from the local database by onCreate
 * and updated as messages are added, read, changed or removed. Each change updates the static maps
 * sChat and sMessages at once, writes to the database on Model's worker thread, then notifies the
 * UI through the LiveData fields or the registered MessageListeners on the UI thread. Until
 * onCreate finishes, addChatMessage and requestChatList queue their work in sPendingTask, and it
 * runs only when runPendingTask is called afterwards. Message senders and receivers are resolved
 * against PersonModel's people map, and blacklisted users are filtered out through BlackListModel.
 */
package com.galravex.mars.bis_im.model;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.galravex.mars.bis_im.IMProvider;
import com.galravex.mars.bis_im.IPeople;
import com.galravex.mars.bis_im.bus.AddFriendMessage;
import com.galravex.mars.bis_im.bus.Chat;
import com.galravex.mars.bis_im.bus.ChatMessage;
import com.galravex.mars.bis_im.bus.ChatTextMessage;
import com.galravex.mars.bis_im.bus.ServerMessage;
import com.galravex.mars.bis_im.bus.VideoCallMessage;
import com.galravex.mars.bis_im.enums.MarsIMMessageType;
import com.galravex.mars.bis_im.interfaces.MessageListener;
import com.galravex.mars.bis_im.utils.ChatUtils;
import com.galravex.mars.lib.common.app.App;
import com.galravex.mars.lib.common.data.LocalUser;
import com.galravex.mars.lib.common.data.People;
import com.galravex.mars.lib.common.data.TextMessageBean;
import com.galravex.mars.lib.common.utils.LogUtils;
import com.galravex.mars.lib.common.utils.NotifyUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Queue;

public class ChatModel extends BaseMarsIMModel {

    private final String TAG = "ChatModel";

    /**
     * Single shared instance, created on first use by getInstance; the cache maps themselves are
     * static, so every instance would share them.
     */
    private static ChatModel mInstance;

    /**
     * FIFO queue of work deferred while mInited is false; runPendingTask drains it on the UI
     * thread.
     */
    private static Queue<Runnable> sPendingTask = new ArrayDeque<>();

    /**
     * Guarded by Model.sLock. It becomes true only at the end of onCreate and goes back to false
     * in onDestroy.
     */
    private boolean mInited = false;

    /**
     * A LinkedHashMap keyed by chat id keeps insertion order, so values() lists chats in load
     * order, with later-added chats at the end.
     */
    private static final HashMap<String, Chat> sChat = new LinkedHashMap<>();
    /**
     * Index of every cached message by message id. addChatMessage uses it to reject duplicates,
     * and state updates use it to find the cached instance to change.
     */
    private static final HashMap<String, ChatMessage> sMessages = new HashMap<>();
    // Chat List Changed
    public MutableLiveData<ArrayList<Chat>> onNewChat = new MutableLiveData<>();
    /**
     * Receives one-element lists from invokeChatChanged, set on the UI thread.
     */
    public MutableLiveData<ArrayList<Chat>> onChatInfoChanged = new MutableLiveData<>();
    /**
     * Receives only the chats that removeChat actually found in the cache.
     */
    public MutableLiveData<ArrayList<Chat>> onChatRemoved = new MutableLiveData<>();

    //chat incoming message listener
    private ArrayList<MessageListener> mMessageListeners = new ArrayList<>();
    //收到新消息时发出该消息，用于翻译
    public MutableLiveData<ChatMessage> onNewChatTranslation = new MutableLiveData<>();
    public MutableLiveData<Boolean> onNewtranslation = new MutableLiveData<>();

    /**
     * Double-checked locking on the class object, so concurrent first calls still create only one
     * instance.
     */
    public static ChatModel getInstance() {
        if (mInstance == null)
            synchronized (ChatModel.class) {
                if (mInstance == null)
                    mInstance = new ChatModel();
            }
        return mInstance;
    }

    /**
     * Returns the live cache map, not a copy, so changes made through it alter the model's state
     * directly.
     */
    public HashMap<String, Chat> getChat() {
        return sChat;
    }

    /**
     * After this, addChatMessage and requestChatList queue work again until onCreate runs. The
     * listeners and any queued tasks are left in place.
     */
    @Override
    public void onDestroy() {
        synchronized (Model.sLock) {
            mInited = false;
        }
        LogUtils.d(TAG, "chat destroyed");
        synchronized (sMessages) {
            sMessages.clear();
        }
        synchronized (sChat) {
            sChat.clear();
        }
    }

    /**
     * Runs the startup load: fetch up to 20 chats, drop those whose remote user is blacklisted or
     * unknown, index the rest, fully load the server chat, publish, and then mark the model
     * initialised.
     */
    @Override
    public void onCreate() {
        //初始化ChatModel
        LogUtils.d(TAG, "start init chat");
        //加载最新的20个聊天
        ArrayList<Chat> chats = CommonDataModel.getInstance().getDataBase().queryChats(20);
        //需要删除的聊天列表
        ArrayList<Chat> removeChats = new ArrayList<>();
        //查询到数据库中chat 记录不等于null，并且不是空值
        if (chats != null && !chats.isEmpty()) {
            //遍历chats里面的Chat
            for (Chat chat : chats) {
                //聊天对方的用户id
                String chatId = chat.getMembers().iterator().next();

                //如果该用户在黑名单中或者用户列表中没有该用户，那么删除该聊天
                if (BlackListModel.getInstance().getBlackData().containsKey(chatId)
                        || !PersonModel.getInstance().getPeople().containsKey(chatId)) {
                    // A rejected chat is kept out of both maps and is deleted from the database
                    // after the loop.
                    removeChats.add(chat);
                    continue;
                }
                //消息少于20条，说明已全部加载
                if (chat.getChatMessages().size() < 20)
                    chat.setAllMessageLoaded(true);
                //查询未读的聊天中有没有礼物，设置
                chat.setHasUnReadGifts(CommonDataModel.getInstance().getDataBase().hasUnReadGifts(chat.getChatId()));

                // Every message of a kept chat goes into the index. Any message still in state 0
                // is rewritten to -1 in memory only, not in the database.
                for (ChatMessage message : chat.getChatMessages()) {
                    //状态为0的消息，状态改为-1
                    if (message.getState() == 0)
                        message.setState(-1);
                    sMessages.put(message.getMessageId(), message);
                }
                //将数据保存下来
                sChat.put(chat.getChatId(), chat);
            }
            LogUtils.e(TAG, "chats = " + chats.size());
            // These deletions run on the calling thread, unlike the other database writes in this
            // class, which go to the worker thread.
            if (!removeChats.isEmpty()) {
                for (Chat chat : removeChats) {
                    CommonDataModel.getInstance().getDataBase().removeChat(chat.getChatId());
                }
            }
        }
        //服务端的聊天
        String serverChatId = Model.getInstance().getServerChatId();
        // Null when the server chat was not among the loaded chats or was rejected above, and in
        // that case no extra loading happens.
        Chat serverChat = sChat.get(serverChatId);

        //如果服务端聊天存在且消息未全部加载，加载它的所有消息
        if (serverChat != null && !serverChat.isAllMessageLoaded()) {
            List<ChatMessage> chatMessages = CommonDataModel.getInstance().getDataBase().queryChatMessages(serverChatId);
            for (ChatMessage message : chatMessages) {
                sMessages.put(message.getMessageId(), message);
            }
            // The full history replaces the partial list rather than being merged, so no message
            // appears twice.
            serverChat.getChatMessages().clear();
            serverChat.getChatMessages().addAll(chatMessages);
            serverChat.setAllMessageLoaded(true);
        }
        // Publishes the whole cache once; nothing is posted when no chat survived.
        if (!sChat.isEmpty()) {
            invokeNewChats(new ArrayList<>(sChat.values()));
        }
        // 标记初始化完成
        synchronized (Model.sLock) {
            // Set only after the maps are filled, so queued tasks see the loaded cache. onCreate
            // does not drain the queue; runPendingTask must still be called.
            mInited = true;
        }
        LogUtils.d(TAG, "init chat over");

    }

    /**
     * 判断是否已初始化
     */
    private boolean isInited() {
        synchronized (Model.sLock) {
            return mInited;
        }
    }

    /**
     * 添加聊天消息
     */
    public void addChatMessage(final ChatMessage message) {
        // The legitimacy check runs before the init check, so an invalid message is never queued.
        if (!isMessageLegitimate(message))
            return;
        synchronized (Model.sLock) {
            //判断是否初始化消息记录
            if (!mInited) {
                LogUtils.e(TAG, "add pending task at addChatMessage");
                // The whole call is deferred as a closure and re-entered later, so every check
                // below runs again once initialised.
                sPendingTask.add(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e(TAG, "pending task run");
                        addChatMessage(message);
                    }
                });
                return;
            }
        }
        LogUtils.e(TAG, "start add chat message at model");
        //判断sMessage里面如果没有这个消息记录，就add
        if (!sMessages.containsKey(message.getMessageId())) {
            //获取聊天对方的用户id
            String remoteUserId = getRemoteUserId(message);
            //如果黑名单存在该用户则return
            if (BlackListModel.getInstance().getBlackData().containsKey(remoteUserId))
                return;
            // For an unknown remote user, the profile is fetched first; the callback caches it and
            // re-enters addChatMessage. The message is still not indexed then, so the retry takes
            // the full path.
            if (!PersonModel.getInstance().getPeople().containsKey(remoteUserId)) {
                //本地没有该用户，先获取用户信息再添加消息
                IMProvider.getPeople(remoteUserId, new IPeople() {
                    @Override
                    public void callback(People people) {
                        ChatModel.getInstance().insertPeople(people);
                        ChatModel.getInstance().addChatMessage(message);
                    }
                });
                return;
            }

            //判断sChat中是否已有该聊天
            Chat chat;
            // A new chat is created and published through addChat before the message is attached
            // to it.
            if (!sChat.containsKey(message.getChatId())) {
                chat = createNewChat(message);
                addChat(chat);
            } else {
                chat = sChat.get(message.getChatId());
            }

            //类型13或对方发来的未读消息，监听已读；否则标记为已读
            if (message.getType() == 13 || (!Model.getInstance().isSender(message) && !message.isRead())) {
                message.setOnMessageReadListener(chat);
            }else {
                message.setRead(true);
            }
            if (chat != null) {
                chat.addNewMessage(message);
            }
            sMessages.put(message.getMessageId(), message);
            // An incoming type 1000 message flips the sender's relationship: 0 becomes 1, any
            // value other than 0 or 1 becomes 0, and 1 stays unchanged. For example, relationship
            // 3 becomes 0.
            if (message.getType() == 1000 && !Model.getInstance().isSender(message)) {
                People people = PersonModel.getInstance().getPeople().get(message.getSender());
                if (people != null && people.getRelationship() != 1) {
                    int relationShip = people.getRelationship() == 0 ? 1 : 0;
                    Model.getInstance().updateRelationship(people, relationShip);
                }
            }

            // The cache is already updated here; the database insert follows on the worker thread.
            Model.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    CommonDataModel.getInstance().getDataBase().insertChatMessage(message);
                }
            });
            // At this point the remote user's profile is known to be cached, which the
            // notification code in invokeNewMessage relies on.
            invokeNewMessage(message, remoteUserId);
            invokeChatChanged(chat);
        } else {
            LogUtils.d(TAG, "already has this message");
        }
    }

    private boolean isMessageNeedAbort(ChatMessage message) {
        People people = PersonModel.getInstance().getPeople().get(message.getSender());
        if (people != null && people.getRelationship() == 3 && !(message instanceof AddFriendMessage)) {
            return true;
        }
        return false;
    }

    /**
     * Builds a one-to-one chat whose only member is the remote user. Name and icon come from the
     * cached profile when there is one. The chat is marked fully loaded, so no history paging is
     * attempted for it.
     */
    private Chat createNewChat(ChatMessage message) {
        Chat chat = new Chat(message.getChatId());
        String remoteUserId = getRemoteUserId(message);
        LogUtils.d(this, "remoteUserId = " + remoteUserId);
        chat.addMember(remoteUserId);
        People people = PersonModel.getInstance().getPeople().get(remoteUserId);
        if (people != null) {
            chat.setChatName(people.getNickName());
            chat.setIconUrl(people.getIconUrl());
        }
        chat.setAllMessageLoaded(true);
        return chat;
    }

    /**
     * Whichever party is not the current user. For example, with current user "A", sender "A" and
     * receiver "B", the result is "B"; with sender "B", it is also "B".
     */
    private String getRemoteUserId(ChatMessage message) {
        return IMProvider.getCurrentUser().getUserId().equals(message.getSender()) ? message.getReceiver() : message.getSender();
    }

    /**
     * The in-memory profile map is updated at once, so a retried addChatMessage finds the user;
     * the database write is asynchronous.
     */
    public void insertPeople(final People people) {
        PersonModel.getInstance().getPeople().put(people.getUserId(), people);
        Model.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                CommonDataModel.getInstance().getDataBase().insertPeople(people);
            }
        });
    }

    /**
     * Wraps a single message for the listener and notification path, and also posts it to
     * onNewChatTranslation.
     */
    private void invokeNewMessage(ChatMessage message, String remoteUserId) {
        final ArrayList<ChatMessage> messages = new ArrayList<>();
        messages.add(message);
        invokeNewMessage(messages, PersonModel.getInstance().getPeople().get(remoteUserId));
        //标识信息翻译
        onNewChatTranslation.postValue(message);
    }

    /**
     * 判断是不是真实的用户
     */
    private boolean isRealPeopleMessage(ChatMessage message) {
        String sender = message.getSender();
        String receiver = message.getReceiver();
        return sender != null && receiver != null && Long.parseLong(sender) >= 0 && Long.parseLong(receiver) >= 0;
    }

    private void playNewMessageRington() {
        Ringtone ringtone = getRingTone();
        if (ringtone != null) {
            ringtone.play();
        }
    }

    private Ringtone getRingTone() {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        return RingtoneManager.getRingtone(CommonDataModel.getInstance().getContext(), uri);
    }

    /**
     * Only an unseen chat id is inserted, persisted and published. For a duplicate id, the
     * existing Chat object stays in place and nothing is posted.
     */
    public synchronized void addChat(final Chat chat) {
        if (!sChat.containsKey(chat.getChatId())) {
            synchronized (sChat) {
                sChat.put(chat.getChatId(), chat);
            }

            Model.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    CommonDataModel.getInstance().getDataBase().insertChat(chat);
                }
            });
            final ArrayList<Chat> newChats = new ArrayList<>();
            newChats.add(chat);
            invokeNewChats(newChats);
        }
    }


    /**
     * Unknown chat ids are skipped. Listeners get one combined list of the messages each chat
     * reported as newly read, and are called only when that list is not empty.
     */
    public void setMessageRead(final ArrayList<String> chatIds) {
        ArrayList<ChatMessage> messageReads = new ArrayList<>();
        for (final String chatId : chatIds) {
            Chat chat = sChat.get(chatId);
            if (chat != null) {
                List<ChatMessage> messages = chat.setAllMessageRead();
                messageReads.addAll(messages);
                Model.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonDataModel.getInstance().getDataBase().setChatMessageRead(chatId);
                    }
                });

            }
        }
        if (!messageReads.isEmpty()) {
            invokeMessageRead(messageReads);
        }
    }

    /**
     * 改变消息状态
     */
    public void updateMessageState(final ChatMessage message, int newState) {
        String messageId = message.getMessageId();
        final ChatMessage oldMessage = sMessages.get(messageId);
        if (oldMessage != null) {
            oldMessage.setState(newState);
            Model.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    CommonDataModel.getInstance().getDataBase().updateChatMessage(oldMessage);
                }
            });
            invokeMessageStateChanged(oldMessage);
        } else {
            message.setState(newState);
            addChatMessage(message);
        }
    }

    /**
     * Only replaces an id that is already indexed, and uncached messages are ignored. The chat's
     * own message list is not touched here.
     */
    public void updateChatMessage(final ChatMessage message) {
        if (sMessages.containsKey(message.getMessageId())) {
            sMessages.put(message.getMessageId(), message);
            invokeMessageStateChanged(message);
            Model.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    CommonDataModel.getInstance().getDataBase().updateChatMessage(message);
                }
            });
        }
    }

    private void onHistoryMessageLoaded(final Chat chat, final ArrayList<ChatMessage> msgs, final int startCount) {
        // Called on the worker thread; the page is added on the main thread, where new messages
        // are added too. A page shorter than the requested size means history is exhausted. For
        // example, asking for 20 and getting 7 marks the chat done. A full page of exactly 20
        // leaves it open until a later query returns fewer.
        Model.getInstance().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (msgs.size() != startCount)
                    chat.setAllMessageLoaded(true);

                if (!msgs.isEmpty())
                    chat.addHistoryMessages(msgs);

                // Indexed so that later state updates on these history messages find the same
                // instances.
                for (ChatMessage message : msgs) {
                    sMessages.put(message.getMessageId(), message);
                }
                // Listeners are called even for an empty page, one more UI task later.
                invokeHistoryMessage(msgs);
            }
        });
    }

    /**
     * Same as updateMessageState for cached messages, but a message not in the index is ignored.
     */
    public void onMessageStateChanged(final ChatMessage message, int newState) {
        ChatMessage oldMessage = sMessages.get(message.getMessageId());
        if (oldMessage != null) {
            oldMessage.setState(newState);
            Model.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    CommonDataModel.getInstance().getDataBase().updateChatMessage(oldMessage);
                }
            });
            invokeMessageStateChanged(oldMessage);
        }
    }

    /**
     * Returns a copy of the chat's current list; an unknown id gives an empty list.
     */
    public ArrayList<ChatMessage> getChatMessages(String chatId) {
        ArrayList<ChatMessage> datas = new ArrayList<>();
        Chat chat = sChat.get(chatId);
        if (chat != null) {
            datas.addAll(chat.getChatMessages());
        }
        return datas;
    }

    public void removeChat(final ArrayList<String> chatIds) {
        // The iterator's remove() lets entries be dropped while the message index is being
        // scanned.
        for (Iterator<ChatMessage> iterator = sMessages.values().iterator(); iterator.hasNext(); ) {
            ChatMessage message = iterator.next();
            if (chatIds.contains(message.getChatId())) {
                iterator.remove();
            }
        }
        final ArrayList<Chat> newChats = new ArrayList<>();
        synchronized (sChat) {
            for (String chatId : chatIds) {
                Chat result = sChat.remove(chatId);
                if (result != null)
                    newChats.add(result);
            }
        }
        // Database rows are deleted for every id given, including ids that were not cached.
        Model.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                for (String chatId : chatIds) {
                    CommonDataModel.getInstance().getDataBase().removeChat(chatId);
                }
            }
        });
        // Observers hear only about chats that were actually in the cache.
        if (!newChats.isEmpty()) {
            invokeChatRemoved(newChats);
        }
    }

    /**
     * 更改聊天中聊天人名称和头像
     */
    public void checkChatInfoChanged(People people) {
        // The one-to-one chat id is derived from the configured user id and the person's id, so
        // only an existing chat with that person is updated.
        String id = ChatUtils.create1V1ChatId(App.buildConfigProvider.getUserId(), people.getUserId());
        Chat chat = sChat.get(id);
        if (chat != null) {
            chat.setChatName(people.getNickName());
            chat.setIconUrl(people.getIconUrl());
            Model.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    CommonDataModel.getInstance().getDataBase().updateChat(chat);
                }
            });
            invokeChatChanged(chat);
        }
    }

    public void updateChatUnreadMsgCount(Chat newChat) {
        Chat chat = sChat.get(newChat.getChatId());
        // Writes and notifies only when the count differs. For example, a stored 3 against an
        // incoming 3 does nothing, while 3 against 5 stores 5 and publishes the chat.
        if (chat != null && chat.getUnReadMessageCount() != newChat.getUnReadMessageCount()) {
            chat.setUnReadMessageCount(newChat.getUnReadMessageCount());
            Model.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    CommonDataModel.getInstance().getDataBase().updateChat(chat);
                }
            });
            invokeChatChanged(chat);
        }
    }

    public boolean isChatMessageLoadOver(String chatId) {
        Chat chat = sChat.get(chatId);
        // An unknown chat counts as fully loaded, so callers stop asking for history.
        return chat != null ? chat.isAllMessageLoaded() : true;
    }

    public void clearCustomServiceMsgUnreadCount() {
        Chat chat = sChat.get(Model.getInstance().getCustomServiceChatId());
        if (chat != null) {
            // Changes memory only: nothing is persisted and no observer is notified.
            chat.setUnReadMessageCount(0);
        }
    }

    private void invokeChatChanged(Chat data) {
        final ArrayList<Chat> chats = new ArrayList<>();
        chats.add(data);
        invokeChatChanged(chats);
    }

    /**
     * 检查聊天内容信息
     *
     * @param message 消息实体
     * @return 是否合法
     */
    public static boolean isMessageLegitimate(ChatMessage message) {
        boolean isLegitimate = true;
        switch (message.getType()) {
            case 1:
                isLegitimate = message instanceof ChatTextMessage;
                break;
            case 13:
                isLegitimate = message instanceof ServerMessage;
                break;
            case 10:
                isLegitimate = message instanceof VideoCallMessage;
                break;
            case 1000:
                isLegitimate = message instanceof AddFriendMessage;
                break;
            case 1002:
                isLegitimate = false;
                break;
        }
        return isLegitimate ? isMessageWithMe(message) : isLegitimate;
    }

    private static boolean isMessageWithMe(ChatMessage message) {
        // With no current user, every message is rejected.
        LocalUser user = IMProvider.getCurrentUser();
        return user != null &&
                (user.getUserId().equals(message.getSender()) || user.getUserId().equals(message.getReceiver()));
    }

    public void requestChatList() {
        LogUtils.d(TAG, "request chat list");
        // isInited takes the same lock again, which Java monitors allow. The queued task reads
        // sChat when it runs, so it publishes the cache as it is after initialisation.
        synchronized (Model.sLock) {
            if (isInited()) {
                LogUtils.d(TAG, "chat inited " + sChat.size() + " chats");
                invokeNewChats(new ArrayList<>(sChat.values()));
            } else {
                LogUtils.d(TAG, "chant not inited add pending task");
                sPendingTask.add(new Runnable() {
                    @Override
                    public void run() {
                        invokeNewChats(new ArrayList<>(sChat.values()));
                    }
                });
            }
        }
    }

    /**
     * Emptiness is checked on the caller's thread, and draining happens on the UI thread. Tasks
     * added while draining also run, because the loop checks again after each one.
     */
    public void runPendingTask() {
        LogUtils.d(TAG, "will run pending chat task");
        if (!sPendingTask.isEmpty()) {
            Model.getInstance().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.d(TAG, "start run pending task");
                    while (!sPendingTask.isEmpty()) {
                        sPendingTask.poll().run();
                    }
                }
            });
        }
    }

    private void invokeMessageRemoved(ChatMessage message) {
        if (!mMessageListeners.isEmpty()) {
            final ArrayList<ChatMessage> messages = new ArrayList<>();
            messages.add(message);
            Model.getInstance().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = mMessageListeners.size() - 1; i >= 0; i--) {
                        MessageListener listener = mMessageListeners.get(i);
                        if (listener.handMessage(messages)) {
                            listener.onMessageRemoved(messages);
                            break;
                        }
                    }
                }
            });

        }
    }

    /**
     * Listeners are tried newest first. Only the first whose handMessage accepts the list gets the
     * callback, and nothing is posted when no listener is registered at call time.
     */
    private void invokeMessageStateChanged(final ChatMessage message) {
        if (!mMessageListeners.isEmpty()) {
            final ArrayList<ChatMessage> messages = new ArrayList<>();
            messages.add(message);
            Model.getInstance().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = mMessageListeners.size() - 1; i >= 0; i--) {
                        MessageListener listener = mMessageListeners.get(i);
                        if (listener.handMessage(messages)) {
                            listener.onMessageStateChanged(message);
                            break;
                        }
                    }
                }
            });
        }
    }

    public void addMessageListener(MessageListener listener) {
        mMessageListeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        mMessageListeners.remove(listener);
    }

    /**
     * Unlike the other dispatchers, every listener gets read events in registration order, with no
     * handMessage filter.
     */
    public void invokeMessageRead(final ArrayList<ChatMessage> messageList) {
        if (!mMessageListeners.isEmpty()) {
            Model.getInstance().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    for (MessageListener listener : mMessageListeners) {
                        listener.onMessageRead(messageList);
                    }
                }
            });
        }
    }


    /**
     * The listener is chosen on the caller's thread, but its callback runs on the UI thread and is
     * skipped if that listener was removed in the meantime.
     */
    private void invokeNewMessage(final ArrayList<ChatMessage> messages, People remotePeople) {
        if (!mMessageListeners.isEmpty()) {
            for (int i = mMessageListeners.size() - 1; i >= 0; i--) {
                final MessageListener listener = mMessageListeners.get(i);
                if (listener.handMessage(messages)) {
                    Model.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mMessageListeners.contains(listener))
                                listener.onNewMessage(messages);
                        }
                    });
                    break;
                }
            }
        }
        //通知notification
        for (ChatMessage message : messages) {
            TextMessageBean bean = new TextMessageBean();
            bean.content = message.getContent();
            bean.messageId = message.getMessageId();
            bean.senderId = message.getSender();
            bean.receiverIds = message.getReceiver();
            bean.timeStamp = message.getCreateTime();
            bean.remoteUserHead = remotePeople.getIconUrl();
            if(message.getType() == MarsIMMessageType.ChatType.TEXT.getType()) {
                NotifyUtil.getInstance().showMessageNotification(bean);
            }
        }
    }

    /**
     * Same newest-first, first-accepting-listener rule as invokeMessageStateChanged, but it is
     * always posted, even with no listeners.
     */
    private void invokeHistoryMessage(final ArrayList<ChatMessage> messages) {
        Model.getInstance().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (int i = mMessageListeners.size() - 1; i >= 0; i--) {
                    MessageListener listener = mMessageListeners.get(i);
                    if (listener.handMessage(messages)) {
                        listener.onHistoryMessageLoaded(messages);
                        break;
                    }
                }
            }
        });
    }

    private void invokeChatChanged(final ArrayList<Chat> chats) {
        LogUtils.d(TAG, "invokeChatChanged()" + chats.size());
        // Set on the main thread, one task per list, so lists sent in quick succession all reach
        // the observers.
        Model.getInstance().runOnUIThread(() -> onChatInfoChanged.setValue(chats));
    }

    /**
     * Posted as its own UI task per list, like invokeChatChanged.
     */
    private void invokeChatRemoved(final ArrayList<Chat> removedChats) {
        LogUtils.d(TAG, "invokeChatRemoved()" + removedChats.size());
        Model.getInstance().runOnUIThread(() -> onChatRemoved.setValue(removedChats));
    }

    /**
     * Used both for the full cache (from onCreate and requestChatList) and for single new chats
     * (from addChat).
     */
    private void invokeNewChats(final ArrayList<Chat> datas) {
        LogUtils.d(TAG, "invokeNewChats new chats" + datas.size());
        Model.getInstance().runOnUIThread(() -> onNewChat.setValue(datas));
    }

    private void notifyChatChanged(Chat chat) {
        ArrayList<Chat> chats = new ArrayList<>();
        chats.add(chat);
        invokeChatChanged(chats);
    }

    /**
     * 判断是否为好友
     *
     * @param people 用户实体
     * @return 是否为好友
     */
    public boolean isFriend(People people) {
        if (people == null)
            return false;
        return people.getRelationship() == 1;
    }

    /**
     * The page offset is the number of messages the chat holds now, read on the caller's thread,
     * and startCount is the page size. For example, with 35 cached messages and startCount 20, the
     * query asks for 20 messages starting at offset 35. An unknown chat id queries nothing and
     * produces no callback.
     */
    public void queryHistoryChatMessagesAsync(final String chatId, final int startCount) {
        final Chat chat = sChat.get(chatId);
        if (chat != null) {
            final int startIndex = chat.getChatMessages().size();
            Model.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<ChatMessage> result = CommonDataModel.getInstance().getDataBase().queryChatMessages(chatId, startIndex, startCount);
                    onHistoryMessageLoaded(chat, result, startCount);
                }
            });
        }
    }
}
