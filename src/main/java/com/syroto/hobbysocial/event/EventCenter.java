/*
 * A singleton registry that maps each event interface to an EventEntity, which holds a group id
 * and the handlers registered for that event. EventHandler asks for group ids while it is built,
 * and registers or unregisters itself on start and stop. Notifications post Android Messages with
 * what set to the group id, obj set to the argument array and arg1 set to TYPE_ALL or TYPE_ONE. A
 * TYPE_ONE message goes to the newest handler. If that handler returns false, the event passes
 * backward to an earlier handler through notifyTailButOne.
 */
package com.syroto.hobbysocial.event;

import android.os.Message;
import android.util.Log;

import com.syroto.hobbysocial.util.LogUtil;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class EventCenter {

    private static volatile EventCenter instance = new EventCenter();

    private Map<Class<? extends Event>, EventEntity> eventCache = new ConcurrentHashMap<Class<? extends Event>, EventEntity>();
    /**
     * One counter hands out both group ids and handler ids, so a handler that registers later
     * always gets a larger id; notifyTailButOne depends on this order.
     */
    private final AtomicInteger idAllocator = new AtomicInteger(0);

    /**
     * Carried in Message.arg1; only TYPE_ONE lets a handler pass the event on by returning false.
     */
    static final int TYPE_ALL = 0;
    static final int TYPE_ONE = 1;

    public static EventCenter getInstance() {
        return instance;
    }

    /**
     * Nothing happens if no handler ever requested this event's group; callbacks run later on each
     * handler's own looper, not inside this call.
     */
    public void notifyAll(Class<? extends Event> clz, Object... args) {
        EventEntity e = eventCache.get(clz);

        if (e != null) {
            int id = e.id;

            for (EventHandler handler : e.handlers) {
                LogUtil.d("event handler : " + handler.getClass().getSimpleName());
                Message msg = handler.obtainMessage();
                msg.what = id;
                msg.obj = args;
                msg.arg1 = TYPE_ALL;

                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Skips the handler whose id equals id, so a handler notifying through EventHandler.notifyAll
     * does not get its own event.
     */
    void notifyAllButOne(Class<? extends Event> clz, int id, Object... args) {
        EventEntity e = eventCache.get(clz);

        if (e != null) {
            int msgID = e.id;
            for (EventHandler handler : e.handlers) {
                if (id != handler.getHandlerID()) {
                    Log.d(clz.getSimpleName(), handler.getClass().getSimpleName());
                    Message msg = handler.obtainMessage();
                    msg.what = msgID;
                    msg.obj = args;
                    msg.arg1 = TYPE_ALL;

                    handler.sendMessage(msg);
                }
            }
        }
    }

    public void notifyTail(Class<? extends Event> clz, Object... args) {
        EventEntity e = eventCache.get(clz);

        if (e != null) {
            int id = e.id;

            int len = e.handlers.size();
            if (len > 0) {
                // The last entry is the most recently registered handler.
                EventHandler handler = e.handlers.get(len - 1);
                Log.d(clz.getSimpleName(), handler.getClass().getSimpleName());
                Message msg = handler.obtainMessage();
                msg.what = id;
                msg.obj = args;
                msg.arg1 = TYPE_ONE;

                handler.sendMessage(msg);
            }
        }

    }

    /**
     * Walks from the newest handler back and sends to the first one whose id is below id. Example:
     * ids 3, 5, 8 and 8 declines, so 5 gets the event; if 5 declines, 3 gets it; if 3 declines,
     * nothing remains.
     */
    void notifyTailButOne(Class<? extends Event> clz, int id, Object msgContent) {
        EventEntity e = eventCache.get(clz);

        if (e != null) {
            int msgID = e.id;
            int len = e.handlers.size();

            while (len > 0) {
                EventHandler handler = e.handlers.get(len - 1);
                if (handler.getHandlerID() < id) {
                    Log.d(clz.getSimpleName(), handler.getClass().getSimpleName());
                    Message msg = handler.obtainMessage();
                    msg.what = msgID;
                    msg.obj = msgContent;
                    msg.arg1 = TYPE_ONE;

                    handler.sendMessage(msg);
                    break;
                }

                len--;
            }
        }
    }

    /**
     * The handler is added only to events whose entity already exists; its id is set again for
     * each event, ending with the last one. The list does not check for duplicates, so registering
     * twice adds the handler twice.
     */
    void register(Set<Class<? extends Event>> clzs, EventHandler handler) {
        if (clzs == null || clzs.isEmpty()) {
            return;
        }

        synchronized (EventCenter.class) {
            for (Class<? extends Event> clz : clzs) {
                EventEntity e = eventCache.get(clz);
                if (e != null) {
                    handler.setHandlerID(idAllocator.getAndIncrement());
                    e.handlers.add(handler);
                }
            }
        }
    }

    /**
     * Returns the existing group id for a known event; otherwise creates an entity with an empty
     * handler list and a new id.
     */
    int requestMessageGroup(Class<? extends Event> clz) {
        EventEntity e = eventCache.get(clz);
        if (e == null) {

            synchronized (EventCenter.class) {
                e = new EventEntity();
                e.id = idAllocator.getAndIncrement();
                e.handlers = new CopyOnWriteArrayList<EventHandler>();
                eventCache.put(clz, e);
            }
        }
        return e.id;
    }

    void unregister(Set<Class<? extends Event>> clzs, EventHandler handler) {
        if (clzs == null || clzs.isEmpty()) {
            return;
        }

        synchronized (EventCenter.class) {
            for (Class<? extends Event> clz : clzs) {
                EventEntity e = eventCache.get(clz);
                if (e != null) {
                    // remove drops only the first occurrence of the handler.
                    e.handlers.remove(handler);
                }
            }
        }

    }

}
