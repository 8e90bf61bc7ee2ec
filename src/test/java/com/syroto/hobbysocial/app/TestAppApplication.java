package com.syroto.hobbysocial.app;

import com.syroto.hobbysocial.database.DatabaseHelper;
import com.syroto.hobbysocial.huanxin.HuanxinChatManager;
import com.syroto.hobbysocial.service.ServiceManager;

import java.lang.reflect.Field;

/**
 * AppApplication as the tests run it. Robolectric makes a new application, with a new data
 * folder, for every test in one process, which a device never does: the process-wide singletons
 * that still hold the previous test's application are dropped before the real onCreate runs.
 * onTerminate, which Android never calls on a device, is not run.
 */
public class TestAppApplication extends AppApplication {

    @Override
    public void onCreate() {
        // Cleared before super.onCreate, so that onCreate builds these singletons against this
        // test's application, not the previous test's.
        DatabaseHelper.resetInstance();
        try {
            // Relies on the field name; if it is renamed, every test fails here with an
            // AssertionError.
            Field manager = ServiceManager.class.getDeclaredField("sInstance");
            manager.setAccessible(true);
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        hxSDKHelper = new HuanxinChatManager();
        super.onCreate();
    }

    @Override
    public void onTerminate() {
    }
}
