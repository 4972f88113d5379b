/*
 * Holds the child views of one list row so WeiboCenterAdapter.getView looks them up only when a
 * row is inflated. The first group shows the tweet and the second shows the retweeted source.
 */
package com.telnovia.mobile.android.weibo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	
	final WeiboCenterAdapter adapter;
	ViewHolder(WeiboCenterAdapter adapter){
		this.adapter=adapter;
	}
	
    //微博
	TextView name;
	TextView time;
	TextView comeFrom;
	TextView content;
	ImageView head;
	ImageView picture;
	View picLayout;
	
	//转发
	View sourceLayout;
	TextView sourceName;
	TextView sourceContent;
	TextView sourceComeFrom;
	TextView sourceTime;
	ImageView sourceHead;
	ImageView sourcePicture;
	View sourcePicLayout;

}
