/*
 * Static entry point that turns an InputBase request description into HTTP requests through
 * HttpUtils, either asynchronously with listeners or synchronously, throwing APIError on failure.
 * The input's toString() is used as the request URL and, through createEntityKey, as the file name
 * of a response entity stored in the ENTITY directory. When caching is enabled, each successful
 * response is written with saveEntity and any stored copy is read back with readEntity and
 * delivered through SuccessListener.onCacheResponse. Every request carries the referrer that
 * setRefer stored for the calling thread, and ErrorListener maps Volley errors to the same
 * ErrorCode values that requestSync throws.
 */
package com.syroto.hobbysocial.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.ResponseContentError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.syroto.hobbysocial.common.DirectoryManager;
import com.syroto.hobbysocial.common.DirectoryManager.DIR;
import com.syroto.hobbysocial.util.FileUtils;
import com.syroto.hobbysocial.util.HttpUtils;
import com.syroto.hobbysocial.util.NetUtil;
import com.syroto.hobbysocial.util.TextUtil;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * API类
 */
public class API {

    /**
     * Holds one referrer per thread, so setRefer only affects get, post and the sync calls later
     * made on that same thread; a thread that never called setRefer passes null.
     */
    public static final ThreadLocal<String> sRefers = new ThreadLocal<String>();

    /**
     * A single process-wide value shared by every thread, unlike the per-thread referrer above.
     */
    private static String sSessionId = null;

    public static String getSessionId() {
        return sSessionId;
    }

    public static void setSessionId(String mSessionId) {
        sSessionId = mSessionId;
    }

    /**
     * 防刷接口
     */
    static String antiSpamEncode(String url) {

        // Returns the URL unchanged; callers still route anti-spam inputs through here before
        // sending.
        String result = url;
        Log.e("url", result);

        return result;
    }

    /**
     * Removing the APP_TIME parameter lets the same request made at different times map to one
     * cache file, e.g. "a?x=1&APP_TIME=1700" and "a?x=1&APP_TIME=1800" both become "a?x=1&" before
     * being passed to TextUtil.md5.
     */
    static String createEntityKey(String url) {
        // 剔除掉APP_TIME后面的值
        return TextUtil.md5(url.replaceAll("APP_TIME=\\d+", (null == null) ? "" : null));
    }

    /**
     * 初始化API模块
     *
     * @param context
     *            可以是applicationContext实例
     */
    public static void init(Context context) {
        HttpUtils.init(context);
    }

    /**
     * API销毁
     */
    public static void destroy() {

    }

    /**
     * 取消所有请求
     */
    public static void cancelAll() {
        HttpUtils.cancelAll();
    }

    /**
     * 设置Refer
     */
    public static void setRefer(String refer) {
        // Only the calling thread sees this value, because sRefers is a ThreadLocal.
        sRefers.set(refer);
    }

    /**
     * 异步Get请求
     *
     * @param input
     *            输入
     * @param clazz
     *            返回类型
     * @param listener
     *            请求成功回调
     * @param errorListener
     *            失败回调
     * @return 可取消的请求
     */
    public static <T> Request<?> get(InputBase input, Class<T> clazz, SuccessListener<T> listener,
                                     ErrorListener errorListener) {
        return get(input, clazz, listener, errorListener, false);
    }

    /**
     * 异步Get请求
     *
     * @param input
     *            输入
     * @param clazz
     *            返回类型
     * @param listener
     *            请求成功回调
     * @param errorListener
     *            失败回调
     * @param enableCache
     *            是否使用缓存
     * @return 可取消的请求
     */
    public static <T> Request<?> get(final InputBase input, Class<T> clazz, SuccessListener<T> listener,
                                     ErrorListener errorListener, boolean enableCache) {
        final String url = input.toString();
        // Read here, on the caller's thread, because the callbacks below run on other threads
        // where sRefers holds a different value.
        String refer = sRefers.get();
        // 缓存模式
        if (enableCache) {
            // Built with the last flag false and queued only later, inside the cache callback, so
            // the network request cannot start before the cached copy has been checked.
            final Request<?> request = HttpUtils.get(url, refer, clazz, new SuccessListener<T>() {

                @Override
                public void onResponse(T t) {
                    // Every successful response overwrites the stored entity; a null response
                    // deletes it, since saveEntity removes the file when the entity is null.
                    saveEntity(input, t, null);
                    if (listener != null) {
                        listener.onResponse(t);
                    }
                }

            }, errorListener, false);
            // Runs the disk read in the background and calls back on the main thread, which then
            // delivers any cached result first and queues the network request afterwards.
            readEntity(input, clazz, new Callback<T>() {

                @Override
                public void callback(T result) {
                    // Skips the cached result when nothing is stored or the caller already
                    // cancelled the returned request; the request is still queued either way.
                    if (listener != null && result != null && !request.isCanceled()) {
                        // 设置这个响应是从缓存来的
                        listener.onCacheResponse(result);
                    }
                    // 用本地缓存来响应后再请求
                    HttpUtils.getRequestQueue().add(request);
                }
            });
            // Returned before it is queued, so a caller can cancel it while the cache read is
            // still running.
            return request;
        } else {// 非缓存模式
            // Passes true to HttpUtils.get instead of queueing the request itself, and no entity
            // is saved or read in this mode.
            return HttpUtils.get(url, refer, clazz, listener, errorListener, true);
        }
    }

    /**
     * 同步Get请求
     * <p>
     * 注意不可在UI主线程中执行<br />
     * 失败时抛出APIError
     *
     * @param input
     *            输入
     * @param clazz
     *            返回类型
     * @return 请求返回
     * @throws APIError
     */
    public static <T> T getSync(InputBase input, Class<T> clazz) throws APIError {
        return requestSync(input, clazz, null, null);
    }

    /**
     * 异步Post请求
     *
     * @param input
     *            输入
     * @param clazz
     *            返回类型
     * @param listener
     *            请求成功回调
     * @param errorListener
     *            失败回调
     * @return 可取消的请求
     */
    public static <T> Request<?> post(InputBase input, Class<T> clazz, SuccessListener<T> listener,
                                      ErrorListener errorListener) {
        return post(input, clazz, null, null, listener, errorListener, false);
    }

    /**
     * 异步Post请求
     *
     * @param input
     *            输入
     * @param clazz
     *            返回类型
     * @param listener
     *            请求成功回调
     * @param errorListener
     *            失败回调
     * @param enableCache
     *            是否使用缓存
     * @return 可取消的请求
     */
    public static <T> Request<?> post(InputBase input, Class<T> clazz, SuccessListener<T> listener,
                                      ErrorListener errorListener, boolean enableCache) {
        return post(input, clazz, null, null, listener, errorListener, enableCache);
    }

    /**
     * 异步Post请求
     *
     * @param input
     *            输入
     * @param clazz
     *            返回类型
     * @param formParam
     *            表单参数
     * @param file
     *            表单上传文件参
     * @param listener
     *            请求成功回调
     * @param errorListener
     *            失败回调
     * @return 可取消的请求
     */
    public static <T> Request<?> post(InputBase input, Class<T> clazz, String formParam, File file,
                                      SuccessListener<T> listener, ErrorListener errorListener) {
        return post(input, clazz, formParam, file, listener, errorListener, false);
    }

    /**
     * 异步Post请求
     *
     * @param postInput
     *            输入
     * @param clazz
     *            返回类型
     * @param formParam
     *            表单参数
     * @param file
     *            表单上传文件参
     * @param listener
     *            请求成功回调
     * @param errorListener
     *            失败回调
     * @param enableCache
     *            是否使用缓存
     * @return 可取消的请求
     */
    public static <T> Request<?> post(final InputBase postInput, final Class<T> clazz,
                                      String formParam, File file, final SuccessListener<T> listener,
                                      ErrorListener errorListener, boolean enableCache) {
        // Wraps the caller's listener so the response is saved to the entity cache before the
        // caller sees it.
        SuccessListener<T> newListener = new SuccessListener<T>() {

            @Override
            public void onResponse(T t) {
                saveEntity(postInput, t, null);
                if (listener != null) {
                    listener.onResponse(t);
                }

            }
        };

        String refer = sRefers.get();
        // Builds the request without queueing it; both paths below later queue this exact
        // object.
        final Request<?> request = HttpUtils.post(postInput.toString(), refer, formParam, file, clazz,
                newListener, errorListener, false);

        // For anti-spam inputs, queueing waits until the background step has run and then happens
        // on the main thread in onPostExecute.
        if (postInput.antiSpam()) {
            new AsyncTask<InputBase, Void, String>() {
                @Override
                protected String doInBackground(InputBase... params) {
                    return antiSpamEncode(params[0].toString());
                }

                @Override
                protected void onPostExecute(String s) {
                    // 异步添加Request
                    HttpUtils.getRequestQueue().add(request);
                }
            }.execute(postInput);
        } else {
            // Queues the request built earlier right away, so cancelling the returned request
            // stops it.
            HttpUtils.getRequestQueue().add(request);
        }

        // Unlike get, the network request is already queued when this read starts, so the cached
        // and network callbacks can arrive in either order.
        if (enableCache) {
            readEntity(postInput, clazz, new Callback<T>() {

                @Override
                public void callback(T result) {
                    // A cancelled request suppresses the cached result too.
                    if (listener != null && result != null && !request.isCanceled()) {
                        listener.onCacheResponse(result);
                    }
                }
            });
        }

        return request;
    }

    /**
     * 同步Post请求
     * <p>
     * 注意不可在UI主线程中执行<br />
     * 失败时抛出APIError
     *
     * @param input
     *            输入
     * @param clazz
     *            返回类型
     * @return 请求返回
     * @throws APIError
     */
    public static <T> T postSync(InputBase input, Class<T> clazz) throws APIError {
        return postSync(input, clazz, null, null);

    }

    /**
     * 同步Post请求
     * <p>
     * 注意不可在UI主线程中执行<br />
     * 失败时抛出APIError
     *
     * @param input
     *            输入
     * @param clazz
     *            返回类型
     * @param formParam
     *            表单参数
     * @param file
     *            表单文件
     * @return 请求返回
     * @throws APIError
     */
    public static <T> T postSync(InputBase input, Class<T> clazz, String formParam, File file)
            throws APIError {
        return requestSync(input, clazz, formParam, file);
    }

    private static <T> T requestSync(InputBase input, Class<T> clazz, String formParam, File file)
            throws APIError {
        // Blocks on the response, so calling it on the main thread is refused with an unchecked
        // exception instead of an APIError.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            throw new IllegalStateException("不能在UI线程中进行http同步请求");
        }

        // Fails fast with NET_EXCEPTION when there is no connection, without building a request.
        if (!NetUtil.isNetworkConnected()) {
            throw new APIError(ErrorCode.NET_EXCEPTION, new Exception());
        }

        String url = input.toString();
        if (input.antiSpam()) {
            url = antiSpamEncode(url);
        }

        try {

            String refer = sRefers.get();

            // Both ways the call is wrapped, get and post, end up here; input.method() picks the
            // HTTP method.
            return HttpUtils.requestSync(input.method(), url, refer, formParam, file, clazz);
        } catch (ExecutionException e) {
            // The real failure is the cause of the ExecutionException, e.g. a TimeoutError becomes
            // TIMEOUT_EXCEPTION and a ResponseContentError keeps its own code.
            if (e.getCause() instanceof TimeoutError) {
                throw new APIError(ErrorCode.TIMEOUT_EXCEPTION, e.getCause());
            }
            if (e.getCause() instanceof ResponseContentError) {
                throw new APIError(((ResponseContentError) e.getCause()).getErrorCode(), e.getCause());
            }
            // Any other cause, including a null one, is reported as NET_EXCEPTION.
            throw new APIError(ErrorCode.NET_EXCEPTION, e.getCause());
        } catch (InterruptedException e) {
            // An interrupted wait is also reported as a network error.
            throw new APIError(ErrorCode.NET_EXCEPTION, e);
        }
    }

    /**
     * 下载文件
     *
     * @param url
     *            定位符
     * @param listener
     *            下载成功的回调
     * @param errorListener
     *            下载失败的回调
     * @return 请求对象
     */
    public static Request<File> download(String url, Response.Listener<File> listener, Response.ErrorListener errorListener) {
        return HttpUtils.download(url, listener, errorListener);
    }

    /**
     * 获取请求缓存
     *
     * @param input
     *            输入
     * @return 返回对象,为null则无本地缓存
     */
    public static <T> T getCacheByInput(InputBase input, Class<T> clazz) {
        // Reads HttpUtils' own cache, not the entity files that readEntity and saveEntity use.
        return HttpUtils.getCacheFile(input, clazz);
    }

    /**
     * 删除请求缓存
     *
     * @param input
     *            输入
     */
    public static <T> void removeCacheByInput(InputBase input, Class<T> clazz) {
        HttpUtils.removeCacheFile(input, clazz);
    }

    /**
     * 将对象存入磁盘
     *
     * @param input
     *            输入,即文件的key
     * @param entity
     *            实体,为null时删除文件
     */
    public static void saveEntity(final InputBase input, final Object entity, final Callback<Boolean> callback) {
        // The file write or delete runs off the caller's thread, and the optional callback then
        // gets true or false from FileUtils on the main thread.
        new AsyncTask<Object, Object, Boolean>() {

            @Override
            protected Boolean doInBackground(Object... params) {
                String url = input.toString();
                String key = createEntityKey(url);

                String filePath = new File(DirectoryManager.getDirectory(DIR.ENTITY), key).getAbsolutePath();

                // A null entity deletes the stored file for this input instead of writing one.
                return entity != null ? FileUtils.writeEntity(entity, filePath) : FileUtils
                        .delFile(filePath);
            }

            protected void onPostExecute(Boolean result) {
                if (callback != null) {
                    callback.callback(result);
                }
            }

        }.execute();
    }

    /**
     * 从缓存中读实体
     */
    public static <T> void readEntity(final InputBase input, final Class<T> clazz, final Callback<T> callback) {
        // Uses the same key as saveEntity, so only an input whose URL matches apart from APP_TIME
        // finds the stored entity.
        new AsyncTask<Object, Object, T>() {
            @Override
            protected T doInBackground(Object... params) {
                String url = input.toString();
                String key = createEntityKey(url);
                String filePath = new File(DirectoryManager.getDirectory(DIR.ENTITY), key)
                        .getAbsolutePath();
                // The callback receives this value as-is, and API only treats null as no cached
                // entry.
                return FileUtils.readEntity(filePath, clazz);
            }

            @Override
            protected void onPostExecute(T t) {
                if (callback != null) {
                    callback.callback(t);
                }
            }
        }.execute();
    }

    /**
     * 从缓存同步读实体
     */
    public static <T> T readEntitySync(final InputBase input, final Class<T> clazz) {
        // Same lookup as readEntity but on the calling thread, so the disk read blocks the caller.
        String url = input.toString();
        String key = createEntityKey(url);
        String filePath = new File(DirectoryManager.getDirectory(DIR.ENTITY), key).getAbsolutePath();
        return FileUtils.readEntity(filePath, clazz);
    }

    /**
     * 请求成功回调接口 泛型对应具体模块接口
     *
     */
    public static abstract class SuccessListener<T> implements Response.Listener<T> {

        /**
         * 本地实体缓存回调<br />
         * 该回调方法会在主线程中执行<br />
         * 注意不要做需要在子线程中做的操作<br />
         * 该方法为当存在缓存时本地执行<br />
         * 因此需要做一些只有缓存模式下执行的操作时可用
         *
         * @param t
         *            实体对象
         */
        public void onCacheResponse(T t) {

        }

        /**
         * Receives network results; cached results arrive only through onCacheResponse, whose
         * default does nothing.
         */
        @Override
        public abstract void onResponse(T t);

    }

    /**
     * 请求失败回调接口
     *
     */
    public static abstract class ErrorListener implements Response.ErrorListener {
        /**
         * Final so every subclass gets the same Volley-to-APIError mapping and only implements the
         * APIError overload.
         */
        public final void onErrorResponse(VolleyError volleyError) {
            // A null Volley error produces no callback at all.
            if (null != volleyError) {
                if (volleyError instanceof TimeoutError) {
                    onErrorResponse(new APIError(ErrorCode.TIMEOUT_EXCEPTION, volleyError));
                } else if (volleyError instanceof ResponseContentError) {
                    // Keeps both the server's error code and its error text, so getErrorStr is set
                    // only for this kind of failure.
                    onErrorResponse(new APIError(((ResponseContentError) volleyError).getErrorCode(),
                            ((ResponseContentError) volleyError).getErrorStr(), volleyError));
                } else {
                    onErrorResponse(new APIError(ErrorCode.NET_EXCEPTION, volleyError));
                }
            }
        }

        /**
         * Receives TIMEOUT_EXCEPTION, the server-supplied code, or NET_EXCEPTION for every other
         * failure.
         */
        abstract public void onErrorResponse(APIError error);
    }

}
