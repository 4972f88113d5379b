/*
 * List adapter for the reminder period choices 0 to maxDays: position 0 shows a fixed label, any
 * other position shows its number with a day suffix, and the checkmark appears only on the row
 * equal to selectedDay.
 */
package com.telnovia.mobile.android.shell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class RemindPeriodAdapter extends BaseAdapter {
   final RemindPeriodSettingActivity activity;
   private LayoutInflater inflater;
   int maxDays;
   int selectedDay;

   public RemindPeriodAdapter(RemindPeriodSettingActivity remindperiodsettingactivity, Context context, int i) {
      activity = remindperiodsettingactivity;
      inflater = LayoutInflater.from(context);
      maxDays = 12;
      selectedDay = i;
   }

   public final void setSelectedDay(int i) {
      selectedDay = i;
   }

   @Override
   public final int getCount() {
      // One extra row for position 0, so 12 days gives 13 rows.
      return maxDays + 1;
   }

   @Override
   public final Object getItem(int i) {
      // Rows carry no item data; the position itself is the day count.
      return null;
   }

   @Override
   public final long getItemId(int i) {
      return 0L;
   }

   @Override
   public final View getView(int i, View view, ViewGroup viewgroup) {
      // Recycled rows are reused; both the text and the checkmark are set below on every call, so
      // a reused row keeps no stale state.
      if(view == null)
         view = inflater.inflate(R.layout.remind_period_item, null);
      String s;
      if(i == 0)
         s = "\u4ECE\u4E0D\u63D0\u9192";
      else
         s = (new StringBuilder(String.valueOf(i))).append("\u5929").toString();
      ((TextView)view.findViewById(R.id.text)).setText(s);
      if(selectedDay != i)
         view.findViewById(R.id.ivChecked).setVisibility(View.INVISIBLE);
      else
         view.findViewById(R.id.ivChecked).setVisibility(View.VISIBLE);
      return view;
   }
}
