/*
 * Lets the user fill each training day of a workout plan with exercises, reorder them, open the
 * super-set screen, and then store the plan in SQLite. The code indexes trainDays, dayAdapters and
 * the ShellApplication date list by the same position, so day i, its page list and its date belong
 * together. Adding, moving and removing exercises edit the list of the page currently shown, and
 * each of these edits resets the day's flag through PlanState.nextState. Reference ids for added
 * exercises come from nextFid, fidMap and daySuperSetMap, which loadExerciseRefs fills. Saving
 * goes from the save button to SaveUserWorkoutTask, then to savePlan, which calls createPlan or
 * updatePlan; each of these runs in one transaction.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.ClosePlanActivity;
import com.telnovia.mobile.android.app.HomePageActivity;
import com.telnovia.mobile.android.app.base.ExerciseChooseActivity;
import com.telnovia.mobile.android.app.pshare.PlanShareHelper;
import com.telnovia.mobile.android.app.workout.dao.DbUtils;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.app.workout.exercise.ExerciseBase;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseDetail;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseRef;
import com.telnovia.mobile.android.app.workout.superset.PlanState;
import com.telnovia.mobile.android.app.workout.suite.vo.ScheduleEntry;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.common.ui.ImagePageIndicator;
import com.telnovia.mobile.android.common.util.TableNames;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkoutEditStep2Activity extends ClosePlanActivity implements View.OnClickListener {

	private static String TAG = "WorkoutEditStep2Activity";

	/**
	 * Training days in page order. The result of the super-set screen (request 106) replaces this
	 * list, and the pages are then reloaded.
	 */
	ArrayList<TrainDay> trainDays;
	List<WorkoutPageAdapter> dayAdapters = new ArrayList<WorkoutPageAdapter>();
	WorkoutPagerAdapter pagerAdapter;
	/**
	 * Maps a day id to a map from exercise id to the reference ids that exercise uses on that day.
	 * addExercises appends to it and removeExercise takes entries out.
	 */
	Map<Integer, Map<Integer, List<Integer>>> daySuperSetMap = new HashMap<Integer, Map<Integer,List<Integer>>>();
	// maps from the exercise id to new fid inserted
	Map<Integer, List<Integer>> fidMap = new HashMap<Integer, List<Integer>>();
	
	TFitnessPlan plan;
	/**
	 * The highest reference id handed out so far. addExercises adds one to it before each use, so
	 * it must be loaded before any exercise is added.
	 */
	Integer nextFid;

	ViewPager viewPager;
	ImagePageIndicator pageIndicator;

	private TextView dayLabel;
	private ImageButton moveUpButton;
	private ImageButton moveDownButton;

	/**
	 * Read from the "planEditStatsus" intent extra, which defaults to 1. Only the value 3 selects
	 * edit mode.
	 */
	private int editStatus;
	
	/**
	 * onDestroy cancels this task if it has not finished. onClick replaces it on every save, so
	 * onDestroy always sees the latest task.
	 */
	SaveUserWorkoutTask saveTask;

	/**
	 * When true, every add, move or remove writes each item on the page to the debug log as
	 * name(order, subOrder, refId: id).
	 */
	boolean logEnabled = true;
	
	/**
	 * Writes only what differs from the state held by ShellApplication (getSuiteItems,
	 * getTrainDays, getFitnessPlan). Returns the plan fid on success, or null if anything inside
	 * the transaction throws.
	 */
	private Integer updatePlan(String username) {
		// A plan without a guid gets one first, because the schedule entries and the share version
		// bump refer to the guid.
		if (plan.getFguid() == null) {
			String fGuid = CommonUtils.generateUuid();
			plan.setFguid(fGuid);
		}
		// Builds one schedule entry per current day with the date at the same index. This loop
		// runs before the try block, so an index error here leaves the method by throwing instead
		// of returning null.
		List<ScheduleEntry> addedSchedules = new ArrayList<ScheduleEntry>();
		for (int i = 0; i < trainDays.size(); ++i) {
			TrainDay day = trainDays.get(i);
			Date date = ShellApplication.getInstance().getDates().get(i);
			addedSchedules.add(new ScheduleEntry(plan.getFid(), day.getDayId(), date, plan.getFguid()));
		}
		List<ScheduleEntry> oldSchedules = ShellApplication.getInstance().getSuiteItems();
		List<TrainDay> oldDays = ShellApplication.getInstance().getTrainDays();
		TFitnessPlan oldPlan = ShellApplication.getInstance().getFitnessPlan();

		// shareChanged leads to one bumpShareVersion call at the end; metaChanged leads to one
		// touchPlanMeta call. Each call happens at most once, however many changes set the flag.
		boolean shareChanged = false, metaChanged = false;
		
		SQLiteDatabase db = DbUtils.openDatabase();
		db.beginTransaction();
		try {
			// Compares name, start date, period per circle and days per circle. equals is called
			// on the new plan's values, so none of the four may be null.
			boolean isPlanInfoChanged = !(plan.getFname().equals(oldPlan.getFname()) 
					&& plan.getFstartDate().equals(oldPlan.getFstartDate()) 
					&& plan.getFperiodPerCircle().equals(oldPlan.getFperiodPerCircle()) 
					&& plan.getFdayPerCircle().equals(oldPlan.getFdayPerCircle()));

			if (isPlanInfoChanged) {
				shareChanged = metaChanged = true;
				WorkoutPlanDao.updatePlanInfo(db, username, plan);
			}

			// The three branches differ only in how they split the indices. In each one, a day
			// with no exercises loses its rows and its schedule, and a day whose flag is
			// STATE_FINISHED has its rows deleted and then saved again. Its schedule is inserted
			// when the old one is missing or has no date, and updated when the dates differ.
			if (trainDays.size() < oldDays.size()) {
				for (int i = 0; i < trainDays.size(); ++i) {
					TrainDay day = trainDays.get(i);
					List<PlanExerciseDetail> exercisesOfDay = dayAdapters.get(i).getItems();
					if (exercisesOfDay.size() == 0) {
						// no exercises left on this day
						WorkoutPlanDao.deleteDay(db, username, plan.getFid(), day.getDayId());
						// The old schedules are read by day position, so this relies on the old
						// list being at least as long as the range being checked.
						if (oldSchedules != null && oldSchedules.get(i) != null) {
							WorkoutPlanDao.deleteSchedule(db, username, oldSchedules.get(i));
						}
						shareChanged = true;
						// continue skips the schedule step, so a day that was just emptied does
						// not get its schedule inserted again.
						continue;
					}
					// The move, add and remove operations in this class all set the flag through
					// nextState(STATE_FINISHED, ...). The day is written as a whole: first
					// deleted, then saved.
					if (day.getFlag() == PlanState.STATE_FINISHED) {
						shareChanged = metaChanged = true;
						WorkoutPlanDao.deleteDay(db, username, plan.getFid(), day.getDayId());
						WorkoutPlanDao.saveDayExercises(db, username, plan.getFid(), plan.getFguid(), day, exercisesOfDay);
					}
					if (oldSchedules == null || oldSchedules.get(i) == null || oldSchedules.get(i).getDate() == null) {
						shareChanged = true;
						WorkoutPlanDao.insertSchedule(db, username, addedSchedules.get(i));
					} else {
						if (!addedSchedules.get(i).getDate().equals(oldSchedules.get(i).getDate())) {
							shareChanged = true;
							WorkoutPlanDao.updateScheduleDate(db, username, addedSchedules.get(i));
						}
					}
				}
				// Old days beyond the new count are deleted together with their schedules. For
				// example, 5 old days against 3 new days removes the days at indices 3 and 4.
				for (int i = trainDays.size(); i < oldDays.size(); ++i) {
					shareChanged = true;
					TrainDay day = oldDays.get(i);
					WorkoutPlanDao.deleteDay(db, username, plan.getFid(), day.getDayId());
					if (oldSchedules != null && oldSchedules.get(i) != null) {
						WorkoutPlanDao.deleteSchedule(db, username, oldSchedules.get(i));
					}
				}
			} else if (trainDays.size() > oldDays.size()) {
				for (int i = 0; i < oldDays.size(); ++i) {
					TrainDay day = trainDays.get(i);
					List<PlanExerciseDetail> exercisesOfDay = dayAdapters.get(i).getItems();
					if (exercisesOfDay.size() == 0) {
						WorkoutPlanDao.deleteDay(db, username, plan.getFid(), day.getDayId());
						if (oldSchedules != null && oldSchedules.get(i) != null) {
							WorkoutPlanDao.deleteSchedule(db, username, oldSchedules.get(i));
						}
						shareChanged = true;
						continue;
					}
					if (day.getFlag() == PlanState.STATE_FINISHED) {
						shareChanged = metaChanged = true;
						WorkoutPlanDao.deleteDay(db, username, plan.getFid(), day.getDayId());
						WorkoutPlanDao.saveDayExercises(db, username, plan.getFid(), plan.getFguid(), day, exercisesOfDay);
					}
					if (oldSchedules == null || oldSchedules.get(i) == null || oldSchedules.get(i).getDate() == null) {
						shareChanged = true;
						WorkoutPlanDao.insertSchedule(db, username, addedSchedules.get(i));
					} else {
						if (!addedSchedules.get(i).getDate().equals(oldSchedules.get(i).getDate())) {
							shareChanged = true;
							WorkoutPlanDao.updateScheduleDate(db, username, addedSchedules.get(i));
						}
					}
				}
				// Days past the old count are new. Only those with exercises get exercise rows and
				// a schedule; empty new days are not written at all.
				for (int i = oldDays.size(); i < trainDays.size(); ++i) {
					TrainDay day = trainDays.get(i);
					List<PlanExerciseDetail> exercisesOfDay = dayAdapters.get(i).getItems();
					if (exercisesOfDay.size() > 0) {
						shareChanged = true;
						WorkoutPlanDao.saveDayExercises(db, username, plan.getFid(), plan.getFguid(), day, exercisesOfDay);
						WorkoutPlanDao.insertSchedule(db, username, addedSchedules.get(i));
					}
				}
			} else {
				for (int i = 0; i < oldDays.size(); ++i) {
					TrainDay day = trainDays.get(i);
					List<PlanExerciseDetail> exercisesOfDay = dayAdapters.get(i).getItems();
					if (exercisesOfDay.size() == 0) {
						WorkoutPlanDao.deleteDay(db, username, plan.getFid(), day.getDayId());
						if (oldSchedules != null && oldSchedules.get(i) != null) {
							WorkoutPlanDao.deleteSchedule(db, username, oldSchedules.get(i));
						}
						shareChanged = true;
						continue;
					}
					if (day.getFlag() == PlanState.STATE_FINISHED) {
						shareChanged = metaChanged = true;
						WorkoutPlanDao.deleteDay(db, username, plan.getFid(), day.getDayId());
						WorkoutPlanDao.saveDayExercises(db, username, plan.getFid(), plan.getFguid(), day, exercisesOfDay);
					}
					if (oldSchedules == null || oldSchedules.get(i) == null || oldSchedules.get(i).getDate() == null) {
						shareChanged = true;
						WorkoutPlanDao.insertSchedule(db, username, addedSchedules.get(i));
					} else {
						if (!addedSchedules.get(i).getDate().equals(oldSchedules.get(i).getDate())) {
							shareChanged = true;
							WorkoutPlanDao.updateScheduleDate(db, username, addedSchedules.get(i));
						}
					}
				}
			}
			if (shareChanged) {
				WorkoutPlanDao.bumpShareVersion(db, username, plan.getFguid());
			}
			if (metaChanged) {
				WorkoutPlanDao.touchPlanMeta(db, username, plan.getFid());
			}
			// The commit is marked only after every write has succeeded. Otherwise endTransaction
			// in the finally block rolls everything back.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(TAG, "edit plan " + plan.getFname() + " error !");
			return null;
		} finally {
			db.endTransaction();
			DbUtils.closeDatabase(db);
		}
		
		return plan.getFid();
	}
	
	/**
	 * Gives the new plan a fresh guid and an id one above DbUtils.queryMax on PLAN_TABLE.FID. For
	 * example, a result of 7 gives the new plan id 8. Returns that id, or null after a rollback.
	 */
	private Integer createPlan(String username, String userAlias) {
		SQLiteDatabase db = DbUtils.openDatabase();
		db.beginTransaction();
		try {
			String fGuid = CommonUtils.generateUuid();
			plan.setFguid(fGuid);
			int planId = DbUtils.queryMax(db, TableNames.PLAN_TABLE, "FID") + 1;
			WorkoutPlanDao.insertPlan(db, username, planId, plan, userAlias);
			for (int i = 0; i < trainDays.size(); ++i) {
				TrainDay day = trainDays.get(i);
				List<PlanExerciseDetail> exercisesOfDay = dayAdapters.get(i).getItems();
				Date date = ShellApplication.getInstance().getDates().get(i);
				// Days without exercises get neither a schedule nor exercise rows, which matches
				// how updatePlan treats new empty days.
				if (exercisesOfDay.size() > 0) {
					WorkoutPlanDao.insertSchedule(db, username, new ScheduleEntry(planId, day.getDayId(), date, plan.getFguid()));
					WorkoutPlanDao.saveDayExercises(db, username, planId, plan.getFguid(), day, dayAdapters.get(i).getItems());
				}
			}
			db.setTransactionSuccessful();
			return planId;
		} catch (Exception e) {
			Log.e(TAG, "new plan " + plan.getFname() + " error !");
			return null;
		} finally {
			db.endTransaction();
			DbUtils.closeDatabase(db);
		}
	}

	void showDayLabel(int position) {
		TrainDay day = trainDays.get(position);
		// Shows an empty label when the day or its name is null.
		dayLabel.setText(day == null ? "" : day.getDayName() == null ? "" : day.getDayName());
	}

	// loads the exercise reference ids of every day and the next free reference id
	void loadExerciseRefs(SQLiteDatabase db) {
		// In edit mode the reference ids of each day are read from the database. A new plan starts
		// every day with an empty map, so addExercises always finds a map for the day.
		if (isEditMode()) {
			for (TrainDay day : trainDays) {
				daySuperSetMap.put(day.getDayId(),
						WorkoutPlanDao.mapDayExerciseRefs(db, plan.getFid().intValue(), day.getDayId().intValue()));
			}
		} else {
			for (TrainDay day : trainDays) {
				daySuperSetMap.put(day.getDayId(), new HashMap<Integer, List<Integer>>());
			}
		}
		// Holds the current maximum, so the first id issued in addExercises is this value plus
		// one.
		nextFid = DbUtils.queryMax(db, TableNames.PLAN_REF_TABLE, "FID");
		fidMap = WorkoutPlanDao.mapExerciseRefs(db);
	}

	// drops an exercise from the current day and renumbers the remaining items
	void removeExercise(PlanExerciseDetail detail) {
		// Always works on the page shown in the pager, not on the day the item was loaded from.
		int page = viewPager.getCurrentItem();
		TrainDay day = trainDays.get(page);
		WorkoutPageAdapter adapter = dayAdapters.get(page);
		int dayId = day.getDayId();
		Map<Integer, List<Integer>> superIds = daySuperSetMap.get(dayId);
		Integer refId = detail.getRef().getExerRefId();
		List<Integer> refIds = superIds.get(detail.getExercise().getId());
		// refId is an Integer, so remove(Object) drops that value from the list, not the element
		// at that index.
		if (refIds != null && refIds.size() != 0) {
			refIds.remove(refId);
		}
		List<PlanExerciseDetail> pageExercises = adapter.getItems();
		if (detail.hasSecondOrder()) {
			// The group is looked up while the removed item is still in the list. A size of 2
			// therefore means exactly one partner remains.
			List<PlanExerciseDetail> group = ListUtils.getDetailsByOrder(detail.getOrder().intValue(), pageExercises);
			// A subOrder of 0 marks a standalone item, as addExercises also uses. For example, if
			// the group has subOrders 1 and 2 and 2 is removed, the item with 1 drops to 0.
			if (group.size() <= 2) {
				// the item left behind is no longer part of a super set
				int subOrder = detail.getSubOrder();
				for (PlanExerciseDetail member : group) {
					if (member.getSubOrder().intValue() != subOrder) {
						member.setSubOrder(0);
					}
				}
			} else {
				// Larger groups keep their subOrders; only the bounds are refreshed. For example,
				// removing subOrder 2 from 1, 2, 3 leaves the other members with min 1 and max 3.
				int subOrder = detail.getSubOrder();
				List<PlanExerciseDetail> remaining = new ArrayList<PlanExerciseDetail>();
				for (PlanExerciseDetail member : group) {
					if (member.getSubOrder().intValue() != subOrder) {
						remaining.add(member);
					}
				}
				if (remaining.size() > 0) {
					List<Integer> subOrders = new ArrayList<Integer>();
					for (PlanExerciseDetail member : remaining) {
						subOrders.add(member.getSubOrder());
					}
					Collections.sort(subOrders);
					int minSubOrder = subOrders.get(0);
					int maxSubOrder = subOrders.get(subOrders.size() - 1);
					for (PlanExerciseDetail member : remaining) {
						member.setMinSubOrder(minSubOrder);
						member.setMaxSubOrder(maxSubOrder);
					}
				}
			}
		} else {
			// For a standalone item, the groups ordered above it are collected and passed,
			// together with the removed order, to ListUtils.assignGroupOrders.
			List<List<PlanExerciseDetail>> laterGroups = ListUtils.groupByOrders(
					ListUtils.getOrdersAbove(detail.getOrder().intValue(), pageExercises), pageExercises);
			ListUtils.assignGroupOrders(detail.getOrder().intValue(), laterGroups);
		}
		// The item is removed only after the renumbering, because the group lookups above search
		// the list that still contains it.
		adapter.removeItem(detail);
		day.setFlag(PlanState.nextState(PlanState.STATE_FINISHED, day.getFlag()));
		if (logEnabled) {
			for (PlanExerciseDetail detail2 : adapter.getItems()) {
				Log.d(TAG,
						detail2.getExercise().getDisplayName() + "("
								+ detail2.getOrder() + ", "
								+ detail2.getSubOrder()
								+ ", refId: "
								+ detail2.getRef().getExerRefId()
								+ ")"
						);
			}
		}
	}

	// attaches the day pages to the pager and its indicator
	void setupPager(Integer page) {
		// The pager gets one page per day. The indicator and the label are set only when day lists
		// exist, and in that case page must not be null.
		pagerAdapter = new WorkoutPagerAdapter(this, this);
		viewPager.setAdapter(pagerAdapter);
		pageIndicator = (ImagePageIndicator) findViewById(R.id.circle_day_indicator);
		pageIndicator.setViewPager(viewPager);
		if (dayAdapters.size() > 0) {
			pageIndicator.setCurrentItem(page);
			showDayLabel(page.intValue());
		}
		pageIndicator.setOnPageChangeListener(new PageChangeListener2(this));
	}

	final boolean isEditMode() {
		return editStatus == 3;
	}
	
	/**
	 * Moves the checked items on the current page up by one slot. This swaps list positions and
	 * rewrites order and subOrder so they keep matching the new positions.
	 */
	private void moveExerciseUp() {
		boolean changed = false;
		int page = viewPager.getCurrentItem();
		WorkoutPageAdapter adapter = dayAdapters.get(page);
		List<PlanExerciseDetail> selectedExercises = adapter.getCheckedItems();
		List<PlanExerciseDetail> pageExercises = adapter.getItems();
		int selectedCount = selectedExercises.size();
		// With nothing checked, only the debug dump runs, and the day flag is left alone.
		if (selectedCount <= 0) {
			// no exercise selected, bail out
		} else if (selectedCount == 1) {
			PlanExerciseDetail selectedExercise = selectedExercises.get(0);
			int selectedIndex = pageExercises.indexOf(selectedExercise);
			int upperIndex = selectedIndex - 1;
			if (upperIndex >= 0) {
				PlanExerciseDetail upperExercise = pageExercises.get(upperIndex);
				int tempOrder = upperExercise.getOrder();
				// Within a super set, only a neighbour with the same order is swapped, and the two
				// items trade subOrders. At the top of the group nothing moves.
				if (selectedExercise.hasSecondOrder()) {
					// selected exercise is part of super set,
					// so should only swap subOrders
					if (!upperExercise.getOrder().equals(selectedExercise.getOrder())) {
						// the upper item belongs to another group, nothing is moved
					} else {
						int tempSubOrder = upperExercise.getSubOrder();
						upperExercise.setSubOrder(selectedExercise.getSubOrder());
						selectedExercise.setSubOrder(tempSubOrder);
						pageExercises.set(upperIndex, selectedExercise);
						pageExercises.set(selectedIndex, upperExercise);
						changed = true;
					}
				} else {
					if (upperExercise.hasSecondOrder()) {
						// move past every item of the upper group
						int lowerIndex = selectedIndex;
						// The selected item jumps over the whole upper group. For example, with
						// A(1) B(1) C(2) and C selected, the target index is 1-2+1=0. The swaps
						// give C A B, A and B take order 2, and C takes order 1.
						int targetGroupIndex = upperIndex - ListUtils.getDetailsByOrder(tempOrder, pageExercises).size() + 1;
						while (upperIndex >= targetGroupIndex) {
							PlanExerciseDetail upperGroupExercise = pageExercises.get(upperIndex);
							upperGroupExercise.setOrder(selectedExercise.getOrder());
							Collections.swap(pageExercises, lowerIndex, upperIndex);
							lowerIndex = upperIndex;
							--upperIndex;
						}
						selectedExercise.setOrder(tempOrder);
					} else {
						// if the upper element is not of a two-item group,
						// then just simply swaps the order
						pageExercises.set(upperIndex, selectedExercise);
						pageExercises.set(selectedIndex, upperExercise);
						// The two single items trade both places and orders. For example, A(1)
						// B(2) with B selected becomes B(1) A(2).
						upperExercise.setOrder(selectedExercise.getOrder());
						selectedExercise.setOrder(tempOrder);
					}
					changed = true;
				}
			}
		} else {
			// move two-item group
			int selectedTopOrder = selectedExercises.get(0).getOrder();
			List<PlanExerciseDetail> group = ListUtils.getDetailsByOrder(selectedTopOrder, pageExercises);
			int selectedIndex = pageExercises.indexOf(group.get(0));
			int upperIndex = selectedIndex - 1;
			if (upperIndex >= 0) {
				PlanExerciseDetail upperExercise = pageExercises.get(upperIndex);
				int tempOrder = upperExercise.getOrder();
				if (upperExercise.hasSecondOrder()) {
					// if the upper element is a two-item group
					// use the top as the swap target
					int upperTopIndex = upperIndex
									- ListUtils.getDetailsByOrder(tempOrder, pageExercises).size()
									+ 1;
					boolean first = true;
					// Each upper item bubbles through the whole selected block. For example, X(1)
					// Y(1) A(2) B(2) passes through A Y X B, A Y B X and A B Y X to end at A B X
					// Y. The selected items get order 1 on the first pass and X and Y get order 2.
					for (int index = upperTopIndex; index <= upperIndex; ++index) {
						PlanExerciseDetail upperGroupExercise = pageExercises
								.get(index);
						upperGroupExercise
								.setOrder(selectedTopOrder);
						int lowerIndex = index;
						for (int i = selectedIndex; i <= group.size() + selectedIndex - 1; ++i) {
							if (first) {
								pageExercises.get(i).setOrder(tempOrder);
							}
							Collections.swap(pageExercises, lowerIndex, i);
							lowerIndex = i;
						}
						first = false;
					}
					changed = true;
				} else {
					// if the upper element is an one-item group
					int endIndex = group.size() + selectedIndex - 1;
					int upperIndexPointer = upperIndex;
					// The single item above is swapped down through each selected item in turn.
					// For example, X(1) A(2) B(2) becomes A B X, with A and B at order 1 and X at
					// 2.
					for (int index = selectedIndex; index <= endIndex; ++index) {
						pageExercises.get(index).setOrder(tempOrder);
						Collections.swap(pageExercises, upperIndexPointer, index);
						upperIndexPointer = index;
					}
					upperExercise.setOrder(selectedTopOrder);
					changed = true;
				}
			}
		}
		if (changed) {
			adapter.notifyDataSetChanged();
			TrainDay day = trainDays.get(page);
			// Only a real move changes the day flag, so a blocked move does not cause updatePlan
			// to rewrite the day.
			day.setFlag(PlanState.nextState(PlanState.STATE_FINISHED, day.getFlag()));
		}
		if (logEnabled) {
			for (PlanExerciseDetail detail2 : adapter.getItems()) {
				Log.d(TAG,
						detail2.getExercise().getDisplayName() + "("
								+ detail2.getOrder() + ", "
								+ detail2.getSubOrder()
								+ ", refId: "
								+ detail2.getRef().getExerRefId()
								+ ")"
						);
			}
		}
	}

	/**
	 * Mirrors moveExerciseUp downwards. The same rules apply to single items, to members of a
	 * super set and to a checked group, with the bounds taken at the bottom.
	 */
	private void moveExerciseDown() {
		boolean changed = false;
		int page = viewPager.getCurrentItem();
		WorkoutPageAdapter adapter = dayAdapters.get(page);
		List<PlanExerciseDetail> selectedExercises = adapter.getCheckedItems();
		List<PlanExerciseDetail> pageExercises = adapter.getItems();
		int selectedCount = selectedExercises.size();
		if (selectedCount <= 0) {
			// no exercise selected, bail out
		} else if (selectedCount == 1) {
			PlanExerciseDetail selectedExercise = selectedExercises.get(0);
			int selectedIndex = pageExercises.indexOf(selectedExercise);
			int lowerIndex = selectedIndex + 1;
			if (lowerIndex < pageExercises.size()) {
				PlanExerciseDetail lowerExercise = pageExercises.get(lowerIndex);
				int tempOrder = lowerExercise.getOrder();
				if (selectedExercise.hasSecondOrder()) {
					// selected exercise is part of super set,
					// so should only swap subOrders
					if (!lowerExercise.getOrder().equals(selectedExercise.getOrder())) {
						// the lower item belongs to another group, nothing is moved
					} else {
						// only need to swap subOrder
						int tempSubOrder = lowerExercise.getSubOrder();
						lowerExercise.setSubOrder(selectedExercise.getSubOrder());
						selectedExercise.setSubOrder(tempSubOrder);
						pageExercises.set(lowerIndex, selectedExercise);
						pageExercises.set(selectedIndex, lowerExercise);
						changed = true;
					}
				} else {
					if (lowerExercise.hasSecondOrder()) {
						// if the lower element is a two-item group
						// move past every item of it
						int lowerBottomIndex = lowerIndex
										+ ListUtils.getDetailsByOrder(tempOrder, pageExercises).size() - 1;
						int lowerElemIndex = selectedIndex;
						// The selected item moves below every item of the lower group. For
						// example, S(1) X(2) Y(2) with S selected becomes X Y S, with X and Y at
						// order 1 and S at 2.
						for (int index = lowerIndex; index <= lowerBottomIndex; ++index) {
							PlanExerciseDetail lowerGroupExercise = pageExercises
									.get(index);
							lowerGroupExercise
									.setOrder(selectedExercise.getOrder());
							Collections.swap(pageExercises, lowerElemIndex, index);
							lowerElemIndex = index;
						}
						selectedExercise.setOrder(tempOrder);
					} else {
						// if the lower element is not of a two-item group,
						// then just simply swaps the order
						pageExercises.set(lowerIndex, selectedExercise);
						pageExercises.set(selectedIndex, lowerExercise);
						lowerExercise.setOrder(selectedExercise.getOrder());
						selectedExercise.setOrder(tempOrder);
					}
					changed = true;
				}
			}
		} else {
			// move two-item group
			int selectedTopOrder = selectedExercises.get(0).getOrder();
			List<PlanExerciseDetail> group = ListUtils.getDetailsByOrder(selectedTopOrder, pageExercises);
			// The group is located by its last item, so the lower neighbour is the item just below
			// the whole block.
			int selectedIndex = pageExercises.indexOf(group.get(group.size() - 1));
			int lowerIndex = selectedIndex + 1;
			if (lowerIndex < pageExercises.size()) {
				PlanExerciseDetail lowerExercise = pageExercises.get(lowerIndex);
				int tempOrder = lowerExercise.getOrder();
				if (lowerExercise.hasSecondOrder()) {
					// if the lower element is a two-item group
					// move past every item of it
					int lowerBottomIndex = lowerIndex
									+ ListUtils.getDetailsByOrder(tempOrder, pageExercises).size() - 1;
					int topElementIndex = selectedIndex - group.size() + 1;
					boolean first = true;
					// Each selected item bubbles past the whole lower group. For example, A(1)
					// B(1) X(2) Y(2) ends as X Y A B, with X and Y at order 1 and A and B at order
					// 2.
					for (int index = topElementIndex; index <= selectedIndex; ++index) {
						PlanExerciseDetail lowerGroupExercise = pageExercises
								.get(index);
						lowerGroupExercise
								.setOrder(tempOrder);
						int lowerElemIndex = index;
						for (int i = lowerIndex; i <= lowerBottomIndex; ++i) {
							if (first) {
								pageExercises.get(i).setOrder(selectedTopOrder);
							}
							Collections.swap(pageExercises, lowerElemIndex, i);
							lowerElemIndex = i;
						}
						first = false;
					}
					changed = true;
				} else {
					// if the lower element is an one-item group
					int topElementIndex = selectedIndex - group.size() + 1;
					int lowerElemIndex = lowerIndex;
					// Walks the group from the bottom, moving the single item below it to the top.
					// For example, A(1) B(1) X(2) becomes X A B, with X at order 1 and A and B at
					// 2.
					for (int index = selectedIndex; index >= topElementIndex; --index) {
						PlanExerciseDetail lowerGroupExercise = pageExercises
								.get(index);
						lowerGroupExercise.setOrder(tempOrder);
						Collections.swap(pageExercises, lowerElemIndex, index);
						lowerElemIndex = index;
					}
					lowerExercise.setOrder(selectedTopOrder);
					changed = true;
				}
			}
		}
		if (changed) {
			adapter.notifyDataSetChanged();
			TrainDay day = trainDays.get(page);
			day.setFlag(PlanState.nextState(PlanState.STATE_FINISHED, day.getFlag()));
		}
		if (logEnabled) {
			for (PlanExerciseDetail detail2 : adapter.getItems()) {
				Log.d(TAG,
						detail2.getExercise().getDisplayName() + "("
								+ detail2.getOrder() + ", "
								+ detail2.getSubOrder()
								+ ", refId: "
								+ detail2.getRef().getExerRefId()
								+ ")"
						);
			}
		}
	}

	/**
	 * Appends the chosen exercises to the end of the given page as standalone items with subOrder
	 * 0. Each one gets a reference id, and an empty list changes nothing, not even the day flag.
	 */
	private void addExercises(List<ExerciseBase> exercises, int page) {
		if (exercises.size() > 0) {
			WorkoutPageAdapter adapter = dayAdapters.get(page);
			List<Integer> lowerOrders = ListUtils.getOrdersAbove(0, adapter.getItems());
			
			// New items go after the highest existing order, taken as the last value from
			// getOrdersAbove. Example: existing orders 1, 2, 3 give 4, 5 and so on to the added
			// exercises.
			int maxLowerOrder = lowerOrders.size() == 0 ? 0
							: lowerOrders.get(lowerOrders.size() - 1);
			int dayId = trainDays.get(page).getDayId();
			Map<Integer, List<Integer>> superIds = daySuperSetMap.get(dayId);
			List<PlanExerciseDetail> currExercises = new ArrayList<PlanExerciseDetail>();
			for (ExerciseBase exercise : exercises) {
				++maxLowerOrder;
				Integer exerciseId = exercise.getId();
				// When PlanShareHelper.findDiffFid returns no id, a new one is issued. For
				// example, nextFid 40 and two such exercises give 41 and 42, and nextFid ends at
				// 42.
				Integer fid = PlanShareHelper.findDiffFid(exerciseId, superIds, fidMap);
				if (fid == null) {
					fid = nextFid + 1;
					nextFid = fid;
					fidMap.put(exerciseId, CommonUtils.appendToList(fid, fidMap.get(exerciseId)));
				}
				// The id is also recorded under the day and exercise, which lets removeExercise
				// find it and take it out again.
				superIds.put(exerciseId, CommonUtils.appendToList(fid, superIds.get(exerciseId)));
				PlanExerciseDetail currExercise = new PlanExerciseDetail();
				currExercise.setExercise(exercise);
				currExercise.setOrder(maxLowerOrder);
				currExercise.setSubOrder(0);
				PlanExerciseRef ref = new PlanExerciseRef();
				ref.setExerRefId(fid);
				currExercise.setRef(ref);
				currExercises.add(currExercise);
			}
			adapter.addAllItems(currExercises);
			TrainDay day = trainDays.get(page);
			day.setFlag(PlanState.nextState(PlanState.STATE_FINISHED, day.getFlag()));
			if (logEnabled) {
				for (PlanExerciseDetail detail : adapter.getItems()) {
					Log.d(TAG,
							detail.getExercise().getDisplayName() + "("
									+ detail.getOrder() + ", "
									+ detail.getSubOrder()
									+ ", refId: "
									+ detail.getRef().getExerRefId()
									+ ")"
							);
				}
			}
		}
	}

	// saves the plan as the current user, updating it in edit mode
	Integer savePlan() {
		String username = AppConfig.getInstance().getUser().getFid();
		String userAlias = AppConfig.getInstance().getUser().getFname();
		// The user's fid is used as the username. The result is null when the chosen writer caught
		// an exception.
		return isEditMode() ? updatePlan(username) : createPlan(username, userAlias);
	}

	void onPlanSaved() {
		closePlan(true);
		// The inherited closePlan runs before the home page is opened.
		ActivityUtils.startActivityWithExtras(this, HomePageActivity.class, false, null);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are not RESULT_OK are ignored. Request 100 comes from the exercise chooser
		// and request 106 from the super-set screen, matching the codes used in onClick.
		if (resultCode == Activity.RESULT_OK)  {
			if (requestCode == 100) {
				// This expects the result intent to carry extras.
				int[] selectedIds = data.getExtras().getIntArray("selectedIds");
				if (selectedIds != null) {
					SQLiteDatabase db = DbUtils.openDatabase();
					try {
						List<ExerciseBase> exercises = new ArrayList<ExerciseBase>();
						for (int value : selectedIds) {
							ExerciseBase exercise = WorkoutPlanDao.findExercise(db, value);
							// Exercises are looked up one by one and added in the order the
							// chooser returned, and all go to the page shown now.
							exercises.add(exercise);
						}
						addExercises(exercises, viewPager.getCurrentItem());
					} finally {
						DbUtils.closeDatabase(db);
					}
				}
			} else if (requestCode == 106){
				trainDays = data.getParcelableArrayListExtra("train_day_list");
				// The pages are reloaded from the returned days, starting at the returned page
				// index, which defaults to 0.
				Integer dayIndex = data.getIntExtra("daySuperSetEdit", 0);
				new LoadWorkoutPagesTask(this, this, dayIndex).execute();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Only a new plan that has at least one exercise asks for confirmation before closing.
		// Edit mode and a new plan with no exercises close at once.
		if (!isEditMode()) {
			if (ListUtils.anyCountPositive(new ArrayList<WorkoutPageAdapter>(dayAdapters))) {
				AlertDialog diag = new AlertDialog.Builder(this)
						.setTitle(getString(R.string.workout_edit_step2_holyshit))
						.setMessage(
								getString(R.string.workout_edit_step2_close_ask))
						.setPositiveButton(getString(R.string.dialog_button_yes),
								new FinishClickListener(this))
						.setNegativeButton(getString(R.string.dialog_button_cancel),
								null).create();
				diag.show();
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_header_close:
			onBackPressed();
			break;
		case R.id.back_header_save:
			// Saving with no exercises at all is refused. When some days are empty, the user
			// confirms through RetryClickListener; otherwise a fresh save task runs.
			if (!ListUtils.anyCountPositive(new ArrayList<WorkoutPageAdapter>(dayAdapters))) {
				new AlertDialog.Builder(this)
						.setTitle(getString(R.string.workout_save_fail))
						.setMessage(
								getString(R.string.workout_save_fail_unassigned))
						.setPositiveButton(getString(R.string.dialog_button_yes),
								null).show();
			} else if (!ListUtils.allCountsNonZero(new ArrayList<WorkoutPageAdapter>(dayAdapters))) {
				DialogUtils.showAlertDialog(
						WorkoutEditStep2Activity.this,
						AndroidUtils.getString(R.string.ok_save),
						AndroidUtils.getString(R.string.workout_save_fail_empty),
						AndroidUtils.getString(R.string.dialog_button_yes),
						AndroidUtils.getString(R.string.dialog_button_cancel), 
						new RetryClickListener(this));
			} else {
				saveTask = new SaveUserWorkoutTask(this, this);
				saveTask.execute();
			}
			break;
		case R.id.add:
			// With no day pages there is nothing to add to. Otherwise the chooser opens with
			// marker 258 under request 100.
			if (pagerAdapter.getCount() <= 0) {
				Toast.makeText(this, R.string.workout_no_day_msg,
						Toast.LENGTH_SHORT).show();
			} else {
				Intent i = new Intent(this, ExerciseChooseActivity.class);
				i.putExtra("comeFromActivity", 258);
				this.startActivityForResult(i, 100);
				this.overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			}
			break;

		case R.id.superset:
			// The super-set screen opens only when ListUtils.anyCountAboveOne reports true for the
			// day lists.
			if (!ListUtils.anyCountAboveOne(new ArrayList<WorkoutPageAdapter>(dayAdapters))) {
				new AlertDialog.Builder(this)
						.setTitle(getString(R.string.workout_save_fail))
						.setMessage(
								getString(R.string.workout_save_fail_not_batch))
						.setPositiveButton(getString(R.string.dialog_button_yes),
								null).show();
			} else {
				// Copies of each day's items are placed in the ShellApplication workout groups,
				// one list per day, so later edits on the super-set screen do not touch these
				// lists. onDestroy releases the groups.
				ShellApplication.getInstance().resetWorkoutGroups(dayAdapters.size());
				for (int i = 0; i < dayAdapters.size(); ++i) {
					List<PlanExerciseDetail> grouping = ShellApplication
							.getInstance().getWorkoutGroups().get(i);
					for (PlanExerciseDetail detail : dayAdapters.get(i).getItems()) {
						grouping.add(new PlanExerciseDetail(detail));
					}
				}
				//goto WorkoutEditCircleActivity
				Intent i =new Intent(this,WorkoutEditCircleActivity.class);
				i.putExtra("planName", plan.getFname());
				i.putExtra("daySuperSetEdit", viewPager.getCurrentItem());
				i.putParcelableArrayListExtra("train_day_list", trainDays);
				this.startActivityForResult(i, 106);
				this.overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			}

			break;
		case R.id.move_up:
			moveExerciseUp();
			break;
		case R.id.move_down:
			moveExerciseDown();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view must be set before any findViewById call. The intent must carry a
		// "workout" plan, because its name is read at once.
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.workout_edit_then_confirm_then_save);
		// add title
		ViewHelper.setHeader(this, -1, true, R.drawable.back_header_bg);

		trainDays = this.getIntent().getParcelableArrayListExtra(
				"train_day_list");
		editStatus = this.getIntent().getIntExtra("planEditStatsus", 1);
		plan = (TFitnessPlan) this.getIntent().getSerializableExtra("workout");
		((TextView) findViewById(R.id.textview_title)).setText(plan.getFname());
		
		viewPager = (ViewPager) findViewById(R.id.exercise_info_pager);
		dayLabel = (TextView) findViewById(R.id.day_name_text);
		
		findViewById(R.id.back_header_close).setOnClickListener(this);
		findViewById(R.id.back_header_save).setOnClickListener(this);
		// add
		((Button) findViewById(R.id.add)).setOnClickListener(this);
		// merge
		((Button) findViewById(R.id.superset)).setOnClickListener(this);
		// move up
		moveUpButton = (ImageButton) findViewById(R.id.move_up);
		moveUpButton.setOnClickListener(this);
		// move down
		moveDownButton = (ImageButton) findViewById(R.id.move_down);
		moveDownButton.setOnClickListener(this);
		
		// The pages load asynchronously starting at page 0. The save task is created here too, so
		// onDestroy has a task to check even if no save was started.
		new LoadWorkoutPagesTask(this, this, 0).execute();
		saveTask = new SaveUserWorkoutTask(this, this);
	}

	@Override
	protected void onDestroy() {
		// A save still running when the screen is destroyed is cancelled before the shared workout
		// groups are released.
		if (saveTask != null && saveTask.getStatus() != AsyncTask.Status.FINISHED) {
			saveTask.cancel(true);
		}
		ShellApplication.getInstance().releaseWorkoutGroups();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Records in ShellApplication that the app went to the background.
		ShellApplication.markBackground();
		com.b.a.a.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Records in ShellApplication that the app is in the foreground again.
		ShellApplication.markForeground();
		com.b.a.a.b(this);
	}

}
