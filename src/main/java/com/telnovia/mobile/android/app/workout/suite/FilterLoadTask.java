/*
 * Loads every suite and sets up the filterable suite list of WorkoutSuiteAllListActivity.
 * onPreExecute shows a loading dialog on the UI thread, doInBackground reads all suites from
 * SuiteDao on a worker thread into activity.allSuites, and onPostExecute returns to the UI thread.
 * There it builds three fixed filter categories for the tag scroll, installs an empty
 * SuiteListAdapter, and applies either the activity's initial tag or no filter. It then attaches
 * the item click and scroll listeners. The task and the activity share state only through the
 * activity's fields, so allSuites must be filled before onPostExecute reads it.
 */
package com.telnovia.mobile.android.app.workout.suite;

import com.telnovia.mobile.android.R;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.app.workout.dao.SuiteDao;
import com.telnovia.mobile.android.app.workout.suite.vo.Category;
import com.telnovia.mobile.android.app.workout.suite.vo.SuiteDetailHelper;
import com.telnovia.mobile.android.app.workout.suite.vo.Tag;
import com.telnovia.mobile.android.common.ui.TagScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 初始化筛选
 * 
 */
final class FilterLoadTask extends AsyncTask {

    /**
     * The activity's fields are both read and written here: allSuites is filled in the background,
     * and suiteAdapter, suiteList and tagScroll are wired up afterwards.
     */
    final WorkoutSuiteAllListActivity activity;
    /**
     * Created and shown in onPreExecute, then dismissed at the start of onPostExecute.
     */
    private ProgressDialog progressDialog;

    FilterLoadTask(WorkoutSuiteAllListActivity workoutSuiteAllListActivity) {
        activity = workoutSuiteAllListActivity;
    }

    protected final Object doInBackground(Object... params) {
        // The suite list is handed over only through activity.allSuites, so the task's own result
        // is null and onPostExecute ignores it.
        activity.allSuites = SuiteDao.listSuites();
        return null;
    }

    protected final void onPostExecute(Object result) {
        // 关闭框
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        final TagScrollView tagScroll = activity.tagScroll;

        final List<Category> categories = new ArrayList<Category>();

        // Each category is built the same way: an id, a display name, and a child tag list. The
        // first child uses value -1 for the 所有 (all) option, and the selectable values follow it.
        // Every tag gets its category's id through createSuiteItem.
        final Category sceneCategory = new Category();
        sceneCategory.categoryId = 5;
        sceneCategory.categoryName = "场景";

        final List<Tag> sceneChildren = new ArrayList<Tag>();
        sceneChildren.add(SuiteDetailHelper.createSuiteItem(sceneCategory.categoryId, -1, "所有"));
        sceneChildren.add(SuiteDetailHelper.createSuiteItem(sceneCategory.categoryId, 1, "家"));
        sceneChildren.add(SuiteDetailHelper.createSuiteItem(sceneCategory.categoryId, 2, "办公室"));
        sceneChildren.add(SuiteDetailHelper.createSuiteItem(sceneCategory.categoryId, 3, "户外"));
        sceneChildren.add(SuiteDetailHelper.createSuiteItem(sceneCategory.categoryId, 4, "常识"));
        sceneChildren.add(SuiteDetailHelper.createSuiteItem(sceneCategory.categoryId, 5, "健身房"));
        sceneChildren.add(SuiteDetailHelper.createSuiteItem(sceneCategory.categoryId, 6, "其他"));
        sceneCategory.children = sceneChildren;

        // Categories are added in the order scene, goal, strength, which is the order of the list
        // passed to setTags.
        categories.add(sceneCategory);

        final Category goalCategory = new Category();
        goalCategory.categoryId = 4;
        goalCategory.categoryName = "目标";

        final List<Tag> goalChildren = new ArrayList<Tag>();

        goalChildren.add(SuiteDetailHelper.createSuiteItem(goalCategory.categoryId, -1, "所有"));
        goalChildren.add(SuiteDetailHelper.createSuiteItem(goalCategory.categoryId, 1, "减脂"));
        goalChildren.add(SuiteDetailHelper.createSuiteItem(goalCategory.categoryId, 2, "力量"));
        goalChildren.add(SuiteDetailHelper.createSuiteItem(goalCategory.categoryId, 3, "塑形"));
        goalChildren.add(SuiteDetailHelper.createSuiteItem(goalCategory.categoryId, 4, "核心"));
        goalChildren.add(SuiteDetailHelper.createSuiteItem(goalCategory.categoryId, 5, "运动"));
        goalChildren.add(SuiteDetailHelper.createSuiteItem(goalCategory.categoryId, 6, "心肺功能"));
        goalChildren.add(SuiteDetailHelper.createSuiteItem(goalCategory.categoryId, 7, "放松"));
        goalChildren.add(SuiteDetailHelper.createSuiteItem(goalCategory.categoryId, 8, "敏捷"));
        goalChildren.add(SuiteDetailHelper.createSuiteItem(goalCategory.categoryId, 9, "平衡"));
        goalChildren.add(SuiteDetailHelper.createSuiteItem(goalCategory.categoryId, 21, "35+"));
        goalChildren.add(SuiteDetailHelper.createSuiteItem(goalCategory.categoryId, 22, "60+"));
        goalChildren.add(SuiteDetailHelper.createSuiteItem(goalCategory.categoryId, 23, "女性"));
        goalChildren.add(SuiteDetailHelper.createSuiteItem(goalCategory.categoryId, 24, "男性"));
        goalChildren.add(SuiteDetailHelper.createSuiteItem(goalCategory.categoryId, 25, "青少年"));

        goalCategory.children = goalChildren;

        categories.add(goalCategory);

        final Category strengthCategory = new Category();
        strengthCategory.categoryId = 6;
        strengthCategory.categoryName = "强度";

        final List<Tag> strengthChildren = new ArrayList<Tag>();

        strengthChildren.add(SuiteDetailHelper.createSuiteItem(strengthCategory.categoryId, -1, "所有"));
        strengthChildren.add(SuiteDetailHelper.createSuiteItem(strengthCategory.categoryId, 1, "轻微"));
        strengthChildren.add(SuiteDetailHelper.createSuiteItem(strengthCategory.categoryId, 2, "低强度"));
        strengthChildren.add(SuiteDetailHelper.createSuiteItem(strengthCategory.categoryId, 3, "中强度"));
        strengthChildren.add(SuiteDetailHelper.createSuiteItem(strengthCategory.categoryId, 4, "剧烈"));

        strengthCategory.children = strengthChildren;

        categories.add(strengthCategory);

        // Tags selected later are read back with getSelectedTags, as RefreshListener does, and
        // passed to applyFilter.
        tagScroll.setTags(categories);

        // The adapter starts with no items and stays empty until applyFilter or setItems below
        // fills it.
        activity.suiteAdapter = new SuiteListAdapter(activity, new ArrayList());

        activity.suiteList.setAdapter(activity.suiteAdapter);

        // An initial tag is applied as the only selection; otherwise applyFilter shows the whole
        // list and gives its rows their speak listeners.
        if (activity.initialTag != null) {
            // 应用筛选条件
            activity.applyFilter(Arrays.asList(activity.initialTag));
        } else {
            // With no initial tag, the adapter is given the whole suite list directly before
            // applyFilter(null) is called.
            activity.suiteAdapter.setItems(activity.allSuites);
            // 刷新视图
            activity.applyFilter(null);
        }

        // Item clicks look up the suite in suiteAdapter's items by position, so they depend on the
        // adapter installed above.
        activity.suiteList.setOnItemClickListener(new ItemClickListener(activity, (byte) 0));

        // 绑定滚动事件
        activity.suiteList.setOnScrollListener(activity);
    }

    protected final void onPreExecute() {
        // 创建框
        progressDialog = DialogUtils.createProgressDialog(activity, AndroidUtils.getString(R.string.dialog_loading_data), false);
        progressDialog.show();
    }

}
