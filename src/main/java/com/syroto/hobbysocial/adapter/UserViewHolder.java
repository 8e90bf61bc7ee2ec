/*
 * Holds a user row's name view, kept in the row's tag for reuse.
 */
package com.syroto.hobbysocial.adapter;

import android.widget.TextView;

class UserViewHolder {

	TextView name;

	final UserListAdapter adapter;

	UserViewHolder(UserListAdapter adapter) {
		this.adapter = adapter;
	}
}
