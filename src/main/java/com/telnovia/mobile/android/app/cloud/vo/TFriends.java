/*
 * Holds one owner-to-friend link of four strings: owner id, friend id, friend account and friend
 * name. getInsertSql renders it as an insert into TableNames.FRIENDS_TABLE through
 * TableNames.buildInsertSql.
 */
package com.telnovia.mobile.android.app.cloud.vo;

import com.telnovia.as.cloud.vo.IBackUp;
import com.telnovia.mobile.android.common.util.TableNames;

import java.io.Serializable;

public class TFriends implements IBackUp,Serializable{
	private static final long serialVersionUID = -2077796281138878057L;
	private String owerId;
	private String friendsId;
	private String friendAcount;
	private String friendName;
	/**
	 * All four fields stay null until set, and getInsertSql passes them through as they are.
	 */
	public TFriends(){
		
	}
	public TFriends(String owerId,String friendsId,String friendAcount,String friendName){
		this.owerId=owerId;
		this.friendsId=friendsId;
		this.friendAcount=friendAcount;
		this.friendName=friendName;
	}
	public String getFriendAcount() {
		return friendAcount;
	}
	public String getFriendName() {
		return friendName;
	}
	public String getFriendsId() {
		return friendsId;
	}
	@Override
	public String getInsertSql(){
		// Column order must match the values array below index by index. For example, FOwerId at
		// index 0 receives owerId.
		String[] names=new String[]{
				"FOwerId",
				"FFriendsId",
				"FFriendAcount",
				"FFriendName"
		};
		Object[] values =new Object[]{
				this.owerId,
				this.friendsId,
				this.friendAcount,
				this.friendName
		};
		return TableNames.buildInsertSql(TableNames.FRIENDS_TABLE,names,values,null);
	}
	public String getOwerId() {
		return owerId;
	}
	public void setFriendAcount(String friendAcount) {
		this.friendAcount = friendAcount;
	}
	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}
	public void setFriendsId(String friendsId) {
		this.friendsId = friendsId;
	}
	public void setOwerId(String owerId) {
		this.owerId = owerId;
	}
	
}
