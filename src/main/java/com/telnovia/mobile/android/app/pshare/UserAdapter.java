/*
 * List adapter that draws each UserLite as a row with a name, a nickname and an action button, and
 * recycles row views through a ViewHolder stored in the view tag. The button's tag holds the row
 * position. A UserClickListener turns a press back into the user at that position and calls
 * onUserClicked, which does nothing here and is overridden by subclasses such as FriendAdapter.
 */
package com.telnovia.mobile.android.app.pshare;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telnovia.core.adapter.BaseListAdapter;
import com.telnovia.core.utils.StringUtils;

public class UserAdapter
  extends BaseListAdapter<UserLite>
{
  public UserAdapter(Context context)
  {
    super(context, R.layout.item_user);
  }
  
  protected void onUserClicked(UserLite user) {}
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    TextView accountView;
    Button actionButton;
    UserLite user = getItems().get(position);
    TextView nameView; View convertView2;
    // Only newly inflated rows look up their child views. Recycled rows reuse the holder from the
    // tag, so every new row must set its tag.
    if (convertView == null)
    {
      convertView2 = this.inflater.inflate(getLayoutId(), null);
      nameView = (TextView)convertView2.findViewById(R.id.lv_text);
      accountView = (TextView)convertView2.findViewById(R.id.lv_desc);
      actionButton = (Button)convertView2.findViewById(R.id.btn_del);
      convertView2.setTag(new com.telnovia.mobile.android.app.pshare.ViewHolder(nameView, accountView, actionButton));
    }
    else
    {
      convertView2 = convertView;
      com.telnovia.mobile.android.app.pshare.ViewHolder holder = (com.telnovia.mobile.android.app.pshare.ViewHolder)convertView2.getTag();
      nameView = holder.nameView;
      accountView = holder.accountView;
      actionButton = holder.actionButton;
    }
    // Empty or missing names and nicknames are shown as blank text.
    nameView.setText(StringUtils.isEmpty(user.getName()) ? "" : user.getName());
    accountView.setText(StringUtils.isEmpty(user.getNickname()) ? "" : user.getNickname());
    actionButton.setTag(Integer.valueOf(position));
    actionButton.setOnClickListener(new com.telnovia.mobile.android.app.pshare.UserClickListener(this));
    return convertView2;
  }
}
