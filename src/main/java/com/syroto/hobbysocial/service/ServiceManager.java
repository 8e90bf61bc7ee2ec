/*
 * Process-wide client for the background service's messenger link and the periodic check-alive
 * alarm. create builds the single instance, arms a one-shot RTC_WAKEUP alarm that broadcasts the
 * CHECK_SERVICE action, and starts a UserEventHandler. HsReceiver passes the actions of the
 * broadcasts it receives to checkAlive, which re-arms the alarm, counts the event by type and
 * pings the service if it is connected. request tags each InputBase with a fresh id and keeps the
 * callback in mRequestMap until ServiceHandler, fed through mClientMessenger, matches the response
 * by that id.
 */
package com.syroto.hobbysocial.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;

import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.event.CheckAliveEventType;
import com.syroto.hobbysocial.network.ErrorCode;
import com.syroto.hobbysocial.network.InputBase;
import com.syroto.hobbysocial.util.NetUtil;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public class ServiceManager {
    static ServiceManager sInstance;
    private Context mContext;
    Messenger mServiceMessenger;
    private AtomicInteger mIdAllocator;
    /**
     * Pending callbacks keyed by request id; an entry lives from request until its response
     * arrives or its send fails.
     */
    SparseArray<TokenCallback<?>> mRequestMap;
    private long mLastPullMessageTime;
    private int checkAliveCount;
    private int[] checkAliveStat;
    private AlarmManager alarmManager;
    private PendingIntent checkAliveIntent;
    private UserEventHandler mUserEventHandler;

    /**
     * Sent as replyTo so the service can send MSG_RESPONSE messages back to ServiceHandler.
     */
    Messenger mClientMessenger = new Messenger(new ServiceHandler(this));


    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            // This is the only place the service messenger is set; until then request fails at
            // once and checkAlive skips its ping.
            mServiceMessenger = new Messenger(service);
            try {
                Message msg = Message.obtain(null,
                        ServiceMessage.MSG_CLIENT_REGISTER);
                msg.replyTo = mClientMessenger;
                mServiceMessenger.send(msg);
                registerLogin();
            } catch (RemoteException e) {
                // In this case the service has crashed before we could even do
                // anything with it
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
        }
    };


    public ServiceManager() {
        mIdAllocator = new AtomicInteger();
        mRequestMap = new SparseArray<TokenCallback<?>>();
        mLastPullMessageTime = 0;
        checkAliveCount = 0;
        checkAliveStat = new int[CheckAliveEventType.values().length];
    }

    private void checkAliveStat(String extra) {
        CheckAliveEventType type = CheckAliveEventType.get(extra);
        // Counts one event of the type matched from the broadcast action, indexed by the enum
        // ordinal.
        ++checkAliveStat[type.ordinal()];
        // The reset tests the count before it is incremented, so the first call clears right after
        // counting. With a step of 10, the array is zeroed on calls 1, 11, 21 and so on.
        if (checkAliveCount % Config.sCheckAliveStatStep == 0) {
            // 清零
            Arrays.fill(checkAliveStat, 0);
        }
        ++checkAliveCount;
    }

    /**
     * Synchronized so two early callers cannot build two instances. Later calls do nothing while
     * an instance exists, and destroy clears the instance so create can build a new one.
     */
    public static synchronized void create(Context context) {
        if (sInstance == null) {
            sInstance = new ServiceManager();
            sInstance.init(context);
            sInstance.mUserEventHandler = new UserEventHandler(context);
            sInstance.mUserEventHandler.onStart();
        }
    }

    public static ServiceManager getInstance() {
        return sInstance;
    }

    private void init(Context context) {
        mContext = context;
        startService();

        // start check alive
        alarmManager = (AlarmManager) mContext
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("com.syroto.hobbysocial.action.CHECK_SERVICE");
        // checkAlive cancels and re-sets this same PendingIntent, so only one check-alive alarm is
        // pending at a time.
        checkAliveIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);
        alarmManager
                .set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                        + Config.sCheckAliveInterval, checkAliveIntent);
    }

    public void checkAlive(String extra) {
        // start check alive
        alarmManager.cancel(checkAliveIntent);
        // set arms a single alarm, so re-arming on every call is what keeps the chain going. It
        // comes before the network and connection checks so that it survives both early returns.
        alarmManager
                .set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                        + Config.sCheckAliveInterval, checkAliveIntent);
        checkAliveStat(extra);

        if (!NetUtil.isNetworkConnected()) {
            return;
        }
        if (mServiceMessenger == null) {
            return;
        }
        Message msg = Message.obtain(null, ServiceMessage.MSG_ALIVE_CHECK);
        try {
            mServiceMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        try {
            Message msg = Message.obtain(null,
                    ServiceMessage.MSG_CLIENT_UNREGISTER);
            msg.replyTo = mClientMessenger;
            // Skipped if the service never connected, since the messenger is
            // still null.
            if (mServiceMessenger != null) {
                mServiceMessenger.send(msg);
            }
        } catch (RemoteException e) {
            // There is nothing special we need to do if the service has
            // crashed.
            e.printStackTrace();
        }
        try {
            mContext.unbindService(mConnection);
        } catch (IllegalArgumentException e) {
            // The connection was never bound.
        }

        // Stops the handler started in create, then clears the singleton so getInstance returns
        // null and create can run again.
        mUserEventHandler.onStop();
        sInstance.mUserEventHandler = null;

        sInstance = null;
    }

    public boolean isSocketRequestRepeat(long tag) {
        return false;
    }

    public void pullMessage() {
        // Records the time only when more than sMinPullInterval milliseconds have passed since the
        // last recorded pull; the stored time starts at 0, so the first call records.
        if (System.currentTimeMillis() - mLastPullMessageTime > Config.sMinPullInterval) {
            mLastPullMessageTime = System.currentTimeMillis();
        }
    }

    public void registerLogin() {
    }

    public void registerLogout() {
    }

    public boolean request(InputBase input, TokenCallback<?> callback) {
        // Ids start at 1 and rise by one per call; the same id travels in arg1 so ServiceHandler
        // can find the callback.
        int id = mIdAllocator.incrementAndGet();
        mRequestMap.put(id, callback);

        if (mServiceMessenger != null) {
            Message msg = Message.obtain(null, ServiceMessage.MSG_REQUEST);
            msg.obj = input;
            msg.arg1 = id;
            try {
                mServiceMessenger.send(msg);
                return true;
            } catch (RemoteException e) {
                // There is nothing special we need to do if the service has
                // crashed.
            }
        }
        // Reached when there is no service messenger or the send threw: the caller gets
        // SERVICE_CONNECTION_ERROR and the unused map entry is removed.
        callback.onError(ErrorCode.SERVICE_CONNECTION_ERROR);
        mRequestMap.remove(id);
        return false;
    }

    public void startService() {
    }

    public void stopService() {
    }
}
