/*
 * Generic BaseAdapter over a list: getView asks ViewHolder.get for a holder built from layoutId,
 * passing convertView for reuse, lets the subclass fill it through bindView with the item at that
 * position, and returns the holder's view. Item ids are the positions themselves.
 */
package com.syroto.hobbysocial.photoutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ItemAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> items;
	protected LayoutInflater inflater;
	protected final int layoutId;

	public ItemAdapter(Context context, List<T> items, int layoutId) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
		this.layoutId = layoutId;
	}

	private ViewHolder getHolder(int position, View convertView, ViewGroup parent) {
		return ViewHolder.get(context, convertView, parent, layoutId, position);
	}

	@Override
	public int getCount() {
		// The list must be non-null, since a null list throws here.
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = getHolder(position, convertView, parent);
		bindView(holder, getItem(position), position);
		return holder.getConvertView();
	}

	public abstract void bindView(ViewHolder holder, T item, int position);
}
