/*
 * List adapter that adds a checkbox to each plain title and subtitle row and keeps the check state
 * in a boolean array indexed by position. getView attaches a new PositionCheckListener and
 * UpgradeClickListener to every row it binds. The upgrade listener passes the tap on to the
 * checkbox, or opens the registration dialog through showLoginDialog when the user level is -1.
 * getCheckedPositions reads the array back.
 */
package com.telnovia.mobile.android.common.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.base.model.SelectableItem;
import com.telnovia.mobile.android.common.util.AppPaths;
import com.telnovia.mobile.android.service.AppConfig;

import java.io.IOException;
import java.util.List;

public final class CheckableItemAdapter extends ListItemAdapter {

	/**
	 * 选定的子项目
	 */
	boolean checked[];
	
	public CheckableItemAdapter(Context context, List<ListItem> list) {
		super(context, list);
		// Sized once from the list size at construction, with every entry unchecked.
		this.checked = new boolean[this.getCount()];
	}
	
	/**
	 * The negative button has no listener, so it only closes the dialog; the positive button hands
	 * the context to LoginDialogListener.
	 */
	final void showLoginDialog(Context c){
		new AlertDialog.Builder(c).setTitle("系统询问").
			setMessage("免费注册后使用此动作！")
			.setPositiveButton("去注册", new LoginDialogListener(this, c))
			.setNegativeButton("取消", null)
			.create().show();
	}
	
	/**
	 * 获取选定项目的位置
	 */
	public final int[] getCheckedPositions(){
		// A null or empty array yields an empty result, not null.
		if(this.checked == null || this.checked.length == 0) return new int[0];
		int length =this.checked.length;
		int c = 0;
		
		// Two passes: the first counts checked slots to size the result, the second fills it in
		// ascending order, so {false, true, true} gives {1, 2}.
		for(int i = 0; i < length; i++){
			if(this.checked[i]) c++;
		}
		
		int[] positions = new int[c];
		for(int i = 0, index = 0; i < length; i++){
			if(this.checked[i]) positions[index++] = i;
		}
		
		return positions;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		CheckableViewHolder holder;
		if(null == v){
			v = inflater.inflate(R.layout.item_checkbox_subtitle1_s2, null);
			holder = new CheckableViewHolder(this);
			holder.titleView = (TextView)v.findViewById(R.id.text1);
			holder.subtitleView = (TextView)v.findViewById(R.id.text2);
			holder.iconView = (ImageView)v.findViewById(R.id.icon);
			holder.checkBox = (CheckBox)v.findViewById(R.id.checkBox1);
			v.setTag(holder);
		}else{
			holder = (CheckableViewHolder)v.getTag();
		}
		
		//处理标题
		if(this.items.get(position).isHeader()){
			v.findViewById(R.id.simple_plain_header).setVisibility(View.VISIBLE);
			v.findViewById(R.id.simple_plain_item).setVisibility(View.GONE);
			
			((TextView)v.findViewById(R.id.text)).setText(this.items.get(position).getTitle());
		}else{
			v.findViewById(R.id.simple_plain_header).setVisibility(View.GONE);
			v.findViewById(R.id.simple_plain_item).setVisibility(View.VISIBLE);
			
			//复选框
			holder.checkBox.setOnCheckedChangeListener(new PositionCheckListener(this, position));
			// setChecked runs after the new listener is attached, so on a recycled row any change
			// it fires is written to this position's slot, not the previous row's.
			holder.checkBox.setChecked(checked[position]);
			int userLevel = AppConfig.getInstance().getUser().getFlevel();
			v.findViewById(R.id.checkBox_container).setOnClickListener(new UpgradeClickListener(this, position, userLevel, holder));
			
			//项目内容
			holder.titleView.setText(this.items.get(position).getTitle());
			holder.subtitleView.setText(this.items.get(position).getSubtitle());
			
			//显示具有SelectableItem意义的内容
			if(this.items.get(position) instanceof SelectableItem){
				int selfLevel = AppConfig.getInstance().getUser().getFlevel();
				// Items whose state is above the user's level show the registration prompt instead
				// of their subtitle.
				if(((SelectableItem)this.items.get(position)).state > selfLevel){
					//非会员级别不能使用此项目
					holder.subtitleView.setTextColor(0xFF104E8B);
					holder.subtitleView.setText("免费注册后查看");
				}
			}
			
			//获取图片
			final String imagePath = this.items.get(position).getImagePath();
			// A path such as "sd:a.png" loses its three-character prefix and is decoded from
			// AppPaths.VIDEO_DIR + "a.png"; any other path is opened from assets.
			if(imagePath.startsWith("sd:")){
				//从SD卡中获取图片
				Bitmap bitmap = BitmapFactory.decodeFile(AppPaths.VIDEO_DIR + imagePath.substring(3));
				holder.iconView.setImageBitmap(bitmap);
			}else{
				//从assets中获取图片
				try {
					Bitmap bitmap = BitmapFactory.decodeStream(context.getResources().getAssets().open(imagePath));
					holder.iconView.setImageBitmap(bitmap);
				} catch (IOException e) {
					// When the asset read fails the icon is left untouched, so a recycled row
					// keeps its previous image.
					e.printStackTrace();
				}
			}
		}
		
		return v;
	}

}
