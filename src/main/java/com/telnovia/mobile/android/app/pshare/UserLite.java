/*
 * A lightweight user record of fid, nickname and name, plus a checked flag that list adapters
 * toggle through Checkable. Filtering uses the name. It moves between activities as a Parcelable,
 * writing only the three strings in the order fid, nickname, name. The Parcel constructor reads
 * them back in that order, so a parceled copy always arrives unchecked.
 */
package com.telnovia.mobile.android.app.pshare;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Checkable;

import com.telnovia.mobile.android.common.ui.FilterTextProvider;

import java.io.Serializable;

public class UserLite implements Parcelable, Checkable,FilterTextProvider,Serializable{

	private String fid;
	private String nickname;
	private String name;
	private boolean checked;

	public UserLite()
	{
	}
	
	/**
	 * The read order must match writeToParcel exactly; changing one without the other swaps field
	 * values.
	 */
	public UserLite(Parcel in){
		fid = in.readString();
		nickname = in.readString();
		name = in.readString();
	}
	
	public UserLite(String fid, String nickname, String name)
	{
		this.fid = fid;
		this.nickname = nickname;
		this.name = name;
	}
	
	public final String getFid()
	{
		return fid;
	}
	
	public final String getNickname()
	{
		return nickname;
	}
	
	public final String getName()
	{
		return name;
	}
	
	@Override
	public final String getFilterText() {
		// Filtering matches on the display name, not the nickname or fid.
		return name;
	}
	
  public static final Parcelable.Creator<UserLite> CREATOR = new UserLiteCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		UserLite other = (UserLite) obj;
		// checked takes part in equality, so the same user compares unequal to itself once
		// checked. hashCode mixes it in the same way, keeping the two consistent.
		if (checked != other.checked)
			return false;
		if (nickname == null) {
			if (other.nickname != null)
				return false;
		} else if (!nickname.equals(other.nickname))
			return false;
		if (fid == null) {
			if (other.fid != null)
				return false;
		} else if (!fid.equals(other.fid))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the constants Boolean.hashCode returns for true and false.
		result = prime * result + (checked ? 1231 : 1237);
		result = prime * result + ((nickname == null) ? 0 : nickname.hashCode());
		result = prime * result + ((fid == null) ? 0 : fid.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean check) {
	  this.checked = check;
	}

	@Override
	public void toggle() {
	  this.checked = !checked;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(fid);
      dest.writeString(nickname);
      dest.writeString(name);
	}


}
