package com.syroto.hobbysocial.util;

/**
 * 防刷用的传感器采集。采集的数据没有使用者(各请求的 antiSpam() 都是 false,
 * BaseActivity 的 antiSpamPages 为空), 所以 start/stop 不做事。
 */
public class SensorCollectManager {

    /**
     * Created once at class load; every caller shares this instance.
     */
    private static final SensorCollectManager sInstance = new SensorCollectManager();

    public static SensorCollectManager getInstance() {
        return sInstance;
    }

    public void start() {
    }

    public void stop() {
    }
}
