/*
 * Handles taps on exercise rows in a step-2 pager page, where a group is the set of items sharing
 * one order value. With nothing checked, the tapped item is toggled and its row checkbox is set
 * directly. With items checked, tapping a checked item toggles every checked item. Tapping an item
 * of the checked group checks that whole group. Tapping an item of another group clears the first
 * checked item's group and checks only the tapped item. The current page then redraws.
 */
package com.telnovia.mobile.android.app.workout;

import android.view.View;
import android.widget.AdapterView;

import com.telnovia.mobile.android.app.workout.superset.PlanExerciseDetail;

import java.util.Iterator;
import java.util.List;

final class PageItemClickListener2
    implements android.widget.AdapterView.OnItemClickListener
{

    PageItemClickListener2(WorkoutPagerAdapter workoutpageradapter, WorkoutPageAdapter workoutpageadapter)
    {
        pagerAdapter = workoutpageradapter;
        page = workoutpageadapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        PlanExerciseDetail planexercisedetail = page.getItems().get(i);
        // Checked items are read from the dayAdapters entry at viewPager.getCurrentItem(), not from page.
        WorkoutAdapter current = (WorkoutAdapter)pagerAdapter.activity.dayAdapters.get(pagerAdapter.activity.viewPager.getCurrentItem());
        List checked = current.getCheckedItems();
        // An empty checked list means the tap starts a new selection, handled after this block.
        if (checked.size() != 0)
        {
            boolean alreadyChecked = false;
            for (Iterator iterator = checked.iterator(); iterator.hasNext();)
            {
                // Membership uses equals, so the outcome depends on PlanExerciseDetail's equality.
                if (((PlanExerciseDetail)iterator.next()).equals(planexercisedetail))
                {
                    alreadyChecked = true;
                    break;
                }
            }
            if (alreadyChecked)
            {
                // clicking a checked item toggles the whole selection
                for (Iterator iterator1 = checked.iterator(); iterator1.hasNext();)
                    ((PlanExerciseDetail)iterator1.next()).toggleChecked();
            } else
            {
                List items = current.getItems();
                boolean sameOrder = true;
                for (Iterator iterator2 = checked.iterator(); iterator2.hasNext();)
                {
                    // sameOrder stays true only if every checked item has the tapped item's order.
                    // For example, checked orders 2 and 2 with a tap on order 2 keep it true,
                    // while a tap on order 3 sets it false.
                    if (!((PlanExerciseDetail)iterator2.next()).getOrder().equals(planexercisedetail.getOrder()))
                    {
                        sameOrder = false;
                        break;
                    }
                }
                if (!sameOrder)
                {
                    // another group was selected: clear it and start over with this item
                    int order = ((PlanExerciseDetail)checked.get(0)).getOrder().intValue();
                    // Only the group of the first checked item is cleared, looked up among the
                    // current page's items.
                    for (Iterator iterator3 = ListUtils.getDetailsByOrder(order, items).iterator(); iterator3.hasNext();)
                    {
                        PlanExerciseDetail planexercisedetail1 = (PlanExerciseDetail)iterator3.next();
                        if (planexercisedetail1.isChecked())
                            planexercisedetail1.toggleChecked();
                    }
                    planexercisedetail.toggleChecked();
                } else
                {
                    // same group: select every item of the group
                    for (Iterator iterator4 = ListUtils.getDetailsByOrder(planexercisedetail.getOrder().intValue(), items).iterator(); iterator4.hasNext();)
                    {
                        PlanExerciseDetail planexercisedetail2 = (PlanExerciseDetail)iterator4.next();
                        if (!planexercisedetail2.isChecked())
                            planexercisedetail2.toggleChecked();
                    }
                }
            }
            // The changes above can touch several rows, so the whole list is redrawn instead of
            // one checkbox.
            current.notifyDataSetChanged();
            return;
        }
        // Single toggle: only the tapped row's checkbox is updated, through the view holder kept
        // in the row's tag.
        planexercisedetail.toggleChecked();
        ((WorkoutItemViewHolder2)view.getTag()).checkBox.setChecked(planexercisedetail.isChecked());
    }

    final WorkoutPagerAdapter pagerAdapter;
    private final WorkoutPageAdapter page;
}
