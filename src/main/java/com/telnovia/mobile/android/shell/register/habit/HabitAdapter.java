/*
 * Shows the database-loaded habits as list rows and draws a check mark on the row that matches a
 * 1-based selection.
 */
package com.telnovia.mobile.android.shell.register.habit;

import com.telnovia.mobile.android.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public final class HabitAdapter extends BaseAdapter
{
  private Habit[] habits;
  private LayoutInflater inflater;
  // 1-based index of the selected habit
  private int selectedPosition;

  /**
   * Loads the habits from the database when it is built, so constructing it on the UI thread does
   * database work there.
   */
  public HabitAdapter(Context context, int selectedPosition)
  {
    this.habits = Habit.loadHabits();
    this.inflater = LayoutInflater.from(context);
    this.selectedPosition = selectedPosition;
  }

  @Override
  public final int getCount() {
    return this.habits.length;
  }

  /**
   * Returns the boxed position rather than the Habit at that position.
   */
  @Override
  public final Object getItem(int position) {
    return Integer.valueOf(position);
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    HabitViewHolder holder;
    // Inflates a row only when no recycled view is given, and caches its text views in a holder
    // stored as the view tag.
    if (convertView == null) {
      convertView = this.inflater.inflate(R.layout.habit_list_item, null);
      holder = new HabitViewHolder(this);
      holder.nameView = ((TextView)convertView.findViewById(R.id.text));
      holder.descriptionView = ((TextView)convertView.findViewById(R.id.disc));
      convertView.setTag(holder);
    } else {
      holder = (HabitViewHolder)convertView.getTag();
    }
    holder.nameView.setText(this.habits[position].name);
    // Both branches set visibility because a recycled row keeps its old mark; example:
    // selectedPosition 3 checks only position 2.
    if (-1 + this.selectedPosition == position) {
      convertView.findViewById(R.id.ivChecked).setVisibility(View.VISIBLE);
    } else {
      convertView.findViewById(R.id.ivChecked).setVisibility(View.INVISIBLE);
    }

    holder.descriptionView.setText(this.habits[position].description);
    return convertView;
  }

  /**
   * Does not refresh the list; rows drawn later read the new value.
   */
  public final void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }
}
