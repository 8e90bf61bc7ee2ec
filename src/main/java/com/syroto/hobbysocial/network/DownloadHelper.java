/*
 * Starts file downloads in two ways. One way enqueues a request with the system DownloadManager
 * and records its task id and type in a shared static map. The other streams an HTTP GET straight
 * to a file on an AsyncTask and hands the file, or null on failure, to a Callback on the main
 * thread. downloadApk derives a file name inside the APK directory, tries the progress-dialog
 * download first and falls back to DownloadManager. getDownloadType and removeDownloadTask read
 * and prune the recorded task ids.
 */
package com.syroto.hobbysocial.network;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.internal.LinkedTreeMap;
import com.syroto.hobbysocial.common.DirectoryManager;
import com.syroto.hobbysocial.common.DirectoryManager.DIR;
import com.syroto.hobbysocial.util.AppUtil;
import com.syroto.hobbysocial.util.NetUtil;
import com.syroto.hobbysocial.util.TextUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadHelper {

	public enum DownloadType {
		APK,
		BOOK
	}

	/**
	 * APK类型文件下载请调用downloadApk，若此方法调用参数为APK类型则调用downloadApk;
	 * @param downloadUrl	下载地址
	 * @param dstFile 		下载到本地之后的存储文件
	 * @param title			出现在通知栏的显示信息
	 * @param type 			下载任务类型
	 */
	private static void download(String downloadUrl, File dstFile, String title, final DownloadType type) {
		Context context = AppUtil.getApplication();
		// Any existing file at the destination is deleted first, so the download starts from an
		// empty destination.
		if (dstFile != null && dstFile.exists()) {
			dstFile.delete();
		}

		// Below API 9 there is no DownloadManager, so the URL goes to whatever activity handles
		// ACTION_VIEW; dstFile, title and type go unused and no task id is recorded.
		if(android.os.Build.VERSION.SDK_INT < 9){
	        // 系统无DownloadManager时交给浏览器下载
	        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
	        context.startActivity(intent);
        }else{
	        // 使用DownloadManager管理，不阻塞主线程
	        try {
		        DownloadManager manager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
		        Uri uri = Uri.parse(downloadUrl);
		        DownloadManager.Request request = new DownloadManager.Request(uri);
		        if (dstFile != null) {
		            request.setDestinationUri(Uri.fromFile(dstFile));
		        }
		        request.setTitle(title);
		        request.setDescription("来自场管通的下载任务");
		        // enqueue returns the id DownloadManager uses for this task; storing it with the
		        // type lets getDownloadType tell APK and BOOK downloads apart later.
		        long taskid = manager.enqueue(request);
		        currentDownloads.put(taskid, type);		    
	        } catch (SecurityException e) {
		        e.printStackTrace();
	        }
        }	
	}
	
	/**
	 * Maps DownloadManager task ids to their type; entries stay until removeDownloadTask drops
	 * them, and the map is shared by every caller.
	 */
	private static Map<Long, DownloadType> currentDownloads = new LinkedTreeMap<Long, DownloadType>();
	
	/**
	 * APK类型文件下载请调用该函数
	 * @param context
	 * @param downloadUrl	下载地址
	 * @param name 		        存储在本地的文件名~~可以为空;
	 * @param title			下载时显示的信息
	 */
	public static void downloadApk(Context context, String downloadUrl, String name, String title) {
		// An empty URL, or one not ending in ".apk", ends the call with nothing downloaded.
		if (TextUtil.isEmpty(downloadUrl)) {
			return;
		}
		if (!downloadUrl.endsWith(".apk")) {
			Log.e("", "downloadApk just for download apk file, the other format file should use downloadFile");
			return;
		}
		String fileName;
		if (TextUtil.isEmpty(name)) {
			int pos = downloadUrl.lastIndexOf("/");
			if (pos > 0) {
				fileName = downloadUrl.substring(pos + 1);
			} else {
				fileName = TextUtil.md5(downloadUrl);
			}
		} else {
			if (!name.endsWith("apk")) {
				fileName = "/" + name + ".apk";
			} else {
				fileName = name;
			}
		}
		File downloadFile=DirectoryManager.getDirectory(DIR.APK);
		
		// The download only runs when the APK directory's path does not contain the app's internal
		// files directory path; otherwise the call returns without downloading.
		if(!downloadFile.getAbsolutePath().contains(context.getFilesDir().getAbsolutePath())){
			try{
				// The dialog-showing downloadFile is tried first, with a callback that ignores the
				// result; if it throws IllegalArgumentException, the same target goes to
				// DownloadManager as an APK task.
				downloadFile(context, downloadUrl, new File(downloadFile, fileName), title, new Callback<File>(){@Override
                public void callback(File t) {}});
			}
			catch(IllegalArgumentException e){
				download(downloadUrl, new File(downloadFile, fileName), title, DownloadType.APK);
			}			
		}	
	}
	
	/**
	 * 自己定义文件存放位置
	 * @param url
	 * @param targetFile
	 */
	public static void downloadFile(Context context, final String url, final File targetFile, final Callback<File> callback) {
		// Without a network connection it returns at once and the callback is never called.
		if (!NetUtil.isNetworkConnected()) {
			return;
		}
		if (targetFile != null && targetFile.exists()) {
			targetFile.delete();
		}

		// The request runs off the main thread, and onPostExecute then delivers the result on the
		// main thread.
		new AsyncTask<String, Integer, File>() {

			@Override
			protected File doInBackground(String... params) {
				try {
					HttpGet get = new HttpGet(url);

					HttpClient client = new DefaultHttpClient();
					HttpResponse response = client.execute(get);

					InputStream in = response.getEntity().getContent();

					// Content-Length is read only to scale progress; without it apkSize stays 0
					// and no progress is published. A non-numeric value throws, which the catch
					// below turns into a null result.
					Header[] headers = response.getAllHeaders();
					int apkSize = 0;
					for (Header header : headers) {
						if (header.getName().equals("Content-Length")) {
							apkSize = Integer.parseInt(header.getValue());
							break;
						}
					}

					// A null stream ends the task with null before the target file is created.
					if (in == null)
						return null;

					FileOutputStream out = new FileOutputStream(targetFile);
					int byteread = 0;
					int bytesum = 0;
					byte[] buff = new byte[1024];
					// Copies in 1 KB chunks; with apkSize 2048, after 512 bytes the progress is
					// 512*100/2048 = 25.
					while ((byteread = in.read(buff)) != -1) {
						out.write(buff, 0, byteread);
						bytesum += byteread;
						if (apkSize > 0)
							publishProgress(bytesum * 100 / apkSize);
					}
					in.close();
					out.close();
					return targetFile;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			// Progress values are published but ignored in this variant.
			@Override
			protected void onProgressUpdate(Integer... progress) {
			}

			@Override
			protected void onPostExecute(File result) {
				// callback may be null here, unlike in the dialog variant.
				if(callback!=null){
					callback.callback(result);	
				}				
			}
		}.execute();
	}
	
	/**
	 * Same download as the four-argument downloadFile, but it shows a modal, non-cancelable
	 * ProgressDialog built on context, so context must be able to show a dialog, and callback must
	 * not be null.
	 */
	public static void downloadFile(Context context, final String url, final File targetFile, String title, final Callback<File> callback) {
		if (!NetUtil.isNetworkConnected()) {
			return;
		}
		if (targetFile != null && targetFile.exists()) {
			targetFile.delete();
		}
		// The fixed message keeps the title, and onProgressUpdate appends the percent to it,
		// giving for example "Report\n下载中...42%".
		final String message = title + "\n下载中...";
		final ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.setIndeterminate(true);
		progressDialog.show();

		new AsyncTask<String, Integer, File>() {

			@Override
			protected File doInBackground(String... params) {
				try {
					HttpGet get = new HttpGet(url);

					HttpClient client = new DefaultHttpClient();
					HttpResponse response = client.execute(get);

					InputStream in = response.getEntity().getContent();

					Header[] headers = response.getAllHeaders();
					int apkSize = 0;
					for (Header header : headers) {
						if (header.getName().equals("Content-Length")) {
							apkSize = Integer.parseInt(header.getValue());
							break;
						}
					}

					if (in == null)
						return null;

					FileOutputStream out = new FileOutputStream(targetFile);
					int byteread = 0;
					int bytesum = 0;
					byte[] buff = new byte[1024];
					while ((byteread = in.read(buff)) != -1) {
						out.write(buff, 0, byteread);
						bytesum += byteread;
						if (apkSize > 0)
							publishProgress((int) (bytesum * 100L / apkSize));
					}
					in.close();
					out.close();
					return targetFile;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onProgressUpdate(Integer... progress) {
				// Updates are skipped once the dialog is no longer showing.
				if (progressDialog.isShowing() && null != progress && progress.length > 0) {
					progressDialog.setMessage(message + progress[0] + "%");
				}
			}

			@Override
			protected void onPostExecute(File result) {
				// The callback runs before the dialog is dismissed; an IllegalArgumentException
				// from dismiss is ignored.
				callback.callback(result);
				if (progressDialog.isShowing()) {
					try {
						progressDialog.dismiss();
					} catch (IllegalArgumentException e) {}
				}
			}
		}.execute();
	}

	/**
	 * Returns null for ids never recorded or already removed, which includes downloads started
	 * through the browser or AsyncTask paths.
	 */
	public static DownloadType getDownloadType(long downloadId){
		if(currentDownloads.containsKey(downloadId)){
			return currentDownloads.get(downloadId);
		}
		return null;
	}
	
	public static void removeDownloadTask(long downloadId){
		currentDownloads.remove(downloadId);
	}
	
}
