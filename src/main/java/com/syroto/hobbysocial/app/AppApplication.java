/*
 * Process-wide application object that starts the app's services and keeps registries of
 * activities to finish later. onCreate stores itself for getApp, loads a shared typeface, and
 * initializes config, utilities, directories, database, API and data manager in order. It then
 * starts the service manager, Universal Image Loader, JPush and the chat helper. Activities are
 * tracked in a static name-keyed map for finishing one by name, and in an instance list for
 * finishing them all at once. Login name and password are passed through to the chat helper.
 */
package com.syroto.hobbysocial.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import cn.jpush.android.api.JPushInterface;

import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.common.DirectoryManager;
import com.syroto.hobbysocial.contents.DataManagerFactory;
import com.syroto.hobbysocial.database.DatabaseHelper;
import com.syroto.hobbysocial.db.core.DatabaseManager;
import com.syroto.hobbysocial.huanxin.HuanxinChatManager;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.service.ServiceManager;
import com.syroto.hobbysocial.util.AppUtil;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppApplication extends Application {

	private static AppApplication mAppApplication;

	/**
	 * Keyed by name, so adding a second activity under the same name replaces the first.
	 */
	private static Map<String, Activity> destoryMap = new HashMap<String, Activity>();

	private Context mContext;

	/**
	 * A plain list: adding the same activity twice stores it twice.
	 */
	private List<Activity> activitys = new ArrayList<Activity>();

	/**
	 * Set in onCreate, so it is null until the application is created.
	 */
	public static Typeface tf;

	public static HuanxinChatManager hxSDKHelper = new HuanxinChatManager();// 聊天sdk操作的工具类

	/**
	 * 添加到销毁队列
	 * 
	 * @param act
	 */
	public static void addDestoryActivity(Activity act, String actName) {
		destoryMap.put(actName, act);
	}

	/**
	 * 清除销毁队列
	 */
	public static void clearDestroyActivity() {
		destoryMap.clear();
	}

	/**
	 * 销毁指定Activity
	 */
	public static void destoryActivity(String actName) {
		// Unknown names are ignored. A finished activity stays in the map until
		// clearDestroyActivity runs.
		if (destoryMap.size() == 0 || destoryMap.get(actName) == null) {
			return;
		} else {
			destoryMap.get(actName).finish();
		}
	}

	@Override
	public void onCreate() {

		super.onCreate();

		{
			// Assigned before the initializers run, so any of them calling getApp sees this
			// instance.
			mAppApplication = this;

			mContext = getApplicationContext();

			// 加载字体
			tf = Typeface.createFromAsset(getAssets(), "fonts/fzlthjw.ttf");

			// 配置服务
			Config.init(mAppApplication);
			AppUtil.init(mAppApplication);
			DirectoryManager.init(mAppApplication);
			DatabaseManager.init(mAppApplication);
			API.init(mAppApplication);
			DataManagerFactory.create(mAppApplication);
			// The factory must exist before getInstance is used here and in onTerminate.
			DataManagerFactory.getInstance().onStart();

			super.onCreate();

			// 配置服务
			ServiceManager.create(mAppApplication);

			// Create global configuration and initialize ImageLoader with this
			// configuration
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
					mContext)
					.denyCacheImageMultipleSizesInMemory()
					.memoryCache(new WeakMemoryCache())
					.diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
					.build();

			// Must run before any displayImage call, such as in PublishPhotoAdapter. The disk
			// cache is capped at 50 MB (50*1024*1024 bytes) and 100 files. The weak memory cache
			// lets bitmaps be reclaimed.
			ImageLoader.getInstance().init(config);
			
			JPushInterface.setDebugMode(true); 	//设置开启日志,发布时请关闭日志
	        JPushInterface.init(AppApplication.this);     		// 初始化 JPush
	        
	    	hxSDKHelper.init(mAppApplication);
		}
	}

	public void addActivity(Activity a) {
		activitys.add(a);
	}

	public void removeActivity(Activity a) {
		activitys.remove(a);
	}

	public void clearActivitys() {
		activitys.clear();
	}

	/**
	 * 结束所有已记录的Activity
	 */
	public void clearBeforeActivity() {
		// Each tracked activity is finished, and then the list is emptied so it holds no finished
		// activities.
		for (Activity a : activitys) {
			a.finish();
		}
		activitys.clear();
	}

	public void clearAppCache() {

	}

	public static AppApplication getApp() {
		return mAppApplication;
	}

	public String getUserName() {
		// Credentials live in the chat helper; these getters and setters only delegate.
		return hxSDKHelper.getUserName();
	}

	public String getPassword() {
		return hxSDKHelper.getPassword();
	}

	public void setUserName(String username) {
		hxSDKHelper.setUserName(username);
	}

	public void setPassword(String pwd) {
		hxSDKHelper.setPassword(pwd);
	}

	@Override
	public void onTerminate() {
		// Closes the database, stops the data manager and destroys services before the superclass
		// call.
		if (DatabaseHelper.getInstance(mAppApplication) != null) {
			DatabaseHelper.getInstance(mAppApplication).close();
		}
		DataManagerFactory.getInstance().onStop();
		ServiceManager.getInstance().destroy();
		super.onTerminate();
	}

}
