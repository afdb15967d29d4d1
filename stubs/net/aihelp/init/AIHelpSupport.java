// Stand-in for AIHelp's support SDK (an AAR, and a support-chat service): no server. One listener
// per event type; initialisation reports INITIALIZATION on the main looper; the support side's
// messages to a user are fed by a test (deliverMessage) and counted unread until the user opens
// the conversation; fetching the count reports MESSAGE_ARRIVAL with it for the logged-in user.
package net.aihelp.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.aihelp.config.UserConfig;
import net.aihelp.event.AsyncEventListener;
import net.aihelp.event.EventType;

import java.util.HashMap;
import java.util.Map;

public class AIHelpSupport {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Map<EventType, AsyncEventListener> listeners = new HashMap<>();
    private static final Map<String, Integer> unread = new HashMap<>();
    private static String appId;
    private static String userId;

    public static void initialize(Context context, String id, String appKey) {
        appId = id;
        main.post(() -> fire(EventType.INITIALIZATION, "{\"eventType\":" + EventType.INITIALIZATION.getValue()
                + ",\"isSuccess\":" + (appKey != null && !appKey.isEmpty()) + "}"));
    }

    public static synchronized void registerAsyncEventListener(EventType type, AsyncEventListener listener) {
        listeners.put(type, listener);
    }

    public static void login(String id) {
        userId = id;
    }

    public static void updateUserInfo(UserConfig config) {
    }

    public static void fetchUnreadMessageCount() {
        if (appId == null || userId == null) {
            return;
        }
        Integer count = unread.get(userId);
        fire(EventType.MESSAGE_ARRIVAL, "{\"eventType\":" + EventType.MESSAGE_ARRIVAL.getValue()
                + ",\"msgCount\":" + (count == null ? 0 : count) + "}");
    }

    public static void show(String conversationId) {
        if (userId != null) {
            unread.remove(userId);
        }
    }

    /** The support side sends the user a message (what a test feeds in). */
    public static void deliverMessage(String toUserId) {
        Integer count = unread.get(toUserId);
        unread.put(toUserId, count == null ? 1 : count + 1);
    }

    private static void fire(EventType type, String json) {
        AsyncEventListener listener;
        synchronized (AIHelpSupport.class) {
            listener = listeners.get(type);
        }
        if (listener != null) {
            listener.onAsyncEventReceived(json, ack -> { });
        }
    }
}
