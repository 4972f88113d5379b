/*
 * Shows a read-only expandable table of per-set property values for one exercise: either
 * recommended values (one group) or each past recorded session (one group per record). onCreate
 * reads the intent extras, loads the exercise's properties through ExerciseDao and labels the
 * header rows. It then fills groupTitles and groupValues from the local database, one
 * double[set][property] matrix per group, and hands both lists to ExerciseHistoryAdapter. The
 * static helpers take the activity and read its inflater, properties and recommend, so they must
 * run after onCreate has set those. The database opened in onCreate is closed in onDestroy.
 */
package com.telnovia.mobile.android.app.base;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.app.base.data.ExerciseDao;
import com.telnovia.mobile.android.app.base.data.ExerciseProp;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseRef;
import com.telnovia.mobile.android.common.util.TableNames;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.ArrayList;

/**
 * 练习历史记录
 */
public class ExerciseHistoryActivity extends Activity {
    private Button closeButton;
    private ExpandableListView expandableList;

    /**
     * Comes from the "exerId" extra; it selects which properties are loaded and, in history mode,
     * which recorded sessions are listed.
     */
    private int exerciseId;
    private SQLiteDatabase database;
    private SQLiteDatabase spareDatabase;
    /**
     * Replaced in onCreate by ExerciseDao.loadPropsFromDb; its size is the column count of every
     * matrix in groupValues. The view-id arrays below have three slots, so at most three
     * properties can be labelled.
     */
    ArrayList<ExerciseProp> properties = new ArrayList<ExerciseProp>();
    /**
     * These four arrays are indexed by property position 0..2; slot i of each array belongs to
     * property i.
     */
    int[] valueViewIds = { R.id.value1, R.id.value2, R.id.value3 };
    int[] unitViewIds = { R.id.unit1,R.id.unit2,R.id.unit3 };
    private int[] nameViewIds = { R.id.propName1, R.id.propName2, R.id.propName3 };
    private int[] rowViewIds = { R.id.row1, R.id.row2, R.id.row3 };
    /**
     * groupTitles and groupValues are filled in the same order, so the title at index i labels the
     * matrix at index i.
     */
    private ArrayList<String> groupTitles = new ArrayList<String>();
    private ArrayList<double[][]> groupValues = new ArrayList<double[][]>();
    LayoutInflater inflater;
    /**
     * When true, group headers are collapsed and the list is made non-clickable; planRecommend
     * then picks the data source.
     */
    boolean recommend;
    private int suitDetailId;
    /**
     * True reads recommendations through exerciseDo from the plan tables; false reads them through
     * suitDetailId from the suit table. Each of these fields is only set and read in its own
     * branch.
     */
    private boolean planRecommend;
    private PlanExerciseRef exerciseDo;
    private User user = AppConfig.getInstance().getUser();

    /**
     * Builds one set row labelled with its 1-based set order. Unit views for property slots that
     * have no property are hidden; for example, with two properties only unit slot 2 is hidden.
     */
    static View createChildView(ExerciseHistoryActivity activity, int setOrder) {
        View view = activity.inflater.inflate(R.layout.exercise_history_child, null);
        ((TextView) view.findViewById(R.id.itemText)).setText(String.valueOf(setOrder));
        // 偶数组使用不同背景色
        if (setOrder % 2 == 0) {
            // Even set orders (2, 4, …) get this background and odd ones keep the layout's own,
            // which makes alternating rows.
            view.setBackgroundColor(0xFFC0E3C0);
        }
        // Runs from the property count up to three; with three properties the loop body never
        // runs.
        for (int index = activity.properties.size(); index < activity.valueViewIds.length; index++) {
            view.findViewById(activity.unitViewIds[index]).setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Builds a group header. In recommend mode the single group has no visible title, so the
     * header is shrunk to a 0×1 layout and its background cleared.
     */
    static View createGroupView(ExerciseHistoryActivity activity, String title) {
        View view = activity.inflater.inflate(R.layout.exercise_history_group, null);
        if (activity.recommend) {
            // 推荐参数时隐藏分组标题
            view.setLayoutParams(new AbsListView.LayoutParams(0, 1));
            view.findViewById(R.id.groupLayout).setBackgroundColor(0);
        } else {
            ((TextView) view.findViewById(R.id.itemText)).setText(title);
        }
        return view;
    }

    /**
     * Formats one cell. 0.0 becomes "-", which also covers every cell left unfilled because no
     * value row was found. -1.0 becomes the "尽力" label, whole numbers lose their decimal part
     * (12.0 → "12"), and anything else uses Double's default text (12.5 → "12.5").
     */
    static String formatValue(double value) {
        if (value == 0.0) {
            return "-";
        }
        // -1 表示尽力
        if (value == -1.0) {
            return "尽力";
        }
        // The remainder is 0.0 only for whole values; 7.25 % 1.0 is 0.25, so that value falls
        // through to the last return.
        if (value % 1.0 == 0.0) {
            return String.valueOf((int) value);
        }
        return String.valueOf(value);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_history);
        inflater = this.getLayoutInflater();
        // The caller must send "isRecommend" as a Boolean. The cast unboxes it, so a missing extra
        // cannot become false. "planRecommend" and "exerId" follow the same rule.
        recommend = (Boolean) getIntent().getSerializableExtra("isRecommend");
        if(recommend){
            ((TextView)findViewById(R.id.top_title)).setText("推荐参数");
            planRecommend = (Boolean)getIntent().getSerializableExtra("planRecommend");
            if(planRecommend){
                exerciseDo = (PlanExerciseRef)getIntent().getSerializableExtra("exerDo");
            }else{
                suitDetailId = (Integer)getIntent().getSerializableExtra("suitDetailId");
            }
        }
        exerciseId = (Integer) getIntent().getSerializableExtra("exerId");
        database = openOrCreateDatabase("telnovia.db", Context.MODE_PRIVATE, null);
        // Property load must come before the header labels and the matrix sizes below, which are
        // all based on properties.size().
        properties = ExerciseDao.loadPropsFromDb(exerciseId);
        closeButton = (Button) findViewById(R.id.top_back_btn);
        closeButton.setOnClickListener(new HistoryBackClickListener(this));
        expandableList = (ExpandableListView) findViewById(R.id.resultListView);
        expandableList.setCacheColorHint(0);
        ((TextView) findViewById(R.id.topic_text)).setText(getIntent().getStringExtra("exerName"));
        // Each header reads "name(unit)" for the property in the same slot.
        for (int index = 0; index < properties.size(); index++) {
            ((TextView) findViewById(nameViewIds[index])).setText(properties.get(index).name + "("
                    + properties.get(index).unitName + ")");
        }
        // Hides header rows for slots without a property, matching the unit views hidden in
        // createChildView.
        for (int index = properties.size(); index < nameViewIds.length; index++) {
            findViewById(rowViewIds[index]).setVisibility(View.GONE);
        }
        if(recommend){
            groupTitles.add("推荐参数");
            if(!planRecommend){
                // Distinct set orders for the suit detail, sorted ascending; each one becomes one
                // matrix row in that order.
                Cursor c1 = database.query(true, TableNames.TRAIN_SUIT_RPV_TABLE, new String[] { "FSetOrder" },
                        "FID = ? and fflag=0", new String[] { String.valueOf(suitDetailId) }, null, null, "FSetOrder", null);
                // Values are fetched with one query per set and property, so three sets and two
                // properties take six queries.
                double[][] results = new double[c1.getCount()][properties.size()];
                for (int g = 0; g < results.length; g++) {
                    c1.moveToNext();
                    int setOrder = c1.getInt(0);
                    for (int c = 0; c < properties.size(); c++) {
                        Cursor cursor = database.query(TableNames.TRAIN_SUIT_RPV_TABLE, new String[] { "FValue" },
                                "FID = ? and FSetOrder=? and FProp=? and FFlag=0",
                                new String[] { String.valueOf(suitDetailId), String.valueOf(setOrder),
                                        String.valueOf(properties.get(c).id) }, null, null, null, null);
                        // If no value row exists, the cell keeps Java's default 0.0, which
                        // formatValue shows as "-".
                        if (cursor.moveToFirst()) {
                            results[g][c] = cursor.getDouble(0);
                        }
                        cursor.close();
                    }
                }
                c1.close();
                groupValues.add(results);
            }else{
                // 计划推荐
                Cursor c = database.query(TableNames.PLAN_DETAIL_TABLE, new String[] { "FExerciseProps" },
                        "FPlanID =? and FDayID=? and FExerRefID=?",
                        new String[] { String.valueOf(exerciseDo.getPlanId()), String.valueOf(exerciseDo.getPlanDay()),
                                String.valueOf(exerciseDo.getExerRefId()) }, null, null, null);
                if (c.moveToFirst()) {
                    if(c.getString(0) != null){
                        // FExerciseProps is read as the id of the rows in PLAN_RPV_TABLE that hold
                        // this exercise's recommended sets.
                        int rpvId = c.getInt(0);
                        // This query has no ordering, so matrix rows follow the order the database
                        // returns the distinct set orders.
                        Cursor c1 = database.query(true, TableNames.PLAN_RPV_TABLE, new String[] { "FSetOrder" }, "FID = ?",
                                new String[] { String.valueOf(rpvId) }, null, null, null, null);
                        double[][] results = new double[c1.getCount()][properties.size()];
                        // g is the matrix row being filled; it advances once per set-order row, so
                        // it never exceeds c1.getCount().
                        int g = 0;
                        while (c1.moveToNext()) {
                            int setOrder = c1.getInt(0);
                            for (int c2 = 0; c2 < properties.size(); c2++) {
                                Cursor cursor = database.query(TableNames.PLAN_RPV_TABLE, new String[] { "FValue" }, "FID = ? and FSetOrder=? and FProp=?",
                                        new String[] { String.valueOf(rpvId), String.valueOf(setOrder),
                                                String.valueOf(properties.get(c2).id) }, null, null, null, null);
                                if (cursor.moveToFirst()) {
                                    results[g][c2] = cursor.getDouble(0);
                                }
                                cursor.close();
                            }
                            g++;
                        }
                        c1.close();
                        groupValues.add(results);
                    }
                }
                c.close();
            }
        }else{
            // Selects the current account's done records for plan entries of this exercise that
            // have FDoRecID set, oldest first. SaveRecordClickListener sets FDoRecID, so only
            // saved sessions appear, one group per record.
            Cursor c = database.query(TableNames.PLAN_DO_TABLE, new String[] { "FDATE", "FID", "FPlanID", "FPlanDay" },
                    "FDoRecID is not null and FExerPID in(select FID from t_fit_p_ref2 where FExerID= ? and FAcount=?)and FAcount = ?",
                    new String[] { String.valueOf(exerciseId), user.getFid(), user.getFid() }, null, null, "FDATE");
            while (c.moveToNext()) {
                TFitnessPlan plan = WorkoutPlanDao.findPlan(database,c.getInt(2));
                // Records whose plan cannot be found get neither a title nor a matrix, so the two
                // lists stay aligned.
                if (plan == null) {
                    continue;
                }
                // The title is the first ten characters of FDATE (the yyyy-MM-dd form
                // SaveRecordClickListener writes), then the plan name and the day name, joined by
                // " | ".
                String groupTitle = c.getString(0).substring(0, 10) + " | " + plan.getFname() + " | ";
                Cursor dc = database.query(TableNames.PLAN_DAY_TABLE, new String[] { "FName" }, "fid=? and FAcount=?",
                        new String[] { String.valueOf(c.getInt(3)), user.getFid() }, null, null, null);
                dc.moveToFirst();
                groupTitle += dc.getString(0);
                dc.close();
                groupTitles.add(groupTitle);
                int recordId = c.getInt(1);
                // Rows are sized by the set count ExerciseDao reports for this record.
                int setCount = ExerciseDao.countSetOrder(recordId);
                double[][] results = new double[setCount][properties.size()];
                // Set orders are read as 1..setCount because the saver stores FSetOrder as the
                // 1-based set number; row g-1 holds set g.
                for (int g = 1; g <= setCount; g++) {
                    for (int g1 = 0; g1 < properties.size(); g1++) {
                        Cursor cursor = database.query(TableNames.PLAN_DO_REF_TABLE, new String[] { "FValue" },
                                "FID =? and FSetOrder= ? and FProp=? and FAcount=?",
                                new String[] { String.valueOf(recordId), String.valueOf(g),
                                        String.valueOf(properties.get(g1).id), user.getFid() }, null, null, null);
                        if (cursor.moveToFirst()) {
                            results[g - 1][g1] = cursor.getDouble(0);
                        }
                        cursor.close();
                    }
                }
                groupValues.add(results);
            }
        }
        
        // The property count is passed separately so the adapter knows how many columns each
        // matrix has.
        expandableList.setAdapter(new ExerciseHistoryAdapter(this, groupTitles, groupValues, properties.size()));
        // The first group opens automatically. The guard keeps expandGroup(0) from running when no
        // group was built.
        if (groupValues.size() > 0) {
            expandableList.expandGroup(0);
        }
        if(recommend){
            expandableList.setClickable(false);
        }
    }

    /**
     * Closes the handle opened in onCreate; spareDatabase is closed only if it is set and open.
     */
    protected void onDestroy() {
        if (database != null && database.isOpen()) {
            database.close();
        }
        if (spareDatabase != null && spareDatabase.isOpen()) {
            spareDatabase.close();
        }
        super.onDestroy();
    }
    
    /**
     * Marks the app as backgrounded in ShellApplication; onResume marks it foregrounded again, so
     * the two calls stay paired.
     */
    protected void onPause() {
        super.onPause();
        ShellApplication.markBackground();
        com.b.a.a.a(this);
    }
    
    protected void onResume() {
        super.onResume();
        ShellApplication.markForeground();
        com.b.a.a.b(this);
    }
}
