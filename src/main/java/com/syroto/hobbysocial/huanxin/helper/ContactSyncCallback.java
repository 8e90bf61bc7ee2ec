package com.syroto.hobbysocial.huanxin.helper;

/**
 * Told when a contact sync with the chat server has finished.
 */
public interface ContactSyncCallback {

	/**
	 * The value passed is the session's contactsLoaded flag at notification time.
	 */
	void onSyncSucess(boolean success);
}
