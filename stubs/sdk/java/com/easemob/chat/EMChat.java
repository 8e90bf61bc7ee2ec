// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat), written for this project: keeps the app context and
// finds the chat mailbox of the project's back end: system property "hobbysocial.host", else key "host" of the
// raw resource "project" (a properties file).
package com.easemob.chat;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class EMChat {
	private static final EMChat instance = new EMChat();
	Context appContext;
	boolean debugMode;

	public static EMChat getInstance() {
		return instance;
	}

	/** Once per process on a device; a new init (a new application, as in tests) starts from no login and no listeners. */
	public void init(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		EMChatManager.getInstance().reset();
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public void setAppInited() {
	}

	public boolean isLoggedIn() {
		return EMChatManager.getInstance().getCurrentUser() != null;
	}

	/** Base address of the back end, without a trailing slash. */
	String host() {
		String host = System.getProperty("hobbysocial.host");
		if (host == null && appContext != null) {
			int id = appContext.getResources().getIdentifier("project", "raw", appContext.getPackageName());
			Properties props = new Properties();
			try (InputStream in = appContext.getResources().openRawResource(id)) {
				props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			} catch (Exception e) {
				// no setting: host stays null
			}
			host = props.getProperty("host");
		}
		if (host == null)
			throw new IllegalStateException("chat host not set (EMChat.init not called, no project.host)");
		return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
	}
}
