/*
 * On each broadcast it receives, it starts HsService when the action is boot-completed. Then, for
 * every action, it hands the action string to ServiceManager's check-alive routine.
 */
package com.syroto.hobbysocial.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syroto.hobbysocial.channel.PreferenceStore;
import com.syroto.hobbysocial.service.HsService;
import com.syroto.hobbysocial.service.ServiceManager;

public class HsReceiver extends BroadcastReceiver {
    public static boolean enabled = true;
    private Context context;
    private PreferenceStore helper;

    @Override
    public void onReceive(Context context, Intent intent) { // 收到广播后处理的动作
        try {
            String action = intent.getAction();
            this.context = context;
            helper = new PreferenceStore(context);
            Intent service = new Intent(context, HsService.class);
            if (action.equals("android.intent.action.BOOT_COMPLETED")) { // 启动时收到广播
                context.startService(service);
            }
            // 保活检查: 重新设定闹钟并统计事件
            ServiceManager.getInstance().checkAlive(action);
        } catch (Exception e) {
            // getInstance returns null until ServiceManager.create has run, so the check-alive
            // call then throws and ends up here; a null action ends up here too.
            e.printStackTrace();
        }
    }
}
