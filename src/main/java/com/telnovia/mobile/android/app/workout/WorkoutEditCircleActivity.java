/*
 * Lets the user group a training day's exercises into supersets, split them again, and return the
 * edited day list to the caller. Day data comes from the "train_day_list" intent extra, and the
 * exercise lists come from the application object. Each pager page has one list adapter in
 * dayGroups, indexed by page. Exercises are ordered by an order number: a superset is several
 * items sharing one order with sub-orders 1..n, and a single item has sub-order 0. Creating or
 * splitting renumbers every later group so orders stay consecutive, updates the day's flag and
 * clears the check marks. Back finishes without a result, while the edit button sends the days and
 * the current page back with RESULT_OK.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.ClosePlanActivity;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseDetail;
import com.telnovia.mobile.android.app.workout.superset.PlanState;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.common.ui.ImagePageIndicator;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.ShellApplication;
import com.analytics.agent.StatisticsAgent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Activity of edit the workout circle state.
 *
 */
public class WorkoutEditCircleActivity extends ClosePlanActivity implements View.OnClickListener {

    private ViewPager pager;
    private ImagePageIndicator indicator;
    private TextView titleView;

    private String planName;
    private ArrayList<TrainDay> trainDays;
    /**
     * Per-day exercise lists, taken from the application object rather than from the intent.
     */
    List<List<PlanExerciseDetail>> dayExercises;
    /**
     * One list adapter per day page, indexed like trainDays. Create and regroup read the adapter
     * of the current page.
     */
    List<WorkoutEditCircleListAdapter> dayGroups = new LinkedList<WorkoutEditCircleListAdapter>();
    private WorkoutEditCirclePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.workout_edit_circle_view);
        ViewHelper.setHeader(this, -1, true, R.drawable.edit_plan_supersets_btn);
        planName = getIntent().getStringExtra("planName");
        trainDays = getIntent().getParcelableArrayListExtra("train_day_list");
        dayExercises = ShellApplication.getInstance().getWorkoutGroups();

        ((TextView) this.findViewById(R.id.bar_title)).setText(planName);

        // Pager view of fitness days.
        pager = (ViewPager) this.findViewById(R.id.circle_pager);
        // Data adapter of paper.
        adapter = new WorkoutEditCirclePagerAdapter(this, this);
        pager.setAdapter(adapter);

        indicator = (ImagePageIndicator) this.findViewById(R.id.indicator);
        indicator.setViewPager(pager);

        titleView = (TextView) this.findViewById(R.id.title);

        // The starting page comes from the "daySuperSetEdit" extra, defaulting to 0, which is the
        // same key the edit button writes back. It is applied only when the adapter has pages.
        if (pager.getAdapter().getCount() > 0) {
            Integer daySuperSetEdit =  this.getIntent().getIntExtra("daySuperSetEdit",0);
            indicator.setCurrentItem(daySuperSetEdit);
            showDayTitle(daySuperSetEdit);
        }
        indicator.setOnPageChangeListener(new WorkoutEditCirclePageListener(this));

        this.findViewById(R.id.btBack).setOnClickListener(this);
        this.findViewById(R.id.editbutton).setOnClickListener(this);
        ((Button) this.findViewById(R.id.workout_circle_create)).setOnClickListener(this);
        ((Button) this.findViewById(R.id.workout_circle_regroup)).setOnClickListener(this);
    }

    /**
     * Display the name of a day.
     *
     * @param dayNumber Page index.
     */
    void showDayTitle(int dayNumber) {

        TrainDay traindayTitle = trainDays.get(dayNumber);
        // Both a null day and a null day name show as empty text, and dayNumber must be within
        // trainDays.
        String title = traindayTitle == null ? "" : (traindayTitle.getDayName() == null ? "" : traindayTitle.getDayName());
        titleView.setText(title);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btBack:
                onBackPressed();
                break;
            case R.id.editbutton:
                // The incoming intent is reused as the result. The edited days overwrite the
                // train_day_list extra, and the current page is stored under daySuperSetEdit, the
                // key onCreate reads its starting page from.
                Intent intent = this.getIntent();
                intent.putParcelableArrayListExtra("train_day_list", trainDays);
                intent.putExtra("daySuperSetEdit", pager.getCurrentItem());
                // Return the edited days to the caller.
                setResult(RESULT_OK, intent);
                this.finish();
                overridePendingTransition(R.anim.push_right_in_no_alpha, R.anim.push_right_out_no_alpha);
                break;
            case R.id.workout_circle_create: {
                // Flag to decide whether updated.
                boolean changed;
                int currentDay = pager.getCurrentItem();
                // The current page's adapter supplies both the checked items and the full list,
                // and the order fields of these items are changed in place.
                WorkoutEditCircleListAdapter group = dayGroups.get(currentDay);
                List<PlanExerciseDetail> checkeds = group.getCheckedItems();
                List<PlanExerciseDetail> exercises = group.getItems();
                changed = false;

                // At least two checked items are needed to form a superset; zero or one shows a
                // message instead.
                int num = checkeds.size();
                if (num <= 1) {
                    // Empty Choose
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle(getString(R.string.workout_weibo_parent_content)).setMessage(getString(R.string.circle_choose_num_message))
                            .setPositiveButton(getString(R.string.str_yes), null).show();
                } else {
                    // Items already in a superset cannot be grouped again. The checked items must
                    // also follow each other in the day's order, with no unchecked item between
                    // them.
                    if (ListUtils.anyHasSubOrder(checkeds)) {
                        // if choose a group, alert.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                        dialog.setTitle(getString(R.string.workout_weibo_parent_content)).setMessage(getString(R.string.circle_exist_number_message))
                                .setPositiveButton(getString(R.string.str_yes), null).show();
                    }
                    // if exist non-choose between checked.
                    else if (!ListUtils.containsOrderSequence(checkeds, exercises)) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                        dialog.setTitle(getString(R.string.workout_weibo_parent_content)).setMessage(getString(R.string.circle_existed_non_message))
                                .setPositiveButton(getString(R.string.str_yes), null).show();
                    }
                    // Available to regroup for superset.
                    else {
                        changed = true;

                        // Progress the order.
                        int order = checkeds.get(0).getOrder();

                        // Move other to behind.
                        int j = order + 1;
                        // Every group after the last checked item moves to the next free order,
                        // starting at order + 1. With single items at orders 1 to 5 and items 2, 3
                        // and 4 checked, order is 2 and the item at 5 becomes 3, so the orders
                        // stay 1, 2, 3 with no gap.
                        for (List<PlanExerciseDetail> quarter : ListUtils.groupByOrders(
                                ListUtils.getOrdersAbove(checkeds.get(num - 1).getOrder().intValue(), exercises), exercises)) {
                            int num1 = quarter.size();
                            // Single item. Order += 1, subOrder = 0.
                            if (num1 == 1) {
                                // A single item also gets sub-order 0, while an existing superset
                                // keeps its sub-orders and only takes the new order.
                                quarter.get(0).setOrder(j);
                                quarter.get(0).setSubOrder(0);
                            }
                            // Existing superset. Order += 1, subOrder set.
                            else if (num1 > 1) {
                                for (PlanExerciseDetail i : quarter) {
                                    i.setOrder(j);
                                }
                            }
                            j += 1;
                        }
                        // Put check ones to the begin position of the order.
                        int subOrder = 1;
                        // Checked items take the first checked item's order, with sub-orders 1, 2,
                        // 3… in checked-list order.
                        for (PlanExerciseDetail e : checkeds) {
                            // Every checked item gets the new superset's smallest (1) and largest
                            // (its size) sub-order.
                            e.setMinSubOrder(1);
                            e.setMaxSubOrder(checkeds.size());
                            e.setOrder(order);
                            e.setSubOrder(subOrder);
                            subOrder += 1;
                        }
                    }
                }
                // Only a successful grouping changes the day. Its flag becomes PlanState.nextState
                // applied to STATE_FINISHED and the old flag, then the checks are cleared and the
                // list redrawn.
                if (changed) {
                    // Update the flag of current TrainDay, and TrainDayList;
                    TrainDay day = trainDays.get(currentDay);
                    Integer flag = day.getFlag();
                    day.setFlag(PlanState.nextState(PlanState.STATE_FINISHED, flag));
                    // Clear check status.
                    ListUtils.toggleCheckedItems(checkeds);
                    group.notifyDataSetChanged();

                    // Log the resulting order of each exercise.
                    for (PlanExerciseDetail e : group.getItems()) {
                        Log.d("WorkoutEditCircleActivity",
                                e.getExercise().getDisplayName() + "(" + e.getOrder() + ", " + e.getSubOrder() + ")");
                    }
                }
                break;
            }
            case R.id.workout_circle_regroup: {
                // Flag to decide whether updated.
                boolean changed;
                int currentDay = pager.getCurrentItem();
                WorkoutEditCircleListAdapter group = dayGroups.get(currentDay);
                List<PlanExerciseDetail> checkeds = group.getCheckedItems();
                List<PlanExerciseDetail> exercises = group.getItems();

                int num = checkeds.size();
                // With one checked item, that item must be in a superset, and the whole superset
                // sharing its order is split.
                if (num == 1) {
                    PlanExerciseDetail que = checkeds.get(0);
                    if (que.hasSecondOrder()) {
                        List<PlanExerciseDetail> superset = ListUtils.getDetailsByOrder(que.getOrder().intValue(), exercises);
                        // Progress the order.
                        int order = que.getOrder();

                        // Move other to behind.
                        int j = order + superset.size();
                        // A superset of size n will occupy orders order to order + n - 1, so later
                        // groups start at order + n. With orders 1, 2 (three items), 3, order is 2
                        // and j starts at 5, so the item at 3 moves to 5 and the split items take
                        // 2, 3 and 4.
                        for (List<PlanExerciseDetail> quarter : ListUtils.groupByOrders(
                                ListUtils.getOrdersAbove(order, exercises), exercises)) {
                            int num1 = quarter.size();
                            // Single item. Order += 1, subOrder = 0.
                            if (num1 == 1) {
                                quarter.get(0).setOrder(j);
                                quarter.get(0).setSubOrder(0);
                            }
                            // Existing superset. Order += 1, subOrder set.
                            else if (num1 > 1) {
                                for (PlanExerciseDetail i : quarter) {
                                    i.setOrder(j);
                                }
                            }
                            j += 1;
                        }
                        // Split the superset into single items with their own order.
                        for (PlanExerciseDetail e : superset) {
                            // Items keep the superset's list order and take consecutive orders
                            // with sub-order 0.
                            e.setOrder(order);
                            e.setSubOrder(0);
                            order += 1;
                        }
                        changed = true;
                    } else {
                        // Not in a superset.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                        dialog.setTitle(getString(R.string.workout_weibo_parent_content)).setMessage(getString(R.string.circle_no_superset_message))
                                .setPositiveButton(getString(R.string.str_yes), null).show();
                        // Returns at once, so the flag update and the log loop below are not
                        // reached.
                        return;
                    }
                } else if (num > 1) {
                    // With several checked items, every superset the checks touch is split. If
                    // none of them is in a superset, nothing changes and the method returns.
                    List<Integer> superSetIds = ListUtils.getOrdersWithSubOrder(checkeds);
                    if (superSetIds.size() == 0) {
                        return;
                    } else {
                        // Each reorderSupersets call splits the first remaining id and returns the
                        // renumbered ids of the others, so the loop ends once that list is empty.
                        while (superSetIds.size() > 0) {
                            superSetIds = reorderSupersets(superSetIds, exercises);
                        }
                    }
                    changed = true;
                } else {
                    // Nothing is checked, so nothing changes and only the log below runs.
                    changed = false;
                }
                if (changed) {
                    // Update the flag of current TrainDay, and TrainDayList;
                    TrainDay day = trainDays.get(currentDay);
                    Integer flag = day.getFlag();
                    day.setFlag(PlanState.nextState(PlanState.STATE_FINISHED, flag));
                    // Clear check status.
                    ListUtils.toggleCheckedItems(checkeds);
                    group.notifyDataSetChanged();
                }
                // Log the resulting order of each exercise.
                for (PlanExerciseDetail e : group.getItems()) {
                    Log.d("WorkoutEditCircleActivity",
                            e.getExercise().getDisplayName() + "(" + e.getOrder() + ", " + e.getSubOrder() + ")");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Splits the first superset of the given ids into single items and moves the following groups behind it.
     *
     * @param superSetIds Orders of the supersets to split; the first one is removed.
     * @param pList       All exercises of the day.
     * @return New orders of the remaining supersets to split.
     */
    private static List<Integer> reorderSupersets(List<Integer> superSetIds, List<PlanExerciseDetail> pList) {
        // The LinkedHashSet keeps the new orders of the remaining supersets once each, in the
        // order they are met.
        Set<Integer> positions = new LinkedHashSet<Integer>();
        // remove(0) takes the first id out of the passed list, so the contains check below only
        // sees supersets that are still to be split.
        List<PlanExerciseDetail> planedTrainInfo = ListUtils.getDetailsByOrder(superSetIds.remove(0).intValue(), pList);

        /** currentOrder => order of the first item of this superset. */
        int currentOrder = planedTrainInfo.get(0).getOrder();
        // lastOrder is where the last split item will land, and later groups start right after it.
        int lastOrder = planedTrainInfo.size() + currentOrder - 1;

        // Sub lists behind the superset, moved behind its split items.
        int nextIdx = lastOrder + 1;
        // Example: orders 1, 2 (two items), 3 (two items) with ids [2, 3]. The superset at 2
        // becomes 2 and 3, lastOrder is 3, the superset at 3 moves to 4, and [4] is returned. The
        // next call splits it into 4 and 5 and returns an empty list.
        for (List<PlanExerciseDetail> que : ListUtils.groupByOrders(ListUtils.getOrdersAbove(currentOrder, pList), pList)) {
            int len = que.size();
            if (len == 1) {
                que.get(0).setOrder(nextIdx);
                que.get(0).setSubOrder(0);
            } else if (len > 1) {
                // The check uses the group's order before renumbering, which matches the old ids,
                // and then records the group's new order.
                if (superSetIds.contains(que.get(0).getOrder())) {
                    positions.add(nextIdx);
                }
                for (PlanExerciseDetail exer : que) {
                    exer.setOrder(nextIdx);
                }
            }
            nextIdx++;
        }

        /** Give each item of the superset its own order. */
        for (PlanExerciseDetail planExerciseDetail : planedTrainInfo) {
            planExerciseDetail.setOrder(currentOrder);
            planExerciseDetail.setSubOrder(0);
            currentOrder++;
        }

        // Copies the collected orders into a list for the caller's loop.
        List<Integer> rest = new ArrayList<Integer>();
        for (Integer pos : positions) {
            rest.add(pos);
        }
        return rest;
    }

    @Override
    public void onBackPressed() {
        // Back finishes with no result set, so edits are sent back only through the edit button.
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This pairs with onPause: foreground mark and statistics resume here, background mark and
        // statistics pause there.
        ShellApplication.markForeground();
        StatisticsAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShellApplication.markBackground();
        StatisticsAgent.onPause(this);
    }

}
