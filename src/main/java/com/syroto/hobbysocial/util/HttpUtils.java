/*
 * Every request goes through the one Volley queue created in init, which must run first:
 * requestQueue and sContext stay null until then. get, post and requestSync all build an
 * EnvelopeRequest, which sends the stored session cookie, picks a JSON, multipart or default body,
 * and parses the ecd/msg/result reply. download skips the envelope and writes raw bytes to the
 * cache directory, while the cache helpers hand off to API.
 */
package com.syroto.hobbysocial.util;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ResponseContentError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.ErrorCode;
import com.syroto.hobbysocial.network.InputBase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Volley 请求层。
 * <p>
 * 服务端返回 {"ecd":int,"msg":string,"result":{...}}: ecd 为 0 时把 result 用 Gson 解析成要的类,
 * 否则以 ResponseContentError(ErrorCode.SERVER_ERROR, msg) 失败。
 * <p>
 * POST 的 URL 形如 host/path?token=t&{"base":{...},"req":{...}}: 信封 JSON 从 URL 中取出作为
 * 请求体(application/json), 与手工拼装的请求相同; 带文件时信封留在 URL 中, 文件以 multipart/form-data 上传。
 * 服务端 Set-Cookie 的会话存在 ShareUtil 的 COOKIE 下, 每个请求都带回 Cookie 头。
 */
public class HttpUtils {

    public static RequestQueue requestQueue;

    private static Context sContext;

    public static void init(Context context) {
        // Only the application context is stored in the static field, so a passed-in Activity is
        // not retained.
        sContext = context.getApplicationContext();
        requestQueue = Volley.newRequestQueue(sContext);
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public static void cancelAll() {
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // Accepting every request cancels all pending work in the queue, whatever its tag
                // or origin.
                return true;
            }
        });
    }

    /**
     * @param queueNow 为 true 时马上加入队列, 否则由调用者加入
     */
    public static <T> Request<T> get(String url, String refer, Class<T> clazz, Response.Listener<T> listener,
                                     Response.ErrorListener errorListener, boolean queueNow) {
        return queue(new EnvelopeRequest<T>(Request.Method.GET, url, refer, null, null, clazz, listener,
                errorListener), queueNow);
    }

    /**
     * @param formParam 上传文件的表单字段名
     * @param file      要上传的文件, 为 null 时不上传
     * @param queueNow  为 true 时马上加入队列, 否则由调用者加入
     */
    public static <T> Request<T> post(String url, String refer, String formParam, File file, Class<T> clazz,
                                      Response.Listener<T> listener, Response.ErrorListener errorListener,
                                      boolean queueNow) {
        return queue(new EnvelopeRequest<T>(Request.Method.POST, url, refer, formParam, file, clazz, listener,
                errorListener), queueNow);
    }

    /**
     * 同步请求, 不可在主线程调用; 失败时 ExecutionException 的 cause 是 VolleyError
     */
    public static <T> T requestSync(int method, String url, String refer, String formParam, File file,
                                    Class<T> clazz) throws InterruptedException, ExecutionException {
        // The future is both the success and the error listener, so get blocks until one fires;
        // Volley delivers to the main thread, which is why a main-thread call would never return.
        RequestFuture<T> future = RequestFuture.newFuture();
        requestQueue.add(new EnvelopeRequest<T>(method, url, refer, formParam, file, clazz, future, future));
        return future.get();
    }

    /**
     * 下载文件到缓存目录, 文件名为 URL 的 md5
     */
    public static Request<File> download(final String url, final Response.Listener<File> listener,
                                         Response.ErrorListener errorListener) {
        Request<File> request = new Request<File>(Request.Method.GET, url, errorListener) {
            @Override
            protected Response<File> parseNetworkResponse(NetworkResponse response) {
                // The name depends only on the URL, so a repeat download of the same URL
                // overwrites the earlier file.
                File file = new File(sContext.getCacheDir(), TextUtil.md5(url));
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        out.write(response.data);
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    return Response.error(new ParseError(e));
                }
                return Response.success(file, null);
            }

            @Override
            protected void deliverResponse(File file) {
                listener.onResponse(file);
            }
        };
        // The bytes are kept in the file written above, so Volley's own cache is skipped.
        request.setShouldCache(false);
        return queue(request, true);
    }

    /**
     * 读 input 的本地缓存, 没有时为 null
     */
    public static <T> T getCacheFile(InputBase input, Class<T> clazz) {
        return API.readEntitySync(input, clazz);
    }

    public static <T> void removeCacheFile(InputBase input, Class<T> clazz) {
        API.saveEntity(input, null, null);
    }

    /**
     * With queueNow false the request is only built and returned; nothing is sent until the caller
     * adds it.
     */
    private static <T> Request<T> queue(Request<T> request, boolean queueNow) {
        if (queueNow) {
            requestQueue.add(request);
        }
        return request;
    }

    /**
     * 解析 {ecd, msg, result} 信封的请求, 并收发会话 Cookie
     */
    private static class EnvelopeRequest<T> extends Request<T> {

        /**
         * The same constant frames the parts in multipartBody and is named in the content type, so
         * both stay in step.
         */
        private static final String BOUNDARY = "----HobbySocialFormBoundary";

        private final String refer;
        private final String formParam;
        private final File file;
        private final Class<T> clazz;
        private final Response.Listener<T> listener;
        private String envelope;

        EnvelopeRequest(int method, String url, String refer, String formParam, File file, Class<T> clazz,
                        Response.Listener<T> listener, Response.ErrorListener errorListener) {
            // super gets the trimmed URL only for a POST without a file. Example: POST
            // "host/p?token=t&{...}" becomes "host/p?token=t"; with a file, or for GET, the URL is
            // unchanged.
            super(method, file != null ? url : bodyUrl(method, url), errorListener);
            this.refer = refer;
            this.formParam = formParam;
            this.file = file;
            this.clazz = clazz;
            this.listener = listener;
            // If the URL was cut, the envelope is what follows it; the +1 skips the '&', so
            // envelope begins at '{'. It stays null for GET and for file uploads.
            if (!url.equals(getUrl())) {
                envelope = url.substring(getUrl().length() + 1);
            }
            // 各请求类构造时设置的刷新标记: 刷新时不用缓存
            setShouldCache(!com.android.volley.RequestRefresh.refresh);
        }

        /** POST 时去掉 URL 末尾的信封 JSON ("&{...}") */
        private static String bodyUrl(int method, String url) {
            // index > 0, not >= 0, so a URL beginning with "&{" is left whole.
            int index = url.indexOf("&{");
            return method == Method.POST && index > 0 ? url.substring(0, index) : url;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> headers = new HashMap<String, String>();
            String cookie = new ShareUtil().getString(Constant.SHARE_COOKIE);
            // ShareUtil yields "" for a missing key, so no Cookie header is sent before the first
            // Set-Cookie is saved.
            if (!TextUtil.isEmpty(cookie)) {
                headers.put("Cookie", cookie);
            }
            if (!TextUtil.isEmpty(refer)) {
                headers.put("Referer", refer);
            }
            return headers;
        }

        @Override
        public String getBodyContentType() {
            // Must agree with getBody: multipart when a file is attached, JSON when an envelope
            // was taken from the URL, otherwise Volley's default.
            if (file != null) {
                return "multipart/form-data; boundary=" + BOUNDARY;
            }
            return envelope != null ? "application/json; charset=UTF-8" : super.getBodyContentType();
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            try {
                if (file != null) {
                    return multipartBody();
                }
                return envelope != null ? envelope.getBytes("UTF-8") : super.getBody();
            } catch (IOException e) {
                // getBody may only throw AuthFailureError, so a failure reading the file is
                // wrapped in it and fails the request.
                throw new AuthFailureError("读取上传文件失败", e);
            }
        }

        private byte[] multipartBody() throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The body holds one part: a header naming formParam and the file, then the raw bytes,
            // then the closing boundary. The whole file is copied into memory first.
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + formParam
                    + "\"; filename=\"" + file.getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                in.close();
            }
            out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            return out.toByteArray();
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            // The cookie is saved before parsing, so a reply with a non-zero ecd or broken JSON
            // still updates the session.
            String setCookie = response.headers.get("Set-Cookie");
            if (!TextUtil.isEmpty(setCookie)) {
                // 只保留 name=value, 去掉 Path、Expires 等属性
                new ShareUtil().setString(Constant.SHARE_COOKIE, setCookie.split(";")[0]);
            }
            try {
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                JsonObject root = JsonParser.parseString(json).getAsJsonObject();
                // Without ecd, root.get returns null and getAsInt throws, which ends in a
                // ParseError below.
                int ecd = root.get("ecd").getAsInt();
                if (ecd != 0) {
                    // An absent or JSON-null msg gives the error a null message.
                    JsonElement msg = root.get("msg");
                    return Response.error(new ResponseContentError(ErrorCode.SERVER_ERROR,
                            msg == null || msg.isJsonNull() ? null : msg.getAsString()));
                }
                // A missing or null result makes Gson return null, which is still delivered as a
                // success.
                T result = GsonUtil.createBuilder().fromJson(root.get("result"), clazz);
                // Cache headers let Volley store this success when setShouldCache allowed caching.
                return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                // Any other failure, such as a non-object body or a result of the wrong shape,
                // becomes a ParseError.
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            listener.onResponse(response);
        }
    }
}
