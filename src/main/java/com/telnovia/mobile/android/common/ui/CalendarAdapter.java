/*
 * Binds CalendarDay items to grid cells inflated from calendar_cell. Each cell shows the day
 * number, a flag image when the day is selected, and a today subtitle when its index is 0. Its
 * background and text colour depend on the highlight setting and whether the day is enabled.
 * getView reuses cells through a DayViewHolder kept in the view's tag and attaches a new
 * SelectionClickListener on every bind. getSelectedExcept scans the adapter's items for selected
 * days other than one given date.
 */
package com.telnovia.mobile.android.common.ui;

import com.telnovia.mobile.android.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovia.core.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class CalendarAdapter extends BaseListAdapter<CalendarDay> {

    public CalendarAdapter(final Context aContext, final List<CalendarDay> dataList) {
        // Defaults to flags off and highlighting on.
        this(aContext, dataList, false, true);
    }

    Context context;

    boolean showFlags;
    private boolean highlightSpecial;
    DayClickListener dayListener;

    public CalendarAdapter(final Context aContext, final List<CalendarDay> dataList,
            final boolean shouldShowFlags, final boolean shouldHighlightSpecial) {
        super(aContext, R.layout.calendar_cell, dataList);
        this.context = aContext;
        this.showFlags = shouldShowFlags;
        this.highlightSpecial = shouldHighlightSpecial;
    }

    /**
     * A null view is ignored; resource id 0 clears any image already shown.
     */
    public static void setFlagImage(final boolean isFlagged, final ImageView flag) {
        if (flag != null) {
            if (isFlagged) {
                flag.setImageResource(R.drawable.cal_mark_1);
            } else {
                flag.setImageResource(0);
            }
        }
    }

    /**
     * Compares by day, month and year fields rather than by instance, so a different CalendarDay
     * object for the same date is still left out. Returns null when exceptOf is null, and an empty
     * list when no other day is selected.
     */
    public final List<CalendarDay> getSelectedExcept(final CalendarDay exceptOf) {
        List<CalendarDay> except = null;
        if (exceptOf != null) {
            except = new ArrayList<CalendarDay>();
            for (final CalendarDay day : this.getItems()) {
                if (day.isSelected()) {
                    if ((day.getDay() != exceptOf.getDay())
                            || (day.getMonth() != exceptOf.getMonth())
                            || (day.getYear() != exceptOf.getYear())) {
                        except.add(day);
                    }
                }
            }

        }
        return except;
    }

    public final void setDayListener(final DayClickListener dayListener) {
        this.dayListener = dayListener;
    }

    public final boolean isHighlightSpecial() {
        return this.highlightSpecial;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final CalendarDay day = this.getItem(position);

        RelativeLayout container;
        TextView title;
        TextView subtitle;
        ImageView flag;
        DayViewHolder viewHolder;
        View cellView = convertView;

        // A null convertView means a new cell: the child views are looked up once by their string
        // tags and kept in a holder. A recycled cell gets them back from the holder, which is why
        // setTag must carry it.
        if (cellView == null) {
            cellView = this.inflater.inflate(this.getLayoutId(), null);
            container = (RelativeLayout) cellView.findViewWithTag("cal_cell");
            title = (TextView) cellView.findViewWithTag("cal_cell_day");
            subtitle = (TextView) cellView.findViewWithTag("cell_cell_today");
            flag = (ImageView) cellView.findViewWithTag("cal_cell_image_flag");
            viewHolder = new DayViewHolder(this, container, title, subtitle, flag);
            // keep the holder on the view so it can be reused
            cellView.setTag(viewHolder);
        } else {
            // get it from the tag
            viewHolder = (DayViewHolder) cellView.getTag();
            container = viewHolder.container;
            title = viewHolder.titleView;
            subtitle = viewHolder.subtitleView;
            flag = viewHolder.iconView;
        }

        // Every field below is rebound because a recycled cell still shows the previous day's
        // state.
        title.setText(String.valueOf(day.getDay()));
        container.setSelected(day.isSelected());

        setFlagImage(day.isSelected(), flag);

        // With highlighting on, only enabled days get the dark selector and text. With
        // highlighting off, every day uses the light style whatever its enabled state.
        if (this.highlightSpecial && day.isEnabled()) {
            container.setBackgroundResource(R.drawable.calendar_selector);
            title.setTextColor(this.context.getResources().getColor(R.color.calendar_text_dark_color));
        } else {
            container.setBackgroundResource(R.drawable.calendar_notcurrent_selector);
            title.setTextColor(this.context.getResources().getColor(R.color.calendar_text_light_color));
        }

        // A new listener per bind makes a click act on the day now shown, not the one the recycled
        // cell held before.
        container.setOnClickListener(new SelectionClickListener(this, day, viewHolder));

        // ScheduleCalendar sets index 0 only on today's date, so the subtitle shows on that cell
        // alone.
        if (day.getIndex() == 0) {
            subtitle.setVisibility(View.VISIBLE);
        } else {
            subtitle.setVisibility(View.GONE);
        }

        return cellView;
    }
}
