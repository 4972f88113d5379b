/*
 * List adapter base that keeps items in a list, inflates one layout per row and reuses recycled
 * rows. Every mutator calls notifyDataSetChanged so attached views refresh.
 */
package com.telnovia.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	private int layoutId;
	protected List<T> items;
	protected LayoutInflater inflater;

	public BaseListAdapter(Context context, int layoutId) {
		this(context, layoutId, new LinkedList<T>());
	}

	public BaseListAdapter(Context context, int layoutId, List<T> items) {
		this.layoutId = layoutId;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	public final List<T> getItems() {
		return items;
	}

	/**
	 * Inserts at the head, while addAllItems appends: from [A], addItem(B) gives [B, A], then
	 * addAllItems([C, D]) gives [B, A, C, D].
	 */
	public final void addItem(T item) {
		this.items.add(0, item);
		this.notifyDataSetChanged();
	}

	/**
	 * Keeps the caller's list itself, so later edits to that list show after the next notify.
	 */
	public final void setItems(List<T> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	public final int getLayoutId() {
		return layoutId;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public T getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Removes the first equal element; if none matches, the list is unchanged but observers are
	 * still notified.
	 */
	public final void removeItem(T item) {
		this.items.remove(item);
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		getItem(position);
		return (null != convertView) ? convertView : inflater.inflate(layoutId,
				null);
	}

	public final void addAllItems(List<T> items) {
		this.items.addAll(items);
		this.notifyDataSetChanged();
	}
}
