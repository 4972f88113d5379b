/*
 * Binds a list of PlanDay entries to recycled list rows, each showing an optional header, the
 * day's name, status, icon, duration, up to three finish dots and two click targets. getView
 * inflates a row once and caches its child views in a ViewHolder stored as the view tag. On every
 * call it sets visibility and clickability in both branches, so nothing carries over from the
 * entry a reused row showed before.
 */
package com.telnovia.mobile.android.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovia.mobile.android.app.base.BitmapLoader;

import java.util.ArrayList;

public final class PlanAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PlanDay> items;
    private LayoutInflater inflater;

    public PlanAdapter(Context context, ArrayList<PlanDay> items) {
        super();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * Items are not exposed through getItem or getItemId; getView reads the list by position.
     */
    @Override
    public final Object getItem(int pos) {
        return null;
    }

    @Override
    public final long getItemId(int pos) {
        return 0L;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup vg) {

        ViewHolder holder;
        if (view == null) {
            // Inflated with no parent, so the inflater does not apply the layout root's XML layout
            // parameters.
            view = inflater.inflate(R.layout.slidinglistitem, null);
            holder = new ViewHolder(this, (byte) 0);
            holder.headerView = view.findViewById(R.id.planHeaderRoot);
            holder.startView = view.findViewById(R.id.startButtonRoot);
            holder.actionView = view.findViewById(R.id.planContentRoot);
            holder.progressView = view.findViewById(R.id.slidinglistprogress);
            holder.bottomDivider = view.findViewById(R.id.finishsep);
            holder.finishTimesText = (TextView) view.findViewById(R.id.finishTimesText);
            holder.headerText = (TextView) view.findViewById(R.id.headerTextField);
            holder.dayNameText = (TextView) view.findViewById(R.id.dayNameTextField);
            holder.statusText = (TextView) view.findViewById(R.id.statusTextField);
            holder.iconImage = (ImageView) view.findViewById(R.id.dayPlanIconImageView);
            holder.dotsLayout = (LinearLayout) view.findViewById(R.id.dotsLayout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PlanDay planDay = items.get(pos);
        if (planDay.getHeader() != null) {
            holder.headerView.setVisibility(View.VISIBLE);
            holder.headerText.setText(planDay.getHeader());
        } else {
            holder.headerView.setVisibility(View.GONE);
        }
        // A finished day hides its content and progress areas, and its name, status and icon are
        // not refreshed.
        if (planDay.isFinished()) {
            holder.actionView.setVisibility(View.GONE);
            holder.progressView.setVisibility(View.GONE);
        } else {
            holder.actionView.setVisibility(View.VISIBLE);
            holder.progressView.setVisibility(View.VISIBLE);
            holder.dayNameText.setText(planDay.getDayName());
            if (planDay.isRepeatable()) {
                holder.statusText.setText("*可每日重复的锻炼*");
                holder.statusText.setTextColor(0xFF156326);
            } else {
                // A plan named A at day index 2 shows as A(训练日2).
                holder.statusText.setText(planDay.getPlanName() + String.format("(训练日%d)", planDay.getDayIndex()));
                holder.statusText.setTextColor(0xFF999999);
            }
            holder.iconImage.setImageBitmap(BitmapLoader.loadBitmapIfExists(context, planDay.getImagePath()));
            // A duration of 0 means unknown, and the text is then emptied (a reused row would show
            // another day's minutes otherwise).
            if (planDay.getDurationMinutes() > 0) {
                holder.finishTimesText.setText(String.valueOf(planDay.getDurationMinutes()));
            } else {
                holder.finishTimesText.setText("");
            }
        }
        // With no listener the target is made unclickable, so an earlier listener left on a
        // recycled row no longer receives clicks.
        if (planDay.getStartListener() != null) {
            holder.startView.setClickable(true);
            holder.startView.setOnClickListener(planDay.getStartListener());
        } else {
            holder.startView.setClickable(false);
        }

        if (planDay.getActionListener() != null) {
            holder.actionView.setClickable(true);
            holder.actionView.setOnClickListener(planDay.getActionListener());
        } else {
            holder.actionView.setClickable(false);
        }
        // Shows one dot per completion, capped at three: a count of 2 shows children 0 and 1 and
        // hides 2, and 5 shows all three. The layout needs at least three children.
        for (int i = 0; i < 3; i++) {
            if (i < planDay.getFinishTimes()) {
                holder.dotsLayout.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                holder.dotsLayout.getChildAt(i).setVisibility(View.GONE);
            }
        }
        // Only the last row shows the bottom divider.
        if (pos == getCount() - 1) {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.bottomDivider.setVisibility(View.GONE);
        }
        return view;
    }
}
