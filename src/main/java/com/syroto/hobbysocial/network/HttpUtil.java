/*
 * Runs one HTTP or HTTPS request at a time over HttpURLConnection. Each public entry point stores
 * the request settings through initParameters. It then calls a requestFromServerStream overload,
 * which builds the connection with getConnection, writes any body and returns the response stream.
 * A response helper turns that stream into a file, Bitmap, byte array or string. Progress, success
 * and failure go to an optional Handler, with the caller-chosen ids as arg1. The request fields,
 * the current connection and the read buffers are instance state that each request overwrites;
 * cancel() sets a flag checked between steps and disconnects the live connection.
 */
package com.syroto.hobbysocial.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syroto.hobbysocial.channel.PreferenceStore;
import com.syroto.hobbysocial.service.HsService;
import com.syroto.hobbysocial.util.CommonMethod;
import com.syroto.hobbysocial.util.ZipUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

/**
 * 封装Http的基本操作
 */
public class HttpUtil {
	/** 读取缓存的长度 */
	private static final int BUF_LEN = 1024;

	/** 超时时间 */
	public static final int TIMEOUT = 60 * 1000;
	/**
	 * 120 seconds in milliseconds; uploadFile uses it when a file body is sent.
	 */
	public static final int TIMEOUT_LONG = 120 * 1000;

	/** 消息处理 */
	public static final int HANDLER_NETWORK_CONN_FAIL = 100;
	/**
	 * Posted as an empty message, so it carries no arg1 or obj.
	 */
	public static final int HANDLER_NETWORK_CONN_SUC = 102;
	/**
	 * arg1 is mMsgWhatUpdate, arg2 is the bytes written in this chunk, and obj is the running
	 * total as a Long.
	 */
	public static final int HANDLER_UPLOAD_PROG_UPDATE = 103;
	/**
	 * Same shape as upload progress, but arg1 is mMsgWhatDownload and the chunk is at most one
	 * tmpBuf read.
	 */
	public static final int HANDLER_DOWNLOAD_PROG_UPDATE = 104;
	/**
	 * obj holds the total bytes saved to the file.
	 */
	public static final int HANDLER_DOWNLOAD_PROG_FINISH = 105;
	/**
	 * Sent once, after the output file is opened and before the first byte is read.
	 */
	public static final int HANDLER_CONSTRACUT_NETWORK_CONN = 108;

	/** 上下文 */
	private Context mContext;

	/** 句柄，用于通信 */
	private Handler mHandler = null;

	/** 是否解压缩，默认为true */
	private boolean isZip = true;

	/** 是否被取消 */
	protected Object mObj = new Object();
	/**
	 * Only cancel() sets this, and nothing in this class clears it, so after one cancel every
	 * later request on the instance returns early.
	 */
	private boolean mIsCancel;

	/** 连接参数 */
	private HttpURLConnection mConn;
	/**
	 * 1 KB read buffer shared by getResponse and responseToFile.
	 */
	byte[] tmpBuf = new byte[BUF_LEN];
	/**
	 * 8 KB buffer used only when streaming an upload body.
	 */
	byte[] bigBuf = new byte[1024 * 8];
	/** 上传进度的消息 */
	private int mMsgWhatUpdate = 0;
	/** 下载的消息 */
	private int mMsgWhatDownload = 1;

	/** 请求方法 */
	private String method;
	private String urlStr;
	private String contentType;
	/**
	 * Kept as text; when empty, no Content-Length header is sent.
	 */
	private String contentLen;

	/** 设置头部参数 */
	private Map<String, String> headerParams;

	/** 是否使用https进行链接，默认为false */
	private boolean mIsUseHttpsConnection;

	/** 只发送一次网络连接失败消息 */
	private boolean mSendNetConnFailMsgOnce;

	/**
	 * Applied to both the connect and read timeouts. It persists across requests because only the
	 * six-argument initParameters and downloadImageByte change it.
	 */
	private int timeout = TIMEOUT;
	
	/**
	 * Stays true only for the two-argument constructor and selects which User-Agent and channel
	 * headers are sent.
	 */
	boolean isNeedChannelByCloud = true;
	/**
	 * No handler is set, so no messages are posted, and the entry points skip their
	 * network-availability pre-check because of the null == mHandler test.
	 */
	public HttpUtil() {
		this.mContext = HsService.mApplicationContext;
		this.isNeedChannelByCloud = false;
	}

	/**
	 * A null context falls back to the application context from HsService.
	 */
	public HttpUtil(Context context, Handler handler) {
		if (context != null) {
			this.mContext = context;
		} else {
			this.mContext = HsService.mApplicationContext;
		}
		this.mHandler = handler;
	}
    /**
     * Static, so one SSLContext is shared by every instance; it is created once and re-initialised
     * each time initHttps runs.
     */
    private static SSLContext sslContext;
	/**
	 * 获得连接
	 * */
	private HttpURLConnection getConnection() throws IOException,
			KeyManagementException, KeyStoreException,
			NoSuchAlgorithmException, UnrecoverableKeyException,
			CertificateException {
		// Returns null when the network is reported unavailable, the method or URL is empty, or
		// any setup step throws. On success the connection is also kept in mConn, so cancel() and
		// the callers' finally blocks can disconnect it.
		HttpURLConnection conn = null;
		if (mIsUseHttpsConnection) {
			initHttps();
			// HTTPS setup runs once per setUseHttpsConnection(true) call; later requests reuse the
			// process-wide default socket factory it installed.
			mIsUseHttpsConnection = false;
		}
		// Reset for each request, so each request can post at most one failure message.
		mSendNetConnFailMsgOnce = false;
		if (mContext != null && !CommonMethod.isNetworkAvailable(mContext)) {
			return conn;
		}

		if (TextUtils.isEmpty(method) || TextUtils.isEmpty(urlStr)) {
			return conn;
		}
		// Any other verb, for example "PUT", is silently sent as POST.
		if ((!method.equals("POST")) && (!method.equals("GET"))) {
			method = "POST";
		}
		// This system property is process-wide, so it affects every HttpURLConnection in the app,
		// not just this one.
		if (!CommonMethod.isAbove22Version()) {
			System.setProperty("http.keepAlive", "false");
		}
		try {
			URL url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod(method);
			conn.setDoInput(true);
			if ("POST".equals(method)) {
				conn.setDoOutput(true);
			}
			conn.setInstanceFollowRedirects(true);
			conn.setConnectTimeout(this.timeout);
			conn.setReadTimeout(this.timeout);

			// Only read in the channel branch below.
			PreferenceStore preferenceStore = new PreferenceStore(mContext);
            if(isNeedChannelByCloud) {
                conn.setRequestProperty("User-Agent", "ExampleCo-Agent/"
                        + CommonMethod.getAppVersionName(mContext));
               
                conn.setRequestProperty("x-channel-id",
                        preferenceStore.getAppChannelId());
            }else{
            	conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.2; SV1; .NET CLR 1.1.4322; .NET CLR 2.0.50727; InfoPath.2; .NET4.0C; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
            }
			// The version header is best-effort: any failure, such as null package info, is
			// swallowed and the request goes on without it.
			try {
				PackageInfo packageInfo = CommonMethod.getPackageInfo(mContext,
						mContext.getPackageName());
				conn.setRequestProperty("x-client-version", packageInfo.versionName);
			} catch (Exception e) {
			}
			// 设置头部
			if (headerParams != null) {
				// Caller headers are applied after the defaults, and setRequestProperty replaces
				// an existing value, so they can override User-Agent or the version header.
				for (Map.Entry<String, String> entry : headerParams.entrySet()) {
					conn.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}
			
			if (method.equals("POST")) {
				if (CommonMethod.isAbove22Version()) {
					conn.setRequestProperty("keep-alive", "true");
				}
				conn.setRequestProperty("Content-Type", contentType);
				// uploadFile passes "0" when there is no file, so an empty POST still declares its
				// length.
				if (!TextUtils.isEmpty(contentLen)) {
					conn.setRequestProperty("Content-Length", contentLen);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		mConn = conn;
		return conn;
	}

	/**
	 * 获取服务器的response
	 * */
	private byte[] getResponse(InputStream resIn) {
		// Returns null for a null stream, for a cancel seen during or after reading, or for a read
		// exception. Otherwise it returns the full body, which can be an empty array.
		byte[] responseRes = null;
		try {
			if (resIn == null) {
				return responseRes;
			}
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			int num = -1;
			while ((num = resIn.read(tmpBuf)) != -1) {
				// Checked after every read, so a cancel discards the data gathered so far rather
				// than returning a partial body.
				if (mIsCancel) {
					return responseRes;
				}
				bout.write(tmpBuf, 0, num);
			}
			if (mIsCancel) {
				return responseRes;
			}
			responseRes = bout.toByteArray();
			bout.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseRes;
	}

	/**
	 * 初始化https的配置
	 * */
	private void initHttps() throws IOException, KeyManagementException,
			KeyStoreException, NoSuchAlgorithmException,
			UnrecoverableKeyException, CertificateException {
		// Loads one keystore from the app assets with no password and uses it for both the client
		// keys and the trusted certificates.
		AssetManager am = mContext.getAssets();
		if (sslContext == null) {
			sslContext = SSLContext.getInstance("TLS");
		}
		KeyManagerFactory km = KeyManagerFactory.getInstance("X509");
		TrustManagerFactory tm = TrustManagerFactory.getInstance("X509");
		KeyStore ks = KeyStore.getInstance("BKS");
		InputStream keystoreStream = am.open("Cloud.bks");
		ks.load(keystoreStream, null);
		keystoreStream.close();
		km.init(ks, null);
		tm.init(ks);
		sslContext.init(km.getKeyManagers(), tm.getTrustManagers(), null);
		// Installed as the default for every HttpsURLConnection in the process, not only for this
		// instance.
		HttpsURLConnection.setDefaultSSLSocketFactory(sslContext
				.getSocketFactory());
		HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
			@Override
			public boolean verify(String hostname, SSLSession session) {
				return true;
			}
		});
	}

	/**
	 * 发起请求并获取返回流
	 * */
	private InputStream requestFromServerStream() throws IOException,
			KeyManagementException, KeyStoreException,
			NoSuchAlgorithmException, UnrecoverableKeyException,
			CertificateException {
		// The request is actually sent by getInputStream. An IOException there becomes one failure
		// message and a null return.
		HttpURLConnection conn = getConnection();
		InputStream in = null;
		if (null != conn) {
			try {
				in = conn.getInputStream();
			} catch (IOException e) {
				e.printStackTrace();
				sendNetConnnFailMsg(e);
			}
		}
		return in;
	}

	/**
	 * 通过POST流数据获得URL
	 * */
	private InputStream requestFromServerStream(InputStream fIn)
			throws IOException, KeyManagementException, KeyStoreException,
			NoSuchAlgorithmException, UnrecoverableKeyException,
			CertificateException {
		// Copies the body in 8 KB chunks, flushing each one and reporting progress. For example,
		// if each read fills the buffer, a 20,000-byte file gives chunks of 8192, 8192 and 3616
		// with totals 8192, 16384 and 20000.
		HttpURLConnection conn = getConnection();
		InputStream in = null;
		try {
			if (null != conn) {
				if (null != fIn) {
					BufferedOutputStream bout = new BufferedOutputStream(
							conn.getOutputStream());
					int num = -1;
					// Boxed so the total can be passed as Message.obj.
					Long sum = 0L;
					while ((num = fIn.read(this.bigBuf)) != -1) {
						if (mIsCancel) {
							return in;
						}
						bout.write(bigBuf, 0, num);
						bout.flush();
						sum += num;
						sendMessage(HANDLER_UPLOAD_PROG_UPDATE,
								mMsgWhatUpdate, num, sum);
					}
					bout.flush();
					bout.close();
				}
				in = conn.getInputStream();
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendNetConnnFailMsg(e);
		}
		return in;
	}

	/**
	 * 通过POST字符串请求获得URL
	 * */
	private InputStream requestFromServerStream(String data)
			throws IOException, KeyManagementException, KeyStoreException,
			NoSuchAlgorithmException, UnrecoverableKeyException,
			CertificateException {
		// getBytes() uses the platform default charset, the same encoding the callers use to
		// compute Content-Length, so the header matches the bytes written.
		HttpURLConnection conn = getConnection();
		if (null != conn) {
			try {
				BufferedOutputStream bout = new BufferedOutputStream(
						conn.getOutputStream());
				bout.write(data.getBytes());
				bout.flush();
				bout.close();
				InputStream in = conn.getInputStream();
				return in;
			} catch (Exception e) {
				e.printStackTrace();
				sendNetConnnFailMsg(e);
			}
		}
		return null;
	}

	/**
	 * 返回的流数据 转 图片
	 * */
	private Bitmap responseToBitmap(InputStream in) {
		// Posts success only when the bytes decode to a bitmap; undecodable data returns null with
		// no failure message.
		Bitmap bmp = null;
		try { 
			if (in != null) {
				byte[] data = getResponse(in);
				if (data != null) {
					bmp = CommonMethod.bytes2Bitmap(data);
					if (bmp != null) {
						sendNetConnnSucMsg();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bmp;
	}

	/**
	 * 返回的流数据转文件
	 * */
	private boolean responseToFile(InputStream in, File file) {
		// A null stream posts failure. A cancel mid-copy returns false and leaves the partly
		// written file in place. FileNotFoundException is caught without posting a failure
		// message.
		boolean isSuc = false;
		try {
			if (in != null) {
				BufferedOutputStream fOut = new BufferedOutputStream(
						new FileOutputStream(file));
				sendMessage(HANDLER_CONSTRACUT_NETWORK_CONN,
						mMsgWhatDownload, 0, null);
				int num = -1;
				long sum = 0L;
				while ((num = in.read(tmpBuf)) != -1) {
					if (mIsCancel) {
						return isSuc;
					}
					sum += num;
					fOut.write(tmpBuf, 0, num);
					fOut.flush();
					sendMessage(HANDLER_DOWNLOAD_PROG_UPDATE,
							mMsgWhatDownload, num, sum);
				}
				// The finish and success messages are sent before the file is flushed and closed.
				sendMessage(HANDLER_DOWNLOAD_PROG_FINISH, mMsgWhatDownload,
						0, sum);
				sendNetConnnSucMsg();
				fOut.flush();
				fOut.close();
				isSuc = true;

			} else {
				sendNetConnnFailMsg(null);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			sendNetConnnFailMsg(e);
		}
		return isSuc;
	}

	/**
	 * 返回的流数据转字符串
	 * */
	private String responseToString(InputStream in) {
		// With isZip true (the default) the body is read as gzip; otherwise it is read raw. In
		// both cases the bytes are decoded with the platform default charset.
		String str = null;
		if (in == null) {
			sendNetConnnFailMsg(null);
		} else {
			try {
				byte[] result;
				if (this.isZip) {
					result = ZipUtil.unGZipData(in);
				} else {
					result = getResponse(in);
				}

				if (result == null) {
					sendNetConnnFailMsg(null);
				} else {
					sendNetConnnSucMsg();
					str = new String(result);
				}
			} catch (Exception e) {
				e.printStackTrace();
				sendNetConnnFailMsg(e);
			}
		}
		return str;
	}

	/**
	 * 发送消息
	 * */
	private void sendMessage(int by, int msg, int num, Object obj) {
		// Messages are dropped when there is no handler or when the id is not positive.
		// mMsgWhatUpdate starts at 0, so upload progress stays silent until setMsgWhatUpdate is
		// given a positive value.
		if (null != mHandler && msg > 0) {
			Message msgObj = mHandler.obtainMessage(by, msg, num, obj);
			mHandler.sendMessage(msgObj);
		}
	}

	private void sendNetConnnFailMsg(Exception e) {
		// Not posted after a cancel. arg1 is always the download id, even for uploads. The
		// pre-check paths pass a null exception to getExceptionMsg.
		if (null != mHandler && !mSendNetConnFailMsgOnce && !mIsCancel) {
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_NETWORK_CONN_FAIL, mMsgWhatDownload, 0,
					CommonMethod.getExceptionMsg(e)));
			mSendNetConnFailMsgOnce = true;
		}
	}

	private void sendNetConnnSucMsg() {
		if (null != mHandler && !mIsCancel) {
			mHandler.sendEmptyMessage(HANDLER_NETWORK_CONN_SUC);
		}
	}

	/**
	 * 停止连接
	 * */
	public synchronized void cancel() {
		// The flag is set before disconnecting, so a copy loop whose read returns after the
		// disconnect sees the cancel and stops.
		try {
			mIsCancel = true;
			if (null != mConn) {
				mConn.disconnect();
				mConn = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 下载文件
	 * */
	public boolean downloadFile(String url, String strSendData, File file) {
		// Without a handler the network pre-check is skipped. An empty strSendData sends a GET;
		// otherwise the data is sent as a form POST. Both use a 120-second timeout that stays in
		// place for later requests.
		InputStream in = null;
		boolean isSuc = false;
		if (CommonMethod.isNetworkAvailable(mContext) || null == mHandler) {
			if (TextUtils.isEmpty(url) || file == null) {
				return isSuc;
			}
			try {
				if (TextUtils.isEmpty(strSendData)) {
					initParameters("GET", url, null, null, null, 120 * 1000);
					if (mIsCancel) {
                        return isSuc;
                    }
					in = requestFromServerStream();
				} else {
					initParameters("POST", url,
							"application/x-www-form-urlencoded", String
									.valueOf(strSendData.getBytes().length),
							null, 120 * 1000);
					if (mIsCancel) {
                        return isSuc;
                    }
					in = requestFromServerStream(strSendData);
				}
		        if (mIsCancel) {
                    return isSuc;
                }
				isSuc = responseToFile(in, file);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (null != in) {
                        in.close();
                    }
					if (null != mConn) {
						mConn.disconnect();
						mConn = null;
					}
					// After a cancel, this wakes one thread waiting on mObj once the connection
					// has been released.
					if (mIsCancel) {
						synchronized (mObj) {
							mObj.notify();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			sendNetConnnFailMsg(null);
		}
		return isSuc;
	}

	/**
	 * 下载图片
	 * */
	public Bitmap downloadImage(String urlStr) {
		// Uses whatever timeout was last set on this instance.
		InputStream in = null;
		Bitmap bmp = null;
		try {
			initParameters("GET", urlStr, null, null, null);
			if (mIsCancel) {
                return bmp;
            }
			in = requestFromServerStream();
	        if (mIsCancel) {
                return bmp;
            }
			bmp = responseToBitmap(in);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			try {
				if (null != in) {
                    in.close();
                }
				if (null != mConn) {
					mConn.disconnect();
					mConn = null;
				}
				if (mIsCancel) {
					synchronized (mObj) {
						mObj.notify();
					}
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return bmp;
	}

	public byte[] downloadImageByte(String urlStr) {
		InputStream in = null;
		byte[] res = null;
		try {
			// Set directly because the five-argument initParameters leaves the timeout unchanged.
			this.timeout = 120 * 1000;
			initParameters("GET", urlStr, null, null, null);
			if (mIsCancel) {
                return res;
            }
			in = requestFromServerStream();
		    if (mIsCancel) {
                return res;
            }
			if (null != in) {
				res = getResponse(in);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			try {
				if (null != in) {
                    in.close();
                }
				if (null != mConn) {
					mConn.disconnect();
					mConn = null;
				}
				if (mIsCancel) {
					synchronized (mObj) {
						mObj.notify();
					}
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return res;
	}

	/**
	 * 获得AppManager信息
	 * */
	public String getAppiaAppmanagerInfo(String urlStr) {
		// A plain GET whose body goes through responseToString, so the isZip setting decides
		// whether it is gunzipped.
		InputStream in = null;
		String str = null;
		try {
			initParameters("GET", urlStr, null, null, null);
			if (mIsCancel) {
                return str;
            }
			in = requestFromServerStream();
	        if (mIsCancel) {
                return str;
            }
			str = responseToString(in);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			try {
				if (null != in) {
					in.close();
				}
				if (null != mConn) {
					mConn.disconnect();
					mConn = null;
				}
				if (mIsCancel) {
					synchronized (mObj) {
						mObj.notify();
					}
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return str;
	}

	/**
	 * 初始化参数
	 * 
	 * @param method
	 *            发送类型
	 * @param urlStr
	 *            网络链接
	 * @param contentType
	 *            内容类型
	 * @param contentLen
	 *            内容大小
	 * */
	void initParameters(String method, String urlStr, String contentType,
			String contentLen, Map<String, String> headerParams) {
		// Overwrites every request field, so passing a null header map also drops headers from the
		// previous request.
		this.method = method;
		this.urlStr = urlStr;
		this.contentType = contentType;
		this.contentLen = contentLen;
		this.headerParams = headerParams;
	}

	void initParameters(String method, String urlStr, String contentType,
			String contentLen, Map<String, String> headerParams, int timeout) {
		// The timeout is stored first and then kept by the five-argument overload.
		this.timeout = timeout;
		initParameters(method, urlStr, contentType, contentLen, headerParams);
	}

	/**
	 * 模拟PostForm表单POST方式提交表单的数据, 获取网络通讯结果
	 * */
	public String postForm(String urlStr, String sendData) {
		// Needs a non-empty body and rechecks the cancel flag before and after each step,
		// returning null on cancel, error or missing input.
		InputStream in = null;
		String str = null;
		if (CommonMethod.isNetworkAvailable(mContext) || null == mHandler) {
			if (TextUtils.isEmpty(urlStr) || TextUtils.isEmpty(sendData)) {
				return str;
			}
			try {
		        if (mIsCancel) {
                    return str;
                }
				initParameters("POST", urlStr,
						"application/x-www-form-urlencoded", String
								.valueOf(sendData.getBytes().length), null);
		        if (mIsCancel) {
                    return str;
                }
				in = requestFromServerStream(sendData);
		        if (mIsCancel) {
                    return str;
                }
				str = responseToString(in);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (null != in) {
                        in.close();
                    }
					if (null != mConn) {
						mConn.disconnect();
						mConn = null;
					}
					if (mIsCancel) {
						synchronized (mObj) {
							mObj.notify();
						}
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		} else {
			sendNetConnnFailMsg(null);
		}
		return str;
	}

	/** 设置下载监听的ID */
	public void setMsgWhatDownload(int msgWhatDownload) {
		// Sent as arg1 of download progress, finish and failure messages; it must be positive for
		// the progress messages to be posted.
		mMsgWhatDownload = msgWhatDownload;
	}

	/** 设置上传监听的ID */
	public void setMsgWhatUpdate(int msgWhatUpdate) {
		// Starts at 0, which suppresses upload progress until it is set to a positive id.
		mMsgWhatUpdate = msgWhatUpdate;
	}

	/** 是否使用https链接，默认为http */
	public void setUseHttpsConnection(boolean isUseHttpsConnection) {
		// Takes effect on the next getConnection call only, which then clears it.
		mIsUseHttpsConnection = isUseHttpsConnection;
	}

	/** 设置是否解压缩，默认为True */
	public void setZip(boolean assetZip) {
		// Only responseToString reads this; byte, bitmap and file downloads are never gunzipped.
		isZip = assetZip;
	}

	/**
	 * 上传文件，并下载文件
	 * */
	public String uploadAndDownFile(final String url,
			Map<String, String> params, File uploadfile, final File saveFile) {
		// Returns "sync_ok" or "sync_fail" depending on whether the response was saved to
		// saveFile, and null on missing input, a missing upload file, a cancel or an exception.
		InputStream response = null;
		String result = null;
		if (CommonMethod.isNetworkAvailable(mContext) || null == mHandler) {
			if (TextUtils.isEmpty(url) || uploadfile == null
					|| saveFile == null) {
				return result;
			}
			if (!uploadfile.exists()) {
				return result;
			}

			try {
				// The params map is sent as request headers, and Content-Length is the file size
				// in bytes.
				initParameters("POST", url, "application/octet-stream",
						uploadfile.length() + "", params, 120 * 1000);
				if (mIsCancel) {
                    return result;
                }
				response = requestFromServerStream(new FileInputStream(
						uploadfile));
				if (mIsCancel) {
                    return result;
                }
				if (responseToFile(response, saveFile)) {
					result = "sync_ok";
				} else {
					result = "sync_fail";
				}
			} catch (Exception e) {
				// 出错时返回null
			} finally {
				try {
					if (null != response) {
                        response.close();
                    }
					if (null != mConn) {
						mConn.disconnect();
						mConn = null;
					}
					if (mIsCancel) {
						synchronized (mObj) {
							mObj.notify();
						}
					}
				} catch (Exception e1) {
				}
			}
		} else {
			sendNetConnnFailMsg(null);
		}
		return result;
	}

	/**
	 * 上传文件
	 * */
	public String uploadFile(final String url, Map<String, String> params,
			File uploadfile) {
		// params must be non-null, though it may be empty, because it becomes the request headers.
		InputStream response = null;
		String result = null;
		if (CommonMethod.isNetworkAvailable(mContext) || null == mHandler) {
			if (TextUtils.isEmpty(url) || params == null) {
				return result;
			}
			FileInputStream fIn = null;
			try {
				if (uploadfile != null && uploadfile.exists()) {
					initParameters("POST", url, "application/octet-stream",
							uploadfile.length() + "", params, TIMEOUT_LONG);
					if (mIsCancel) {
                        return result;
                    }
					fIn = new FileInputStream(uploadfile);
				} else {
					// With no existing file, an empty POST is sent with Content-Length "0" and the
					// normal 60-second timeout.
					initParameters("POST", url, "application/octet-stream",
							"0", params, TIMEOUT);
				}
				response = requestFromServerStream(fIn);
		        if (mIsCancel) {
                    return result;
                }
				// The upload response is decoded as text, so the isZip setting applies here too.
				result = responseToString(response);
			} catch (Exception e) {
				// 出错时返回null
			} finally {
				try {
					if (null != response) {
                        response.close();
                    }
					if (null != mConn) {
						mConn.disconnect();
						mConn = null;
					}
					if (mIsCancel) {
						synchronized (mObj) {
							mObj.notify();
						}
					}
				} catch (Exception e1) {
				}
			}
		} else {
			sendNetConnnFailMsg(null);
		}
		return result;
	}
}
