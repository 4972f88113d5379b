/*
 * Derives a workout plan's run status from its train days and scheduled dates, and formats that
 * status and date ranges for display. It also builds schedule date lists and shifts a whole plan
 * by whole cycles inside one database transaction. The label strings are read from resources once,
 * when the class loads. Methods that take an SQLiteDatabase leave closing it to the caller.
 */
package com.telnovia.mobile.android.app.workout;

import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.text.SpannableStringBuilder;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.app.workout.suite.vo.ScheduleEntry;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Static helpers for workout schedules: plan status, status labels,
 * schedule date lists and rescheduling a plan in one transaction.
 */
public final class ScheduleHelper {
    public static final String[] statusLabels;
    public static final String dialogTitle;
    public static final String dateFormat;
    public static final String messagePrefix;
    public static final String emptyMessage;

    static {
        statusLabels = AndroidUtils.getStringArray(R.array.workout_status);
        dialogTitle = AndroidUtils.getString(R.string.workout_reschedule_title);
        dateFormat = AndroidUtils.getString(R.string.date_format);
        messagePrefix = AndroidUtils.getString(R.string.workout_reschedule_message_prefix);
        emptyMessage = AndroidUtils.getString(R.string.workout_empty);
    }

    public static int statusIconRes(WorkoutProfile status) {
        switch (status) {
            case RUNNING:
                return R.drawable.plan_status_running;
            case IDLE:
                return R.drawable.plan_status_idle;
            default:
                return R.drawable.plan_status_unused;
        }
    }

    /**
     * Status is decided in this order. A single-day plan with a non-positive period and a negative
     * day order is RUNNING. Missing days or schedule, or a count mismatch between them, is UNUSED.
     * A today between the earliest and latest scheduled dates, both inclusive, is RUNNING. Outside
     * that range the plan is IDLE if the database has a finished record for it, and UNUSED
     * otherwise.
     */
    public static WorkoutProfile resolveStatus(
            SQLiteDatabase db, Integer planId,
            List<TrainDay> days, List<ScheduleEntry> schedule) {
        TFitnessPlan plan = WorkoutPlanDao.findPlan(db, planId);
        Integer periodPerCircle = plan == null ? null : plan.getFperiodPerCircle();
        if (isSingleUnstartedDay(periodPerCircle, days)) {
            return WorkoutProfile.RUNNING;
        }
        if (days == null || days.size() == 0
                || schedule == null || schedule.size() == 0
                || days.size() != schedule.size()) {
            return WorkoutProfile.UNUSED;
        }

        boolean expired;
        if (schedule != null && schedule.size() != 0) {
            List<Date> scheduledDates = new ArrayList<Date>();
            for (ScheduleEntry s : schedule) {
                scheduledDates.add(s.getDate());
            }
            Collections.sort(scheduledDates);
            // Today is cut to the start of the day before comparing, so a date stored at the start
            // of today falls inside the range.
            Date today = CommonUtils.startOfDay(new Date());
            expired = !(today.compareTo(scheduledDates.get(0)) >= 0
                    && today.compareTo(scheduledDates.get(scheduledDates.size() - 1)) <= 0);
        } else {
            expired = true;
        }

        if (expired) {
            if (WorkoutPlanDao.hasFinishedPlan(db, planId.intValue())) {
                return WorkoutProfile.IDLE;
            }
            return WorkoutProfile.UNUSED;
        }

        return WorkoutProfile.RUNNING;
    }

    /**
     * Builds "name (label)" with the label parsed as HTML, so markup in the workout_status strings
     * becomes styling. RUNNING uses entry 0, IDLE entry 1, and every other status entry 2, so the
     * array needs at least three entries.
     */
    public static CharSequence formatStatusLabel(String name, WorkoutProfile status) {
        SpannableStringBuilder sb = SpannableStringBuilder.valueOf(name);
        sb.append(" (");
        String statusKey;
        switch (status) {
            case RUNNING:
                statusKey = statusLabels[0];
                break;
            case IDLE:
                statusKey = statusLabels[1];
                break;
            case UNUSED:
                statusKey = statusLabels[2];
                break;
            default:
                statusKey = statusLabels[2];
                break;
        }
        sb.append(Html.fromHtml(statusKey));
        sb.append(")");
        return sb;
    }

    /**
     * Returns daysPerCircle consecutive dates starting at startDate; a count of 3 gives start,
     * start plus one day and start plus two days. The start date is added before the loop, so a
     * count of 0 or 1 still yields one date.
     */
    public static List<Date> datesFromStart(Date startDate, int daysPerCircle) {
        List<Date> dates = new ArrayList<Date>();
        dates.add(startDate);
        Calendar cal = Calendar.getInstance();
        for (int i = 1; i < daysPerCircle; ++i) {
            cal.clear();
            cal.setTime(startDate);
            cal.add(Calendar.DATE, i);
            dates.add(cal.getTime());
        }
        return dates;
    }

    /**
     * Day numbers are 1-based offsets from startDate: day 1 maps to startDate and day 3 to two
     * days later. Input order and duplicates are kept.
     */
    public static List<Date> datesForDayNumbers(Date startDate, List<Integer> dayNumbers) {
        List<Date> dates = new ArrayList<Date>();
        for (Integer dayNum : dayNumbers) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            cal.add(Calendar.DATE, dayNum.intValue() - 1);
            dates.add(cal.getTime());
        }
        return dates;
    }

    public static List<Integer> dayNumbers(List<TrainDay> days) {
        List<Integer> nums = new ArrayList<Integer>();
        if (days != null && days.size() > 0) {
            for (TrainDay d : days) {
                nums.add(d.getDayOrder());
            }
            return nums;
        } else {
            return nums;
        }
    }

    /**
     * Keeps scheduled dates from the start of startDate's day up to endDate, both inclusive.
     * endDate is not truncated, so its time of day still counts.
     */
    public static List<Date> datesInRange(List<ScheduleEntry> schedule, Date startDate, Date endDate) {
        List<Date> dates = new ArrayList<Date>();
        if (schedule == null || schedule.size() == 0) {
            return dates;
        }
        Date startBound = CommonUtils.startOfDay(startDate);
        for (ScheduleEntry s : schedule) {
            Date d = s.getDate();
            if (d.compareTo(startBound) >= 0 && d.compareTo(endDate) <= 0) {
                dates.add(d);
            }
        }
        return dates;
    }

    /**
     * Moves the plan start and every scheduled day by the same whole number of cycles, so each day
     * keeps its place within the cycle. Only the transaction is ended here; db stays open for the
     * caller.
     */
    public static void reschedulePlan(
            SQLiteDatabase db, TFitnessPlan plan,
            List<TrainDay> days, List<Date> originalStartDates) {
        String userId = AppConfig.getInstance().getUser().getFid();
        Date planStartDate = plan.getFstartDate();
        long now = System.currentTimeMillis();
        // Example: a period of 7 with the last listed date exactly 10 days ago gives (10 / 7 + 1)
        // * 7 = 14, which moves that day to 4 days from now. Integer division drops partial days,
        // and a period of 0 throws ArithmeticException.
        int cycleDays = plan.getFperiodPerCircle().intValue();
        // shift by enough whole cycles to move the last scheduled day past today
        int offset = ((int) ((now - originalStartDates.get(originalStartDates.size() - 1).getTime()) / 86400000L)
                / cycleDays + 1) * cycleDays;
        plan.setFstartDate(addDays(planStartDate, offset));

        db.beginTransaction();
        try {
            WorkoutPlanDao.updatePlanInfo(db, userId, plan);
            List<ScheduleEntry> newSchedule = new ArrayList<ScheduleEntry>();

            // days and originalStartDates are read by the same index, so they must line up one to
            // one.
            for (int i = 0; i < days.size(); ++i) {
                TrainDay day = days.get(i);
                Date oldDate = originalStartDates.get(i);
                newSchedule.add(
                        new ScheduleEntry(plan.getFid(), day.getDayId(),
                                addDays(oldDate, offset), plan.getFguid()));
            }

            // Only entries whose date changed are written, but the share version is bumped on
            // every call.
            for (int i = 0; i < newSchedule.size(); ++i) {
                if (!newSchedule.get(i).getDate().equals(originalStartDates.get(i))) {
                    WorkoutPlanDao.updateScheduleDate(db, userId, newSchedule.get(i));
                }
            }
            WorkoutPlanDao.bumpShareVersion(db, userId, plan.getFguid());

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * True only for a non-null period of zero or less, exactly one day, and a negative order on
     * that day.
     */
    public static boolean isSingleUnstartedDay(Integer periodPerCircle, List<TrainDay> days) {
        if (periodPerCircle == null || periodPerCircle.intValue() > 0) {
            return false;
        } else if (days == null || days.size() != 1) {
            return false;
        }
        return days.get(0).getDayOrder().intValue() < 0;
    }

    private static Date addDays(Date base, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(base);
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }

    /**
     * An empty or missing schedule counts as expired; otherwise the dates are sorted and the
     * latest one decides.
     */
    public static boolean isExpired(List<ScheduleEntry> schedule) {
        if (schedule == null || schedule.size() == 0) {
            return true;
        }
        List<Date> scheduledDates = new ArrayList<Date>();
        for (ScheduleEntry s : schedule) {
            scheduledDates.add(s.getDate());
        }
        Collections.sort(scheduledDates);
        return isLastDayPassed(scheduledDates);
    }

    /**
     * Expects a non-empty list sorted ascending. The start of today must be strictly after the
     * last date, so a last date at the start of today has not yet passed.
     */
    public static boolean isLastDayPassed(List<Date> allDates) {
        Date today = CommonUtils.startOfDay(new Date());
        return today.compareTo(allDates.get(allDates.size() - 1)) > 0;
    }

    /**
     * Returns null for a null or empty list, and the prefix plus one date for a single entry.
     * Otherwise it uses the first and last entries by list position, so the caller must sort the
     * list to get a true range.
     */
    public static String formatDateRange(List<Date> dates) {
        String result = null;
        if (dates != null && dates.size() != 0) {
            StringBuffer buf = new StringBuffer(AndroidUtils.getString(R.string.workout_date_range_prefix));
            if (dates.size() == 1) {
                buf.append(CommonUtils.formatDate(dates.get(0), "yyyy-MM-dd"));
            } else {
                buf.append(String.format(AndroidUtils.getString(R.string.date_range_format),
                        CommonUtils.formatDate(dates.get(0), "yyyy-MM-dd"),
                        CommonUtils.formatDate(dates.get(dates.size() - 1), "yyyy-MM-dd")));
            }
            result = buf.toString();
        }
        return result;
    }
}
