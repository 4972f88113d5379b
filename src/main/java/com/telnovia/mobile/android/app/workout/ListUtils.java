/*
 * Static helpers over adapter counts and lists of PlanExerciseDetail, where each detail has an
 * order and may have a sub-order that puts several details under one order. The order helpers
 * collect distinct orders in a LinkedHashSet and return them sorted ascending. groupByOrders and
 * assignGroupOrders work as a pair: the first splits details into one list per order, and the
 * second renumbers those lists consecutively.
 */
package com.telnovia.mobile.android.app.workout;

import com.telnovia.mobile.android.app.workout.superset.PlanExerciseDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ListUtils {

    /**
     * Returns true for an empty list, since no adapter in it has a zero count.
     */
    public static boolean allCountsNonZero(List<? extends WorkoutAdapter> adapters) {
        for (final WorkoutAdapter ad : adapters) {
            if (ad.getCount() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Example: orders 3, 1, 3 and 2 with order 1 give [2, 3], because the set drops the repeated 3
     * before sorting.
     */
    @SuppressWarnings("boxing")
    public static List<Integer> getOrdersAbove(final int order, final List<PlanExerciseDetail> items) {
        Set<Integer> orders = new LinkedHashSet<Integer>();
        for (PlanExerciseDetail e : items) {
            if (e.getOrder() > order) {
                orders.add(e.getOrder());
            }
        }
        List<Integer> result = new ArrayList<Integer>();
        for (Integer integer : orders) {
            result.add(integer);
        }
        Collections.sort(result);
        return result;
    }

    public static boolean anyCountPositive(List<? extends WorkoutAdapter> adapters) {
        for (WorkoutAdapter ad : adapters) {
            if (ad.getCount() > 0) {
                return true;
            }
        }
        return false;
    }

    public static List<PlanExerciseDetail> getDetailsByOrder(final int order,
            final List<PlanExerciseDetail> items) {
        List<PlanExerciseDetail> result = new ArrayList<PlanExerciseDetail>();
        for (PlanExerciseDetail e : items) {
            if (e.getOrder() == order) {
                result.add(e);
            }
        }
        return result;
    }

    public static boolean anyCountAboveOne(List<? extends WorkoutAdapter> adapters) {
        for (WorkoutAdapter ad : adapters) {
            if (ad.getCount() > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the distinct sorted orders of items form a contiguous run inside the distinct
     * sorted orders of upItems. For example, items with orders 2 and 3 match upItems orders [1, 2,
     * 3, 5], but orders 2 and 5 do not. Lists of zero or one item always give false.
     */
    public static boolean containsOrderSequence(final List<PlanExerciseDetail> items,
            final List<PlanExerciseDetail> upItems) {
        if (items.size() > 1) {
            Set<Integer> orders = new LinkedHashSet<Integer>();
            for (PlanExerciseDetail itemDetail : items) {
                orders.add(itemDetail.getOrder());
            }
            List<Integer> intOrders = new ArrayList<Integer>();
            intOrders.addAll(orders);
            Collections.sort(intOrders);

            Set<Integer> upOrders = new LinkedHashSet<Integer>();
            for (PlanExerciseDetail upItemDetail : upItems) {
                upOrders.add(upItemDetail.getOrder());
            }
            List<Integer> intUpOrders = new ArrayList<Integer>();
            intUpOrders.addAll(upOrders);
            Collections.sort(intUpOrders);

            return Collections.indexOfSubList(intUpOrders, intOrders) != -1;
        } else {
            return false;
        }
    }

    public static boolean anyHasSubOrder(List<PlanExerciseDetail> items) {
        for (PlanExerciseDetail item : items) {
            if (item.hasSecondOrder()) {
                return true;
            }
        }
        return false;
    }

    public static List<Integer> getOrdersWithSubOrder(final List<PlanExerciseDetail> items) {
        Set<Integer> orders = new LinkedHashSet<Integer>();
        for (PlanExerciseDetail e : items) {
            if (e.hasSecondOrder()) {
                orders.add(e.getOrder());
            }
        }
        List<Integer> result = new ArrayList<Integer>();
        for (Integer integer : orders) {
            result.add(integer);
        }
        Collections.sort(result);
        return result;
    }

    /**
     * Calls toggleChecked only on items that are checked, so unchecked items are never touched.
     */
    public static void toggleCheckedItems(List<PlanExerciseDetail> items) {
        for (PlanExerciseDetail item : items) {
            if (item.isChecked()) {
                item.toggleChecked();
            }
        }
    }

    /**
     * Builds one sublist per entry of orders, in that sequence. An order with no matching detail
     * gives an empty sublist, and a repeated order gives a repeated group.
     */
    public static List<List<PlanExerciseDetail>> groupByOrders(List<Integer> orders,
            List<PlanExerciseDetail> items) {
        List<List<PlanExerciseDetail>> result = new ArrayList<List<PlanExerciseDetail>>();
        for (Integer order : orders) {
            result.add(getDetailsByOrder(order, items));
        }
        return result;
    }

    /**
     * Numbers the groups consecutively from startOrder. A group with a single detail also has its
     * sub-order reset to 0, while the details of a larger group keep theirs. An empty group still
     * uses up a number: startOrder 1 with group sizes [1, 2, 0, 1] gives orders 1, 2 and 4.
     */
    @SuppressWarnings("boxing")
    public static void assignGroupOrders(int startOrder, List<List<PlanExerciseDetail>> groups) {
        for (List<PlanExerciseDetail> group : groups) {
            if (group.size() == 1) {
                group.get(0).setOrder(startOrder);
                group.get(0).setSubOrder(0);
            } else if (group.size() > 1) {
                for (PlanExerciseDetail detail : group) {
                    detail.setOrder(startOrder);
                }
            }
            startOrder++;
        }
    }
}
