/*
 * Shared helpers for the suite support service. They fetch a suite's server model (support count,
 * comment count, latest comment) when the device is online, build a per-day key for the current
 * user's support of a suite, and choose the support button icon. The class also holds constants: a
 * page size, comment labels from a string array resource, and three parallel arrays of four view
 * ids.
 */
package com.telnovia.mobile.android.app.workout.suite;

import com.telnovia.mobile.android.R;

import android.util.Log;
import android.widget.ImageView;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.suite.support.po.SuiteServerModel;
import com.telnovia.as.suite.support.service.ISuiteSupportService;
import com.telnovia.as.suite.support.service.SuiteSupportServiceFactory;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.Date;

/**
 * 访问套件评论服务的辅助类
 * 
 * 
 */
public class SuiteServerHelper {
    public static final Integer PAGE_SIZE = 8;
    public static final String[] LABELS = AndroidUtils.getStringArray(R.array.plan_content_comment);

    /**
     * The three id arrays line up by index, so entry i of each refers to the same one of the four
     * train item views.
     */
    public static final int[] ICONS_SELECTED = new int[] { R.id.train_item_img1, R.id.train_item_img2, R.id.train_item_img3, R.id.train_item_img4 };

    public static final int[] ICONS_NORMAL = new int[] { R.id.train_item_txt1, R.id.train_item_txt2, R.id.train_item_txt3, R.id.train_item_txt4 };

    public static final int[] ICONS_ALT = new int[] { R.id.ll_train_item1, R.id.ll_train_item2, R.id.ll_train_item3, R.id.ll_train_item4 };

    /**
     * 加载服务器的套件模型
     * 
     * @param clsFrom 调用来源的标签，用于记日志
     * @param suiteId 套件ID
     * @return 套件模型
     */
    public static SuiteServerModel loadServerModel(String clsFrom, Integer suiteId) {

        SuiteServerModel model = null;

        // 判断是否有网络，如果没有网络，不需要向服务器端请求
        if (AppUtils.isNetworkAvailable(AppConfig.getInstance().getContext())) {

            Log.d(clsFrom, "loading suiteId " + suiteId + " info....");

            SuiteServerHelper.class.getClassLoader();
            ISuiteSupportService supportService = SuiteSupportServiceFactory.createSuiteSupportService();

            try {
                IResult<SuiteServerModel> result = supportService.getSuiteServerModel(suiteId);

                // A result that is null or not OK is logged as an error and yields null.
                if (result != null && result.isOK()) {
                    model = result.getReturn();

                    Log.d(clsFrom, "query suiteId " + suiteId + " supportCount: " + model.getSupportCount() + " commentCount: " + model.getCommentCount() + " lastComm: " + model.getLastedComment());
                } else {
                    Log.e(clsFrom, "get suite " + suiteId + " attach info error!");
                    model = null;
                }
            } catch (Exception ex) {
                // Any exception from the remote call is logged and swallowed, leaving the model
                // null.
                Log.e(clsFrom, "get suite " + suiteId + " attach info  exception!");
            }
        }

        return model;
    }

    /**
     * 生成当天支持记录的键
     * 
     * @param suiteId 套件ID
     * @return 支持记录的键
     */
    public static String buildSupportKey(Integer suiteId) {
        // The key starts with today's date, so a support recorded today gives a different key on
        // another day. For example, for user id 7 and suite 12 the key reads as the yyyy-MM-dd
        // date followed by _7_12_support.
        final StringBuffer sb = new StringBuffer(CommonUtils.formatDate(new Date(), "yyyy-MM-dd"));
        final AppConfig instance = AppConfig.getInstance();
        // AppConfig must have a current user here, because the key embeds that user's id.
        sb.append("_").append(instance.getUser().getFid()).append("_").append(suiteId).append("_support");
        return sb.toString();
    }

    /**
     * 根据是否支持设置支持按钮图标
     * 
     * @param imgView 支持按钮
     * @param supported 是否已支持
     */
    public static void setSupportIcon(ImageView imgView, boolean supported) {
        // A null view is ignored; supported selects icon_less, otherwise icon_more.
        if (imgView != null)
            imgView.setImageResource(supported ? R.drawable.icon_less : R.drawable.icon_more);
    }
}
