/*
 * List adapter for choosing users with check boxes. Rows are recycled through a UserViewHolder,
 * and each check box carries its current user as its tag. The checked flag lives on the UserLite
 * itself, so getCheckedUsers can collect selections from the items.
 */
package com.telnovia.mobile.android.app.pshare;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.common.ui.FilterableAdapter;

import java.util.ArrayList;
import java.util.List;

public final class UserSelectAdapter extends FilterableAdapter<UserLite> {
	public UserSelectAdapter(Context context) {
		super(context);
	}

	public final List<UserLite> getCheckedUsers() {
		List<UserLite> retLst = new ArrayList<UserLite>();
		// Keeps item order and returns a new list each call.
		for (UserLite user : getItems()) {
			if (user.isChecked())
				retLst.add(user);
		}
		return retLst;
	}
	
	@Override
	public final View getView(int position, View view, ViewGroup viewgroup)
	{
		UserLite user = (getItems()).get(position);
		
		TextView nameView = null;
		TextView detailView = null;
		CheckBox checkBox = null;
		if (view == null)
		{
			view = inflater.inflate(getLayoutResId() , null);
		
			nameView = (TextView)view.findViewById(R.id.txtViewUserName);
			detailView = (TextView)view.findViewById(R.id.txtViewUserDetail);
			checkBox = (CheckBox)view.findViewById(R.id.chkBoxSelect);
			// Attached once per inflated row; because it reads the user from the tag, it stays
			// correct when the row is reused.
			checkBox.setOnCheckedChangeListener(new UserCheckChangeListener(this));	
			view.setTag(new UserViewHolder(nameView,detailView,checkBox));
		}
		else
		{
			UserViewHolder holder = (UserViewHolder)view.getTag();
			nameView = holder.nameView;
			detailView = holder.detailView;
			checkBox = holder.checkBox;
		}
		View rootView = view.findViewById(R.id.view_row_center);
		// Set again on every bind so the row click drives this row's current check box.
		rootView.setOnClickListener(new CheckBoxClickListener(this, checkBox));
		
		// The tag must be set before setChecked below. setChecked fires the change listener, which
		// writes to whichever user the tag holds, so a later tag would copy the new state onto the
		// previous user.
		checkBox.setTag(user);
		  
		nameView.setText(StringUtils.isEmpty(user.getName()) ? "" : user.getName());
		detailView.setText(StringUtils.isEmpty(user.getNickname()) ? "" : user.getNickname());
		checkBox.setChecked(user.isChecked());
		return view;
	}
}
