package com.syroto.hobbysocial.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syroto.hobbysocial.InformationActivity;
import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.database.JpushInfoDao;
import com.syroto.hobbysocial.model.v4.JpushInfo;
import com.syroto.hobbysocial.model.v4.JpushInfoHome;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;
import com.syroto.hobbysocial.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义接收器
 */
public class JpushReceiver extends BroadcastReceiver {

    private JpushInfoDao homeMessageDao;
    private ShareUtil shareUtil = new ShareUtil();

    /**
     * Dispatches on the push action; only custom messages are stored, the other actions are logged
     * or forwarded.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtil.d("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            LogUtil.d("[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtil.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            handleJpushMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtil.d("[MyReceiver] 接收到推送下来的通知");
            // The notification id arrives as an int extra, so it is read with getInt rather than
            // getString.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            LogUtil.d("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtil.d("[MyReceiver] 用户点击打开了通知");

            //打开自定义的Activity
            Intent i = new Intent(context, InformationActivity.class);
            // Every push extra is copied onto the intent, so InformationActivity sees the same
            // keys the receiver got.
            i.putExtras(bundle);
            // NEW_TASK is required to start an activity from a receiver context; CLEAR_TOP removes
            // activities stacked above an existing InformationActivity.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(i);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtil.d("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtil.w("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtil.d("[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String formatExtras(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // These two extras are int and boolean typed, so reading them with getString would not
            // show their values.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Parses the extra JSON into a JpushInfo, turns it into one JpushInfoHome row per category,
     * and bumps that row's unread count.
     */
    private void handleJpushMessage(Context context, Bundle bundle) {

        Gson gson = new Gson();

        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        JpushInfo jpush_info;
        try {
            LogUtil.i(message);
            LogUtil.i(extra);
            // Malformed JSON shows a toast and drops the message, so nothing is stored and no
            // broadcast is sent.
            jpush_info = gson.fromJson(extra, JpushInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            DialogUtil.shortToast("消息内容格式不正确");
            return;
        }

        // Uses the application context so the DAO is not tied to this receiver's short-lived
        // context.
        homeMessageDao = new JpushInfoDao(AppApplication.getApp().getApplicationContext());
        List<JpushInfoHome> datalists = new ArrayList<>();
        datalists.clear();
        // Fields that are not copied below keep these constructor defaults.
        JpushInfoHome home_msg = new JpushInfoHome("",501,"","","",
                "",0,"","","","",0,"",
                "","","","","","");
        home_msg.mt = jpush_info.mt;
        home_msg.dt = jpush_info.dt;
        home_msg.dn = jpush_info.dn;
        home_msg.pid = jpush_info.pid;
        // msg takes the push message body, not a field of the extra JSON.
        home_msg.msg = message;
        home_msg.create_time = jpush_info.create_time;

        home_msg.uid = jpush_info.user_info.uid;
        home_msg.nickname = jpush_info.user_info.nickname;
        home_msg.avatar = jpush_info.user_info.avatar;

        // rs_flag, obj_info and comment_info are optional; when one is absent, its fields keep the
        // defaults.
        if (jpush_info.rs_flag != null) {
            home_msg.rs_flag = jpush_info.rs_flag.fr_flag;
        }

        if (jpush_info.obj_info != null) {
            home_msg.thumb = jpush_info.obj_info.thumb;
            home_msg.desc = jpush_info.obj_info.desc;
            home_msg.type = jpush_info.obj_info.type;
            home_msg.item_id = jpush_info.obj_info.id;

            // item_int takes the name of the first user_int entry whose lv is "1"; if none
            // matches, it stays empty.
            for (int i=0; i<jpush_info.obj_info.user_int.size(); i++) {
                if (jpush_info.obj_info.user_int.get(i).lv.equals("1")) {
                    home_msg.item_int = jpush_info.obj_info.user_int.get(i).name;
                    break;
                }
            }
        }

        if (jpush_info.comment_info != null) {
            home_msg.comment_id = jpush_info.comment_info.id;
            home_msg.comment = jpush_info.comment_info.comment;
        }

        // mt picks the category: 100–300 message center, 400–402 photo item, 500–502 friend
        // circle. Any other mt stores nothing.
        if ((jpush_info.mt >= 100) && (jpush_info.mt <= 300)) {
            home_msg.setMsg_type("Home Message Center");
            List<JpushInfoHome> msg_list = homeMessageDao.findByMsgType("Home Message Center");

            if (msg_list == null || msg_list.size() == 0) {
                home_msg.unread = 1;
                homeMessageDao.add(home_msg);
            }
            else {
                // The row is reused by id so the update overwrites it, and unread grows by one,
                // e.g. 3 becomes 4.
                home_msg.id = msg_list.get(0).id;
                home_msg.unread = msg_list.get(0).unread + 1;
                homeMessageDao.update(home_msg);
            }
            // mt 102 also registers the chat listener after the row is stored.
            if (jpush_info.mt == 102) {
                MainActivity.registerChatListener();
            }
        }
        else if ((jpush_info.mt >= 400) && (jpush_info.mt <= 402)) {
            home_msg.setMsg_type("Home Photo Item");
            // Photo items are keyed by object type and id, so each item keeps its own row and
            // unread count.
            List<JpushInfoHome> msg_list = homeMessageDao.queryByType(
                    "Home Photo Item",
                    jpush_info.obj_info.type,
                    jpush_info.obj_info.id);

            if (msg_list == null || msg_list.size() == 0) {
                home_msg.unread = 1;
                homeMessageDao.add(home_msg);
            }
            else {
                home_msg.id = msg_list.get(0).id;
                home_msg.unread = msg_list.get(0).unread + 1;
                homeMessageDao.update(home_msg);
            }
        }
        else if ((jpush_info.mt >= 500) && (jpush_info.mt <= 502)) {
            home_msg.setMsg_type("Home Friend Circle");
            List<JpushInfoHome> msg_list = homeMessageDao.findByMsgType("Home Friend Circle");

            if (msg_list == null || msg_list.size() == 0) {
                home_msg.unread = 1;
                homeMessageDao.add(home_msg);
            }
            else {
                home_msg.id = msg_list.get(0).id;
                home_msg.unread = msg_list.get(0).unread + 1;
                homeMessageDao.update(home_msg);
            }
        }
        // The refresh broadcast goes out only while MainActivity is resumed, whichever category
        // was stored.
        if (MainActivity.resumed)
            context.sendBroadcast(new Intent("com.syroto.hobbysocial.MESSAGE_RECEIVED_ACTION"));
    }
}
