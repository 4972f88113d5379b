/*
 * Adapter that turns a list of ListItem into rows showing either a header section or a title,
 * subtitle and icon section, reusing views through ListItemViewHolder. For SelectableItem rows it
 * compares the item's state with the current user's level from AppConfig and replaces the subtitle
 * with a registration prompt when that level is too low.
 */
package com.telnovia.mobile.android.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.base.BitmapLoader;
import com.telnovia.mobile.android.app.base.model.SelectableItem;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.List;

public class ListItemAdapter extends BaseAdapter {

	List<ListItem> items;
	
	LayoutInflater inflater;
	
	Context context;
	
	public ListItemAdapter(Context context, List<ListItem> items){
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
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
	public Object getItem(int location) {
		return this.items.get(location);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever the list changes.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ListItemViewHolder holder;
		if(null == v){
			v = inflater.inflate(R.layout.item_subtitle1_s2, null);
			holder = new ListItemViewHolder(this);
			holder.titleView = (TextView)v.findViewById(R.id.text1);
			holder.subtitleView = (TextView)v.findViewById(R.id.text2);
			holder.iconView = (ImageView)v.findViewById(R.id.icon);
			v.setTag(holder);
		}else{
			holder = (ListItemViewHolder)v.getTag();
		}
		
		//处理标题
		if(this.items.get(position).isHeader()){
			// Both sections sit in every row layout, and each bind sets both visibilities because
			// a recycled view may come from the other kind of row.
			v.findViewById(R.id.simple_plain_header).setVisibility(View.VISIBLE);
			v.findViewById(R.id.simple_plain_item).setVisibility(View.GONE);
			
			((TextView)v.findViewById(R.id.text)).setText(this.items.get(position).getTitle());
		}else{
			v.findViewById(R.id.simple_plain_header).setVisibility(View.GONE);
			v.findViewById(R.id.simple_plain_item).setVisibility(View.VISIBLE);
			
			//项目内容
			holder.titleView.setText(this.items.get(position).getTitle());
			holder.subtitleView.setText(this.items.get(position).getSubtitle());
			
			//显示具有SelectableItem意义的内容
			if(this.items.get(position) instanceof SelectableItem){
				int userLevel = AppConfig.getInstance().getUser().getFlevel();
				// A state above the user's level puts the item out of reach: state 2 against level
				// 1 shows the prompt, state 1 does not.
				if(((SelectableItem)this.items.get(position)).state > userLevel){
					//非会员级别不能使用此项目
					holder.subtitleView.setTextColor(0xFF104E8B);
					holder.subtitleView.setText("免费注册后查看");
				}else{
					// Resetting to black matters on recycled rows, which may still carry the
					// prompt colour.
					holder.subtitleView.setTextColor(Color.BLACK);
				}
			}
			
			//获取图片
			final String imagePath = this.items.get(position).getImagePath();
			// The icon is set on every bind, so a recycled row is always given this item's image
			// lookup.
			holder.iconView.setImageBitmap(BitmapLoader.loadBitmapIfExists(context, imagePath));
		}
		
		return v;
	}

}
