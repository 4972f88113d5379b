/*
 * Adapter over a list that a text filter can narrow. The items field holds the list being shown,
 * and the first filter pass copies it into originalItems. Every later pass filters that copy, so
 * clearing the filter brings back every item. The Filter builds its results on a worker thread and
 * publishResults swaps items on the UI thread, with lock guarding the shared fields.
 */
package com.telnovia.mobile.android.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.common.util.WildcardMatcher;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 可过滤的数据适配器
 */
public class FilterableAdapter<T> extends BaseAdapter implements Filterable {
	
	/**
	 * 布局资源编号
	 */
	private int layoutResId = R.layout.item_filterable;
	
	/**
	 * 布局载入工具
	 */
	protected LayoutInflater inflater;
	
	/**
	 * (被过滤的)项目列表
	 */
	protected List<T> items;
	
	/**
	 * 原始项目列表
	 */
	List<T> originalItems;
	
	/**
	 * 项目过滤器
	 */
	private ItemFilter itemFilter;
	
	/**
	 * 同步锁
	 */
	private final Object lock = new Object();
	
	/**
	 * Private; the public constructor starts from an empty LinkedList.
	 */
	private FilterableAdapter(Context context, List<T> items){
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}
	
	public FilterableAdapter(Context context){
		this(context, new LinkedList<T>());
	}
	
	/**
	 * 设置元素列表
	 * @param list 要载入的元素列表
	 */
	public final void setItems(List<T> list){
		// The shown list is replaced and originalItems is cleared, so the next filter pass
		// snapshots the new list.
		synchronized (this.lock) {
			this.items = list;
			this.originalItems = null;
		}
		this.notifyDataSetChanged();
	}
	
	/**
	 * 获取内部持有的元素列表 
	 */
	public final List<T> getItems(){
		return this.items;
	}
	
	/**
	 * 追加列表
	 */
	public final void addItems(final List<T> list){
		synchronized (this.lock) {
			// While a snapshot exists, new items go into it and appear at the next filter pass, or
			// at once if the last pass had an empty constraint, because that pass made items the
			// snapshot itself.
			if(this.originalItems != null){
				//如果有过滤操作先追加到原始列表
				this.originalItems.addAll(list);
				this.notifyDataSetChanged();
			}else{
				this.items.addAll(list);
				this.notifyDataSetChanged();
			}
		}
	}
	
	public final int getLayoutResId() {
		return layoutResId;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return this.items.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public T getItem(int location) {
		return this.items.get(location);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		return null;
	}
	
	
	/**
	 * 项目过滤器
	 */
	private final class ItemFilter extends Filter{
		
		private final FilterableAdapter adapter;
		
		private ItemFilter(FilterableAdapter adapter){
			super();
			this.adapter = adapter;
		}
		
		/* (non-Javadoc)
		 * @see android.widget.Filter#performFiltering(java.lang.CharSequence)
		 */
		@Override
		protected final FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			synchronized (this.adapter.lock) {
				if(this.adapter.originalItems == null){
					// The snapshot is taken lazily and only once; setItems clears it so the next
					// pass copies the new list.
					this.adapter.originalItems = new ArrayList<T>(this.adapter.items);
				}
			}
			
			// An empty or null constraint publishes the snapshot list itself, not a copy.
			if(constraint == null || constraint.length() == 0){
				synchronized (this.adapter.lock) {
					List<T> list = this.adapter.originalItems;
					results.values = list;
					results.count = list.size();
				}
			}else{
				List<T> original;
				synchronized (this.adapter.lock) {
					// Copied under the lock, so addItems can append to the snapshot while this
					// loop runs unlocked.
					original = new ArrayList<T>(this.adapter.originalItems);
				}
				int count = original.size();
				List<T> list = new ArrayList<T>(count);
				
				//匹配器
				WildcardMatcher matcher = new WildcardMatcher(constraint.toString() + "*");
				
				// Items are matched against the constraint with "*" appended, so "ab" becomes
				// "ab*".
				for(int i = 0; i < count; i++){
					T value = original.get(i);
					String valueText = "";
					// FilterTextProvider items are matched on getFilterText and all others on
					// toString; a null text drops the item.
					if(value instanceof FilterTextProvider){
						valueText = ((FilterTextProvider)value).getFilterText();
					}else{
						valueText = value.toString();
					}
					
					if(null == valueText){
						continue;
					}
					
					if(matcher.matches(valueText, valueText.length()) ){
						list.add(value);
					}
				}
				
				results.values = list;
				results.count = list.size();
			}
			
			return results;
		}

		/* (non-Javadoc)
		 * @see android.widget.Filter#publishResults(java.lang.CharSequence, android.widget.Filter.FilterResults)
		 */
		@SuppressWarnings("unchecked")
		@Override
		protected final void publishResults(CharSequence constraint, FilterResults results) {
			this.adapter.items = (List<T>)results.values;
			// An empty result invalidates the data set instead of only reporting a change.
			if(results.count > 0){
				this.adapter.notifyDataSetChanged();
			}else{
				this.adapter.notifyDataSetInvalidated();
			}
		}
		
	}

	/* (non-Javadoc)
	 * @see android.widget.Filterable#getFilter()
	 */
	@Override
	public Filter getFilter() {
		// Created on the first request and then reused, so all callers share one filter.
		if(null == this.itemFilter){
			this.itemFilter = new ItemFilter(this);
		}
		return this.itemFilter;
	}
	
}
