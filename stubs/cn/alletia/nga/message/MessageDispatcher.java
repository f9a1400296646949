// Stand-in for the ad SDK's message channel to its host: copies each message to the host's Handlers.
package cn.alletia.nga.message;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageDispatcher {
    private static final MessageDispatcher instance = new MessageDispatcher();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public static MessageDispatcher getInstance() {
        return instance;
    }

    public void register(Handler handler) {
        handlers.add(handler);
    }

    public void dispatch(Message message) {
        for (Handler handler : handlers) {
            handler.sendMessage(Message.obtain(message));
        }
    }
}
