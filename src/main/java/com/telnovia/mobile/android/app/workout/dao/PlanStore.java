/*
 * Reads and writes workout plans and friend/follower lists in the local SQLite database.
 * loadPlanModel reads one plan and its days, schedules, exercise refs, details and per-set values
 * for the current user, and assembles them into a PlanModel. savePlanTotal goes the other way for
 * a downloaded plan. Inside one transaction it gives every row a fresh local FID, taken from each
 * table's current maximum, and remaps the incoming detail rows onto those FIDs. Share records link
 * a plan guid to its creator, and canModifyPlan uses them to decide whether the plan may be
 * changed. Methods that take no database handle open and close their own through DbUtils; methods
 * given a db leave its lifecycle to the caller.
 */
package com.telnovia.mobile.android.app.workout.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telnovia.as.pshare.vo.PlanModel;
import com.telnovia.as.pshare.vo.PlanTotalModel;
import com.telnovia.as.pshare.vo.TFitPDay;
import com.telnovia.as.pshare.vo.TFitPDayId;
import com.telnovia.as.pshare.vo.TFitPDetail;
import com.telnovia.as.pshare.vo.TFitPDetailId;
import com.telnovia.as.pshare.vo.TFitPRef;
import com.telnovia.as.pshare.vo.TFitPRefId;
import com.telnovia.as.pshare.vo.TFitPRpv;
import com.telnovia.as.pshare.vo.TFitPRpvId;
import com.telnovia.as.pshare.vo.TFitShareRef;
import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.as.pshare.vo.TPlanSchedue;
import com.telnovia.as.pshare.vo.TPlanSchedueId;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.app.pshare.PlanShareHelper;
import com.telnovia.mobile.android.app.pshare.UserLite;
import com.telnovia.mobile.android.common.util.DateUtils;
import com.telnovia.mobile.android.common.util.TableNames;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <code>PlanStore</code> 提供处理训练计划的常用方法.
 */
public final class PlanStore {

    private PlanStore() {
    }

    private static PlanStore ourInstance = new PlanStore();

    /**
     * 按planId查询<code>PlanModel</code>
     *
     * @param planId 计划ID
     * @return model
     */
    public static PlanModel loadPlanModel(Integer planId) {
        PlanModel model = null;
        // One handle serves all six queries. The finally block closes it on every exit, including
        // the early null return when no plan matches.
        SQLiteDatabase db = DbUtils.openDatabase();
        try {
            final TFitnessPlan plan = queryPlan(db, planId);
            // A missing plan, or one whose FFlag is 1, yields null before any child table is
            // queried.
            if (plan == null) return null;
            // The child queries filter on the logged-in user's Fid from AppConfig, not on the
            // plan's own FAcount.
            final List<TFitPDay> dayList = queryPlanDays(db, planId);
            final List<TPlanSchedue> schedueList = queryPlanSchedules(db, planId);
            final List<TFitPRef> refList = queryPlanRefs(db, planId);
            final List<TFitPDetail> detailList = queryPlanDetails(db, planId);
            final List<TFitPRpv> rpvList = queryPlanRpvs(db, planId);

            model = new PlanModel();
            model.setPlan(plan);
            model.setDayList(dayList);
            model.setSchedueList(schedueList);
            model.setRefList(refList);
            model.setRpvList(rpvList);
            model.setDetailList(detailList);
        } finally {
            DbUtils.closeDatabase(db);
        }

        return model;
    }

    /**
     * 从<code>SQLiteDatabase</code>中得到一份新的{@link com.telnovia.as.pshare.vo.TFitShareRef},该方法<b>不启动</b>全局事务
     *
     * @param acount 账户
     * @param guid   计划的guid
     * @return 分享记录，不存在时为null
     */
    public static TFitShareRef queryShareRef(SQLiteDatabase db, final String acount, final String guid) {
        TFitShareRef ref = null;
        // A null guid returns null without querying the database.
        if (guid != null) {
            Cursor csr = null;
            try {
                csr = db.rawQuery("select createID, createName, FVersion from t_fit_share_ref where FAcount = ? and FGUID = ?", new String[]{acount, guid});
                // Only the first matching row is used, even if the account/guid pair occurs more
                // than once.
                if (csr.moveToNext()) {
                    ref = new TFitShareRef(guid, acount, csr.getString(0), csr.getString(1), csr.getInt(2));
                }
            } finally {
                DbUtils.closeCursor(csr);
            }
        }
        return ref;
    }

    private static List<TFitPDetail> queryPlanDetails(final SQLiteDatabase db, final Integer planId) {
        final List<TFitPDetail> detailList = new ArrayList<>();
        Cursor csr = null;
        try {
            // Ordering by FDayID keeps the details of one day together. savePlanTotal depends on
            // this, because it starts a new per-day ref map whenever the day changes between
            // consecutive details.
            csr = db.rawQuery("select FGUID, FPlanID, FDayID, FExerRefID, FAcount, FExerciseOrder, FExerSecOrder, FExerciseProps, FVersion from  T_Fit_P_Detail2 where FAcount = ? and FPlanID = ? order by FDayID, FExerciseOrder, FExerSecOrder",
                    new String[]{AppConfig.getInstance().getUser().getFid(), String.valueOf(planId)});
            while (csr.moveToNext()) {
                final TFitPDetailId detailId = new TFitPDetailId(csr.getString(0),
                        csr.getInt(1),
                        csr.getInt(2),
                        csr.getInt(3));
                // Columns 4 to 8 map to FAcount, exercise order, secondary order, props group FID
                // and version, in that order.
                final TFitPDetail detail = new TFitPDetail(detailId, csr.getString(4),
                        csr.getInt(5), csr.getInt(6), csr.getInt(7), csr.getInt(8));
                detailList.add(detail);
            }
            return detailList;
        } finally {
            DbUtils.closeCursor(csr);
        }
    }

    /**
     * 得到好友<code>List</code>
     *
     * @param account 账户id
     * @return 用户轻量化信息列表(id,account,name)
     */
    public static List<UserLite> getFriends(final String account) {
        return queryUsers(TableNames.FRIENDS_TABLE, account);
    }

    /**
     * 保存分享记录，{@linkplain #savePlanTotal(com.telnovia.as.pshare.vo.PlanTotalModel, String) savePlanTotal}中使用
     *
     * @param db     SQLiteDatabase
     * @param acount 账户
     * @param ref    share
     */
    public static void insertShareRef(SQLiteDatabase db, final String acount, TFitShareRef ref) {
        // A null ref is skipped silently. The insert runs in whatever transaction the caller
        // holds, and its result is not checked.
        if (ref != null) {
            ContentValues values = new ContentValues();
            values.put("FAcount", acount);
            values.put("FGUID", ref.getFguid());
            values.put("createID", ref.getCreateId());
            values.put("createName", ref.getCreateName());
            values.put("FVersion", ref.getFversion());
            db.insert(TableNames.SHARE_REF_TABLE, null, values);
        }
    }

    /**
     * Every row of the group is stored under the same local FID passed in, while FGUID, set order
     * and prop are copied from the source rows. A null list inserts nothing.
     */
    private static void insertPlanRpvs(SQLiteDatabase db, final String acount, List<TFitPRpv> rpvList, Integer fid) {
        if (rpvList != null) {
            for (TFitPRpv rpv : rpvList) {
                ContentValues rpvVal = new ContentValues();
                rpvVal.put("FAcount", acount);
                rpvVal.put("FGUID", rpv.getId().getFguid());
                rpvVal.put("FID", fid);
                rpvVal.put("FSetOrder", rpv.getId().getFsetOrder());
                rpvVal.put("FProp", rpv.getId().getFprop());
                rpvVal.put("FValue", rpv.getFvalue());
                db.insert(TableNames.PLAN_RPV_TABLE, null, rpvVal);
            }
        }
    }

    /**
     * <p>保存从服务器获取到的计划到手机数据库中，<b>该方法启动全局事务</b>.</p>
     * <p/>本方法会顺便保存分享主表，用于判定{@linkplain #canModifyPlan(android.database.sqlite.SQLiteDatabase, com.telnovia.as.pshare.vo.TFitnessPlan) 是否可以修改}计划。
     *
     * @param total 从服务器下载的一份计划
     */
    public static void savePlanTotal(final PlanTotalModel total, final String acount) {
        // Without a share ref nothing is stored and no database is opened. A null model only
        // produces an empty committed transaction, since the share ref is written inside the model
        // branch.
        if (total == null || total.getRef() == null) return;

        SQLiteDatabase db = DbUtils.openDatabase();
        // All inserts below commit together. Any exception skips setTransactionSuccessful, so
        // endTransaction rolls everything back.
        db.beginTransaction();
        try {
            PlanModel model = total.getModel();
            TFitShareRef ref = total.getRef();
            if (model != null && db != null) {
                // insert plan
                String user = AppConfig.getInstance().getUser().getFid();
                // The new plan takes the next FID after the current maximum; for example, if the
                // largest plan FID is 7, this plan gets 8.
                Integer fid = DbUtils.queryMax(db, TableNames.PLAN_TABLE, "FID");
                fid += 1;
                // The user Fid becomes the row account, and acount is passed through to the plan
                // insert separately.
                WorkoutPlanDao.insertPlan(db, user, fid, model.getPlan(), acount);

                List<TFitPDay> days = model.getDayList();
                List<TPlanSchedue> schedues = model.getSchedueList();
                List<TFitPRpv> rpvs = model.getRpvList();
                List<TFitPRef> refs = model.getRefList();
                List<TFitPDetail> details = model.getDetailList();

                // These counters start at each child table's current maximum and are incremented
                // before every use, so each new row gets maximum plus one, plus one, and so on.
                Integer secondaryKey1 = DbUtils.queryMax(db, TableNames.PLAN_RPV_TABLE, "FID");
                Integer secondaryKey2 = DbUtils.queryMax(db, TableNames.PLAN_DAY_TABLE, "FID");
                Integer secondaryKey3 = DbUtils.queryMax(db, TableNames.PLAN_REF_TABLE, "FID");

                // Maps a source props group FID to its new local FID, so details that share one
                // group store its value rows only once.
                Map<Integer, Integer> rpvSrRpv = new HashMap<Integer, Integer>();
                // Maps a source day FID to its new local day FID, so a day and its schedule are
                // inserted only the first time the day appears.
                Map<Integer, Integer> dSrDay = new HashMap<Integer, Integer>();
                // Lists, per exercise id, the local ref FIDs already in the database. The loop
                // adds every ref it creates, so later details can consider them too.
                Map<Integer, List<Integer>> rpSR = WorkoutPlanDao.mapExerciseRefs(db);
                // Starting at -1 makes the first detail open a new per-day map, unless its day FID
                // happens to be -1.
                Integer lastFitDayFid = -1;

                // exercise refs used within the current day
                Map<Integer, List<Integer>> acDSR = null;
                String planGuid = model.getPlan().getFguid();
                for (TFitPDetail detail : details) {
                    final Integer fspFid = detail.getFexerciseProps();
                    Integer fspId = null;
                    if (fspFid != null) {
                        // TFitPRpv
                        if (rpvSrRpv.containsKey(fspFid))
                            fspId = rpvSrRpv.get(fspFid);
                        else {
                            // Worked example: if the largest rpv FID is 10 and the first detail
                            // uses source group 3, its rows are stored as FID 11. A later detail
                            // with group 3 reuses 11 from the map.
                            secondaryKey1 += 1;
                            fspId = secondaryKey1;
                            insertPlanRpvs(db, user, PlanShareHelper.getSortedRpvsByFid(fspFid, rpvs), fspId);
                            rpvSrRpv.put(fspFid, fspId);
                        }
                    }

                    // TFitPDay
                    final Integer dayFid = detail.getId().getFdayId();
                    Integer dayId = null;
                    // The local day id is reserved and recorded even when no matching day row is
                    // found, so the details still point at that id.
                    if (!dSrDay.containsKey(dayFid)) {
                        // day primary key
                        secondaryKey2 += 1;
                        dayId = secondaryKey2;
                        TFitPDay day = PlanShareHelper.findDayByFid(dayFid, days);
                        //day store
                        if (day != null) {
                            ContentValues dayVal = new ContentValues();
                            dayVal.put("FAcount", user);
                            dayVal.put("FGUID", day.getId().getFguid());
                            dayVal.put("FID", dayId);
                            dayVal.put("FOrder", day.getId().getForder());
                            dayVal.put("FName", day.getFname());
                            dayVal.put("FName_l1", day.getFnameL1());
                            dayVal.put("FName_l2", day.getFnameL2());
                            dayVal.put("FFlag", day.getFflag());
                            dayVal.put("FVersion", day.getFversion());
                            dayVal.put("FDesginDesc", day.getFdesginDesc());
                            db.insert(TableNames.PLAN_DAY_TABLE, null, dayVal);
                        }

                        // schedule store
                        TPlanSchedue schedue = PlanShareHelper.findScheduleByDayId(dayFid, schedues);
                        if (schedue != null) {
                            final ContentValues scheduleValues = new ContentValues();
                            scheduleValues.put("FAcount", user);
                            scheduleValues.put("FGUID", schedue.getId().getFguid());
                            scheduleValues.put("FDayId", dayId);
                            scheduleValues.put("FDate", CommonUtils.formatDate(schedue.getFdate(), "yyyy-MM-dd"));
                            scheduleValues.put("FPlanId", fid);
                            db.insert(TableNames.PLAN_SCHEDULE_TABLE, null, scheduleValues);
                        }
                        dSrDay.put(dayFid, dayId);
                    } else {
                        dayId = dSrDay.get(dayFid);
                    }

                    //TFitPRef
                    //new day, new acDSR
                    if (dayFid == null ? lastFitDayFid != null : !dayFid.equals(lastFitDayFid)) {
                        acDSR = new HashMap<>();
                        lastFitDayFid = dayFid;
                    }

                    final Integer det2Fid = detail.getId().getFexerRefId();
                    Integer exerFid = PlanShareHelper.findFexerIdByFid(det2Fid, refs);
                    // Whenever the helper returns no reusable local ref FID for this exercise, a
                    // new ref row is created below.
                    Integer miniRefId = PlanShareHelper.findDiffFid(exerFid, acDSR, rpSR);
                    if (miniRefId == null) {
                        secondaryKey3 += 1;
                        miniRefId = secondaryKey3;
                        // refStore
                        if (miniRefId != null && exerFid != null) {
                            final ContentValues values = new ContentValues();
                            values.put("FAcount", user);
                            values.put("FID", miniRefId);
                            values.put("FExerID", exerFid);
                            db.insert(TableNames.PLAN_REF_TABLE, null, values);
                        }
                        // Records the new ref under its exercise so later details and days can
                        // find it.
                        rpSR.put(exerFid, CommonUtils.appendToList(miniRefId, rpSR.get(exerFid)));
                    }
                    // Reused and new refs alike are marked as used in the current day, and that
                    // per-day record goes to the helper on each following detail.
                    acDSR.put(exerFid, CommonUtils.appendToList(miniRefId, acDSR.get(exerFid)));

                    //TFitPDetail
                    Integer fid1 = fid, fexerciseOrder = detail.getFexerciseOrder(), fexerSecOrder = detail.getFexerSecOrder();
                    // A detail row is written only when plan, day and ref ids exist. fspId may be
                    // null, which leaves FExerciseProps empty.
                    if (fid1 != null && dayId != null && miniRefId != null) {
                        final ContentValues values = new ContentValues();
                        values.put("FAcount", user);
                        // Every stored detail carries the plan's guid, not the guid from the
                        // detail's own id.
                        values.put("FGUID", planGuid);
                        values.put("FPlanID", fid1);
                        values.put("FDayID", dayId);
                        values.put("FExerRefID", miniRefId);
                        values.put("FExerciseOrder", fexerciseOrder);
                        values.put("FExerSecOrder", fexerSecOrder);
                        values.put("FExerciseProps", fspId);
                        db.insert(TableNames.PLAN_DETAIL_TABLE, null, values);
                    }
                }

                // The share record is written last, under the user Fid. canModifyPlan later reads
                // it to find the plan's creator.
                insertShareRef(db, user, ref);
            }
            // Reached only if every insert above completed without throwing, which lets
            // endTransaction commit.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            DbUtils.closeDatabase(db);
        }
    }

    /**
     * 判断权限是否可以修改，通过分享记录的创建者来区别计划的所属人。
     *
     * @param db     SQLiteDatabase
     * @param plan   被修改对象
     * @return 能否修改
     */
    public static boolean canModifyPlan(SQLiteDatabase db, TFitnessPlan plan) {
        // Looks up the share record by the plan's own account and guid.
        TFitShareRef shareRef = queryShareRef(db, plan.getFacount(), plan.getFguid());
        // No share record means the plan is treated as local and may be modified. Otherwise the
        // creator id must equal the plan's account; for example, account u1 with creator u2 gives
        // false.
        return shareRef == null ? true : StringUtils.isEqual(shareRef.getCreateId(), plan.getFacount());
    }

    public static boolean removeFriend(final String owerId, final String friendId) {
        return deleteFriendRow(TableNames.FRIENDS_TABLE, owerId, friendId);
    }

    private static boolean deleteFriendRow(final String table, final String owerId, final String friendId) {
        // Returns true only when at least one row was deleted. A missing pair gives false, and a
        // RuntimeException is printed and also gives false, while finally still closes the
        // database.
        boolean result = true;
        SQLiteDatabase db = DbUtils.openDatabase();
        try {
            StringBuilder where = new StringBuilder();
            where.append("FOwerId = ? and ").append("FFriendsId = ?");
            int affect = db.delete(table, where.toString(), new String[]{owerId, friendId});
            if (affect <= 0) result = false;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        } finally {
            DbUtils.closeDatabase(db);
        }
        return result;
    }

    public static boolean addFriend(final String owerId, final String friendsId, final String friendAcount, final String friendName) {
        return insertFriendRow(TableNames.FRIENDS_TABLE, owerId, friendsId, friendAcount, friendName);
    }

    private static boolean insertFriendRow(final String table, final String owerId, final String friendsId, final String friendAcount, final String friendName) {
        boolean result = false;
        SQLiteDatabase db = DbUtils.openDatabase();
        try {
            final ContentValues values = new ContentValues();
            values.put("FOwerId", owerId);
            values.put("FFriendsId", friendsId);
            values.put("FFriendAcount", friendAcount);
            values.put("FFriendName", friendName);
            long affect = db.insert(table, null, values);
            // SQLiteDatabase.insert returns -1 when the row cannot be inserted, so only a real row
            // id counts as success.
            if (affect != -1) result = true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Returns false after printing the exception, because result is still false when
            // insert throws.
            return result;
        } finally {
            DbUtils.closeDatabase(db);
        }
        return result;
    }

    private static List<TFitPRef> queryPlanRefs(SQLiteDatabase db, final Integer planId) {
        final List<TFitPRef> refList = new ArrayList<>();
        Cursor csr = null;
        try {
            // The join with the plan's details returns only refs the plan uses, once per ref FID
            // and ordered by FID. The guid comes from a joined detail row.
            csr = db.rawQuery("select distinct(b.FID), b.FAcount, b.FExerID, a.FGUID from  t_fit_p_detail2 a, T_Fit_P_Ref2 b where a.FAcount = b.FAcount and a.FExerRefID = b.FID and b.FAcount = ? and a.FPlanID=? order by b.FID",
                    new String[]{AppConfig.getInstance().getUser().getFid(), String.valueOf(planId)});
            while (csr.moveToNext()) {
                // The id is built from the guid (column 3) and ref FID (column 0), followed by
                // account and exercise id.
                final TFitPRef ref = new TFitPRef(new TFitPRefId(csr.getString(3), csr.getInt(0)), csr.getString(1), csr.getInt(2));
                refList.add(ref);
            }
            return refList;
        } finally {
            DbUtils.closeCursor(csr);
        }
    }

    public static List<UserLite> getFollowers(final String account) {
        return queryUsers(TableNames.RECEIVE_FRIENDS_TABLE, account);
    }

    public static boolean removeFollower(final String owerId, final String followerId) {
        return deleteFriendRow(TableNames.RECEIVE_FRIENDS_TABLE, owerId, followerId);
    }

    public static boolean addFollower(final String owerId, final String followerId, final String followerAcount, final String followerName) {
        return insertFriendRow(TableNames.RECEIVE_FRIENDS_TABLE, owerId, followerId, followerAcount, followerName);
    }

    private static List<TFitPRpv> queryPlanRpvs(SQLiteDatabase db, final Integer planId) {
        final List<TFitPRpv> rpvList = new ArrayList<>();
        Cursor csr = null;
        try {
            // The join follows each detail's props group, and grouping by FID, set order and prop
            // collapses the duplicates that arise when several details share one group.
            csr = db.rawQuery("select b.FGUID, b.FID, b.FSetOrder, b.FProp, b.FAcount, b.FValue from t_fit_p_detail2 a, t_fit_p_rpv2 b where a.FAcount = b.FAcount and a.FExerciseProps = b.Fid and b.FAcount = ? and a.FPlanID = ? group by b.FID, b.FSetOrder, b.FProp order by b.FID, b.FSetOrder",
                    new String[]{AppConfig.getInstance().getUser().getFid(), String.valueOf(planId)});
            while (csr.moveToNext()) {
                // FValue is read as a double, matching the value stored by insertPlanRpvs.
                final TFitPRpv rpv = new TFitPRpv(new TFitPRpvId(csr.getString(0), csr.getInt(1), csr.getInt(2), csr.getInt(3)), csr.getString(4), csr.getDouble(5));
                rpvList.add(rpv);
            }
            return rpvList;
        } finally {
            DbUtils.closeCursor(csr);
        }
    }

    private static List<UserLite> queryUsers(final String table, final String owerId) {
        List<UserLite> users = new ArrayList<>();
        SQLiteDatabase db = DbUtils.openDatabase();
        Cursor csr = null;
        try {
            // The table name is formatted into the SQL because bind placeholders cannot stand for
            // identifiers; every caller shown passes a TableNames constant.
            final String sql = String.format("select FFriendsId, FFriendAcount, FFriendName from %s where FOwerId = ?", table);
            csr = db.rawQuery(sql, new String[]{owerId});
            while (csr.moveToNext()) {
                UserLite user = new UserLite(csr.getString(0), csr.getString(1), csr.getString(2));
                users.add(user);
            }
            return users;
        } finally {
            // Closes both this method's own database handle and the cursor.
            DbUtils.closeQuietly(db, csr);
        }
    }

    /**
     * 查询得到唯一的计划
     * <PRE>
     * 1.判断FFlag不为1
     * </PRE>
     */
    private static TFitnessPlan queryPlan(SQLiteDatabase db, final Integer fid) {
        Cursor csr = null;
        TFitnessPlan plan = null;
        try {
            // ifnull(FFlag,0) treats a missing flag as 0, so only plans explicitly flagged 1 are
            // hidden.
            csr = db.rawQuery("select FGUID,FID, FAcount, FName, FName_l1, FName_l2, FDiscription, " +
                            "FDiscription_l1, FDiscription_l2, FVersion, FStartDate," +
                            "FPeriodPerCircle, FDayPerCircle, FDesginDesc, createName, " +
                            "createTime, FFromSuitID from T_Fitness_Plan2 where FAcount = ? and FID = ? and ifnull(FFlag,0) != 1 ",
                    new String[]{AppConfig.getInstance().getUser().getFid(),
                            String.valueOf(fid)});
            if (csr.moveToNext()) {
                // Both dates are stored as text. A null column stays a null Date, and otherwise it
                // is parsed with the pattern it was saved in.
                final String startDate = csr.getString(10);
                final String createTime = csr.getString(15);
                plan = new TFitnessPlan(csr.getString(0), csr.getInt(1), csr.getString(2),
                        csr.getString(3), csr.getString(4), csr.getString(5), csr.getString(6),
                        csr.getString(7), csr.getString(8), csr.getInt(9),
                        startDate == null ? null : CommonUtils.parseDate(startDate, "yyyy-MM-dd"),
                        csr.getInt(11), csr.getInt(12), csr.getString(13),
                        csr.getString(14),
                        createTime == null ? null : CommonUtils.parseDate(createTime, "yyyy-MM-dd HH:mm:ss"),
                        csr.getInt(16));
            }
        } finally {
            DbUtils.closeCursor(csr);
        }

        return plan;
    }

    private static List<TFitPDay> queryPlanDays(SQLiteDatabase db, final Integer planId) {
        final List<TFitPDay> dayList = new ArrayList<>();
        Cursor csr = null;
        try {
            // Grouping by FDayID gives one row per day the plan uses, and the days come back in
            // FOrder order.
            csr = db.rawQuery("select b.FGUID, b.FID, b.FOrder, b.FAcount, b.FName, b.FName_l1, b.FName_l2, b.FFlag, b.FVersion, b.FDesginDesc from T_Fit_P_Detail2 a, T_Fit_P_Day2 b where a.FAcount = b.FAcount and a.FDayID = b.FID and b.FAcount = ? and a.FPlanID = ? group by FDayID order by b.FOrder",
                    new String[]{AppConfig.getInstance().getUser().getFid(), String.valueOf(planId)});
            while (csr.moveToNext()) {
                // The day id holds the guid and FOrder. The day FID (column 1) goes to the day
                // constructor separately.
                final TFitPDayId dayId = new TFitPDayId(csr.getString(0), csr.getInt(2));
                final TFitPDay day = new TFitPDay(dayId, csr.getString(3), csr.getInt(1),
                        csr.getString(4), csr.getString(5), csr.getString(6),
                        csr.getInt(7), csr.getInt(8), csr.getString(9));
                dayList.add(day);
            }
            return dayList;
        } finally {
            DbUtils.closeCursor(csr);
        }
    }

    private static List<TPlanSchedue> queryPlanSchedules(SQLiteDatabase db, final Integer planId) {
        Cursor csr = null;

        final List<TPlanSchedue> scheduleList = new ArrayList<>();
        try {
            csr = db.rawQuery("select FGUID, FPlanId, FDayId, FAcount, FDate from t_plan_schedue  where FAcount = ? and FPlanId = ? order by FDayId",
                    new String[]{AppConfig.getInstance().getUser().getFid(), String.valueOf(planId)});
            while (csr.moveToNext()) {
                // The stored yyyy-MM-dd text is parsed and then truncated to the start of the day.
                Date date = DateUtils.truncateToDay(CommonUtils.parseDate(csr.getString(4), "yyyy-MM-dd"));
                final TPlanSchedueId scheduleId = new TPlanSchedueId(csr.getString(0), csr.getInt(2));
                final TPlanSchedue schedue = new TPlanSchedue(scheduleId, csr.getString(3), csr.getInt(1), date);
                scheduleList.add(schedue);
            }
            return scheduleList;
        } finally {
            DbUtils.closeCursor(csr);
        }
    }
}
