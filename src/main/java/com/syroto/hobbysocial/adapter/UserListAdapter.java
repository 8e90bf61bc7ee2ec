/*
 * Shows a list of users by name. getView inflates an adapter_useritem row only when no recycled
 * view is passed, applies the app font, and stores a UserViewHolder in the view's tag. Later binds
 * read the holder from the tag and only set the name of the user at that position.
 */
package com.syroto.hobbysocial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.model.v4.UserInt;
import com.syroto.hobbysocial.util.FontUtil;

import java.util.List;

public class UserListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The caller's list is stored as given, so it must be non-null before getCount is called.
	 */
	private List<UserInt> users;
	private LayoutInflater inflater;

	public UserListAdapter(Context context, List<UserInt> users) {
		this.context = context;
		this.users = users;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		UserViewHolder holder;
		UserInt user = users.get(position);

		if (view == null) {
			holder = new UserViewHolder(this);
			view = inflater.inflate(R.layout.adapter_useritem, parent, false);
			FontUtil.changeFonts((ViewGroup) view);
			holder.name = (TextView) view.findViewById(R.id.userNameTxt);

			view.setTag(holder);
		} else {
			holder = (UserViewHolder) view.getTag();
		}

		holder.name.setText(user.getName());
		

		return view;
	}

}
