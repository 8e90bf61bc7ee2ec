/*
 * A Handler base class that turns the event interfaces its subclass implements into subscriptions.
 * At construction, each interface is checked and its one method is stored under the group id that
 * EventCenter gives out for that interface. onStart registers with EventCenter and turns handling
 * on; onStop unregisters and turns it off. handleMessage finds the method by msg.what and calls it
 * by reflection with msg.obj as arguments. For a TYPE_ONE message, a false result passes the event
 * on to an earlier handler.
 */
package com.syroto.hobbysocial.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import com.syroto.hobbysocial.base.Config;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 类名称：EventHandler 类描述：消息处理器 使用规则： 1、所有实现消息接口的服务或模块，均需要继承该类。
 * 2、如果个别服务或模块，在创建该对象时超时无法确定上下文对象，请将上下文对象设置为null。 需要注意的是，如果设置为null，
 * 将无法进行任何界面操作、绑定服务等操作。它仅适用于简单操作。 3、子类在继承时，如果存在构造函数，那么必须显示的调用父类的构造函数。
 * 4、使用该对象的服务或模块，必须手动调用onStart和onStop方法，否则将无法正常工作。
 */
public class EventHandler extends Handler {

    private WeakReference<Context> mContext;
    /**
     * Maps group id to the callback method of the matching event interface.
     */
    protected SparseArray<Method> mEventCallbacks = new SparseArray<Method>();
    /**
     * Maps group id back to its interface, so a declined event can be passed on to another
     * handler.
     */
    protected SparseArray<Class<Event>> mEventCache = new SparseArray<Class<Event>>();

    /**
     * The interfaces this handler subscribes to, passed to EventCenter on register and unregister.
     */
    private Set<Class<? extends Event>> mEvents = new LinkedHashSet<Class<? extends Event>>();
    /**
     * Stays -1 until EventCenter.register assigns an id; allocated ids start at 0.
     */
    private int mId = -1;

    /**
     * Starts true, so messages are ignored until onStart.
     */
    private boolean isFinished = true;

    /**
     * 函数名称：Constructor 函数描述：构造函数 @param context 服务或模块的上下文对象，可以为null，具体参见类描述。
     */
    public EventHandler(Context context) {
        super();
        init(context);
    }

    /**
     * 函数名称：Constructor 函数描述：构造函数 @param context 服务或模块的上下文对象，可以为null，具体参见类描述。
     * 
     * @param looper 消息队列
     */
    public EventHandler(Context context, Looper looper) {
        super(looper);
        init(context);
    }

    /**
     * 函数名称：buildMessage 函数描述：建立消息拦截机制
     */
    @SuppressWarnings("unchecked")
    private void buildMessage(Class[] msgInterfaces) {
        for (Class infClz : msgInterfaces) {
            Class[] msgInterfaces0 = infClz.getInterfaces();
            // The first superinterface must be exactly Event; for example, a subclass that also
            // implements Runnable throws here, because Runnable has no superinterfaces.
            if (msgInterfaces0 == null || msgInterfaces0.length == 0
                    || msgInterfaces0[0] != Event.class) {
                throw new RuntimeException("the interface[" + infClz.getSimpleName()
                        + "] implements by controller[" + this.getClass().getSimpleName()
                        + "] is not a message");
            }
            String clzName = infClz.getSimpleName();
            if (!clzName.startsWith("Event")) {
                throw new RuntimeException("the interface[" + clzName
                        + "] must start width 'Event' to show is's message");
            }
            Method[] inputMethods = infClz.getMethods();
            // getMethods includes inherited public methods, and Event declares none, so the
            // interface must declare exactly one.
            if (inputMethods == null || inputMethods.length != 1) {
                throw new RuntimeException("the interface[" + infClz.getSimpleName()
                        + "] implements by controller[" + this.getClass().getSimpleName()
                        + "] has no callback method");
            }
            Method callback = inputMethods[0];
            // Every handler implementing the same interface gets the same id, so they all share
            // one message what value.
            int msgID = EventCenter.getInstance().requestMessageGroup(infClz);
            mEventCache.put(msgID, infClz);
            Method existCallback = mEventCallbacks.get(msgID);
            if (existCallback != null) {
                throw new IllegalArgumentException("Event callback method's id can't be repeat");
            }
            mEventCallbacks.put(msgID, callback);
            mEvents.add(infClz);
        }
    }

    private void init(Context context) {
        mContext = new WeakReference<Context>(context);
        // getInterfaces returns only the interfaces declared on the runtime class itself, not
        // those declared on its superclasses.
        Class[] msgInterfaces = this.getClass().getInterfaces();
        if (msgInterfaces != null && msgInterfaces.length > 0) {
            buildMessage(msgInterfaces);
        }
    }

    /**
     * 函数名称：getContext 函数描述：获取上下文对象
     * 
     * @return Context
     */
    public Context getContext() {
        return mContext == null ? null : mContext.get();
    }

    public int getHandlerID() {
        return mId;
    }

    @Override
    public void handleMessage(Message msg) {
        // Drops messages while stopped, including ones queued before onStop.
        if (isFinished) {
            return;
        }

        int msgID = msg.what;
        Method executeMethod = mEventCallbacks.get(msgID);
        int msgType = msg.arg1;

        if (executeMethod != null) {
            boolean lastEvent = false;
            Object result = null;
            try {
                if (msg.obj == null) {
                    result = executeMethod.invoke(this, new Object[]{null}); // 消息无参数时，以单个null参数调用
                } else {
                    // The method's parameter count must match the array length; otherwise invoke
                    // throws, and the error is handled below.
                    result = executeMethod.invoke(this, (Object[]) msg.obj);
                }
            } catch (Exception ex) {
                // Non-release builds rethrow and crash. Release builds log the error and continue
                // with a null result, so a failing TYPE_ONE callback does not pass the event on.
                if (!Config.isReleased()) {
                    throw new RuntimeException("message[id:" + executeMethod.getName() + "] error",
                            ex);
                }
                Log.e("EventHandler", "message[id:" + executeMethod.getName() + "] error", ex);
            }

            lastEvent = (msgType == EventCenter.TYPE_ONE);
            // 判断是否为最后一个消息处理器
            if (lastEvent) {
                // Only a Boolean false passes the event on; true, null (for example from a void
                // method) or any other value ends the chain here.
                boolean stopEvent = result != null && result instanceof Boolean
                        && !((Boolean)result).booleanValue();

                if (stopEvent) {
                    Class<Event> msgClz = mEventCache.get(msgID);
                    // msg.obj is forwarded unchanged, so the earlier handler gets the same
                    // arguments.
                    EventCenter.getInstance().notifyTailButOne(msgClz, mId, msg.obj);
                }
            }

        } else {
            Log.w("EventHandler", "message[id:" + msg.what + "] no callback method handler");
            // Message ids with no callback fall through to the base Handler.
            super.handleMessage(msg);
        }

    }

    public final void notifyAll(Class<? extends Event> clz, Object... args) {
        // Excludes this handler by its id; before onStart the id is -1, which matches no handler,
        // so every registered handler is notified.
        EventCenter.getInstance().notifyAllButOne(clz, mId, args);
    }

    public void onStart() {
        EventCenter.getInstance().register(mEvents, this);
        // Registration comes before handling is enabled.
        isFinished = false;
    }

    public void onStop() {
        EventCenter.getInstance().unregister(mEvents, this);
        isFinished = true;
    }

    /**
     * Called by EventCenter.register, once for each subscribed event.
     */
    public void setHandlerID(int id) {
        this.mId = id;
    }
}
