/*
 * Maps names to fixed int values and does nothing else: it has no methods, no instance state and
 * no logic, only public static final int fields. The Chinese block comments and the name prefixes
 * sort the fields into groups such as the home page, message dialogs, account entry,
 * pull-to-refresh, workout plan editing, sharing, cloud backup, friends and registration. Group
 * order in the file does not follow value order. A value for one group is often declared far from
 * its numeric neighbours, so the whole file has to be searched before a number is picked or
 * changed.
 */
package com.telnovia.mobile.android;

/**
 * Each field is initialised with a literal, which makes it a compile-time constant that Java
 * copies into every class that reads it. A changed number only reaches those readers once they are
 * recompiled. The class is final but declares no constructor, so it keeps the implicit public one,
 * though an instance would hold nothing.
 */
public final class R$string
{
	/**
	 * 共用的按钮
	 */
	public static final int Common_prev = 2131361845;
	
	
	
	
	/**
	 * 首页
	 */
	public static final int HomePageActivity_more = 2131361844;
	/**
	 * Values here are not in declaration order. HomePageActivity_info is 2131361850 while the next
	 * field, HomePageActivity_weibo, is 2131361849, so look a value up by name rather than by its
	 * position. This line through HomePageActivity_bmi_fat_remind covers 2131361849 to 2131361875
	 * with no gap, 27 values in all.
	 */
	public final static int HomePageActivity_info = 2131361850;
	public final static int HomePageActivity_weibo = 2131361849;
	public final static int HomePageActivity_setting = 2131361851;
	public final static int HomePageActivity_feedback = 2131361852;
	public final static int HomePageActivity_exit = 2131361853;
	public final static int HomePageActivity_online = 2131361854;
	public final static int HomePageActivity_offline = 2131361855;
	
	/**
	 * The BMI and register fields continue the run without a break: bmi_prompt is 2131361856 and
	 * register_cancel is 2131361862, one apart each line.
	 */
	public final static int HomePageActivity_bmi_prompt = 2131361856;
	public final static int HomePageActivity_bmi_normal = 2131361857;
	public final static int HomePageActivity_bmi_lean = 2131361858;
	public final static int HomePageActivity_register_title = 2131361859;
	public final static int HomePageActivity_register_desc = 2131361860;
	public final static int HomePageActivity_register_ok = 2131361861;
	public final static int HomePageActivity_register_cancel = 2131361862;
	
	public final static int HomePageActivity_recomm_title = 2131361863;
	public final static int HomePageActivity_recomm_desc = 2131361864;
	
	public final static int HomePageActivity_plan_title = 2131361865;
	public final static int HomePageActivity_plan_desc = 2131361866;
	
	public final static int HomePageActivity_exer_title = 2131361867;
	public final static int HomePageActivity_exer_desc = 2131361868;
	
	public final static int HomePageActivity_height_track = 2131361869;
	public final static int HomePageActivity_hieght_desc = 2131361870;
	public final static int HomePageActivity_track_title = 2131361871;
	public final static int HomePageActivity_track_desc = 2131361872;
	
	/**
	 * These three end the home-page run at 2131361875. The next value, 2131361876, is already
	 * taken by WorkoutSuiteDetailActivity_generate_plan further down, so a new home-page field
	 * cannot simply take 2131361875 + 1.
	 */
	public final static int HomePageActivity_bmi_normal_remind = 2131361873;
	public final static int HomePageActivity_bmi_lean_remind = 2131361874;
	public final static int HomePageActivity_bmi_fat_remind = 2131361875;
	
	
	
	/**
	 * 消息提示框
	 */
	public static final int custom_dialog_btn_retry = 2131361815;
	/**
	 * The dialog values are mixed: retry above is 2131361815 and exit here is 2131361817, while
	 * 2131361816 belongs to custom_dialog_whether_exit a few lines down.
	 */
	public static final int custom_dialog_btn_exit = 2131361817;
	
	public static final int custom_dialog_alert_title = 2131361811;
	public static final int custom_dialog_alert_btn_confirm = 2131361812;
	public static final int custom_dialog_alert_btn_negative = 2131361813;
	public static final int custom_dialog_alert_unknow_error = 2131361814;
	
	/**
	 * Loading and submitting hold 2131361809 and 2131361810, the lowest of the dialog group.
	 * Together with the fields above and error_session_time_out below they fill 2131361809 to
	 * 2131361820 without a gap.
	 */
	public final static int custom_dialog_loading = 2131361809;
	public final static int custom_dialog_submitting = 2131361810;
	
	public static final int custom_dialog_whether_exit = 2131361816;
	
	/**
	 * 2131361819 and 2131361820 close that dialog run; 2131361821 starts the apk download fields
	 * further down.
	 */
	public static final int custom_dialog_reg_device_positive = 2131361819;
	public static final int custom_dialog_reg_device_negative = 2131361820;
	
	/**
	 * 2131361825 lies between the apk download fields (2131361821 to 2131361824) and attention
	 * (2131361826), though it is declared apart from both.
	 */
	public static final int custom_dialog_device_popedom_memo = 2131361825;
	/**
	 * 2131361840 and 2131361841 are followed by dialog_loading_data at 2131361842, which is
	 * declared near the end of the class.
	 */
	public static final int custom_dialog_loading_apk = 2131361840;
	public static final int custom_dialog_download_apk_failed = 2131361841;
	
	/**
	 * dialog_delete_plan takes 2131361843, next to HomePageActivity_more at 2131361844 and
	 * Common_prev at 2131361845.
	 */
	public static final int dialog_delete_plan = 2131361843;
	/**
	 * 2131361818 sits inside the dialog run from 2131361809 to 2131361820, even though its name
	 * has no custom_dialog prefix.
	 */
	public final static int error_session_time_out = 2131361818;
	
	/**
	 * The gzit fields span 2131361793 to 2131361799 but are declared out of order: this ok value
	 * is 2131361795, while gzit_dialog_alert_title two lines down is 2131361794.
	 */
	public final static int gzit_dialog_alert_ok = 2131361795;
	
	public final static int gzit_dialog_alert_title = 2131361794;
	
	public final static int gzit_dialog_alert_cancel = 2131361796;
	
	public final static int gzit_dialog_pic_save = 2131361797;
	
	public final static int gzit_dialog_pic_abandon = 2131361798;
	
	/**
	 * gzit_dialog_back is 2131361793, the lowest of this small group; only gzit_pic_chooser_title,
	 * at 2131361792, is lower.
	 */
	public final static int gzit_dialog_back = 2131361793;
	
	/**
	 * 2131361799 is directly followed by the pull-to-refresh labels, which start at 2131361800.
	 */
	public final static int gzit_loading_dialog_content = 2131361799;
	/**
	 * 账户
	 */
	public static final int account = 2131362128;
	/**
	 * The account values run downward as the lines go on: account is 2131362128, born_date
	 * 2131362125, and weight_register ends at 2131362116. The skipped numbers 2131362118,
	 * 2131362119, 2131362121, 2131362126 and 2131362127 belong to the txt_help_ fields and habit
	 * further down.
	 */
	public static final int born_date = 2131362125;
	public static final int height_register = 2131362124;
	
	public static final int weight_goal_register = 2131362123;
	public static final int weight_goal = 2131362122;
	/**
	 * height is 2131362120 and its neighbour 2131362121 is txt_help_height, so each entry field
	 * and its help text sit one apart.
	 */
	public static final int height = 2131362120;
	public static final int weight = 2131362117;
	/**
	 * 2131362116 is the lowest account value. The two just below, 2131362114 and 2131362115, are
	 * btn_previous and btn_next near the end of the file.
	 */
	public static final int weight_register = 2131362116;
	
	
	
	
	/**
	 * 2131361792 is the smallest value in the class, and the gzit run from here to 2131361799
	 * starts at it.
	 */
	public final static int gzit_pic_chooser_title = 2131361792;
	
	
	
	
	/**
	 * The four apk download fields are consecutive, 2131361821 to 2131361824, in the order they
	 * are declared.
	 */
	public static final int apk_download_dialog_ask_content = 2131361821;
	public static final int apk_download_dialog_noti_content = 2131361822;
	public static final int apk_download_dialog_positive = 2131361823;
	public static final int apk_download_dialog_negative = 2131361824;
	
	/**
	 * attention is 2131361826, right after custom_dialog_device_popedom_memo at 2131361825.
	 */
	public static final int attention = 2131361826;
	
	
	/**
	 * app_name (2131361808) is declared before hello (2131361807), so the pair runs in reverse of
	 * value order. Both sit between the last pull-to-refresh label (2131361806) and
	 * custom_dialog_loading (2131361809).
	 */
	public static final int app_name = 2131361808;
	public static final int hello = 2131361807;
	/**
	 * delete_all through share_dialog_title take 2131361827 to 2131361832. The next value,
	 * 2131361833, is please_login near the end of the class, and send_sucess resumes at
	 * 2131361834.
	 */
	public static final int delete_all = 2131361827;
	public static final int ok = 2131361828;
	public static final int cancel = 2131361829;
	public static final int send = 2131361830;
	public static final int close = 2131361831;
	public static final int share_dialog_title = 2131361832;
	public static final int send_sucess = 2131361834;
	public static final int send_failed = 2131361835;
	public static final int del_pic = 2131361836;
	public static final int desc_btn_startup_start = 2131361837;
	public static final int txt_btn_startup_login = 2131361838;
	public static final int main_start_up_caution = 2131361839;
	/**
	 * 2131361848 is the top of the short run from 2131361840 to 2131361848. The other members of
	 * that run are spread over the dialog, home-page and closing lines of the class.
	 */
	public static final int plan_name_status_desc = 2131361848;
	
	
	/**
	 * 下拉刷新
	 */
	public static final int pull_to_refresh_pull_label = 2131361800;
	/**
	 * The pull-to-refresh labels are consecutive in declaration order. The pull label is
	 * 2131361800, so refreshing from the bottom is 2131361800 + 6 = 2131361806.
	 */
	public static final int pull_to_refresh_release_label = 2131361801;
	public static final int pull_to_refresh_refreshing_label = 2131361802;
	public static final int pull_to_refresh_tap_label = 2131361803;
	public static final int pull_to_refresh_from_bottom_pull_label = 2131361804;
	public static final int pull_to_refresh_from_bottom_release_label = 2131361805;
	public static final int pull_to_refresh_from_bottom_refreshing_label = 2131361806;
	
	
	/**
	 * . SuiteScheduleActivity 运动套餐日历页
	 */
	public static final int SuiteScheduleActivity_sche_prom = 2131361878;
	/**
	 * The schedule fields take 2131361878 to 2131361880. The values on either side, 2131361876 and
	 * 2131361877 below and 2131361881 above, are declared much further down.
	 */
	public static final int SuiteScheduleActivity_reche_arrage = 2131361879;
	public static final int SuiteScheduleActivity_generate_plan = 2131361880;
	
	
	/**
	 * WorkoutEditActivity 运动计划编辑
	 */
	public static final int WorkoutEditActivity_main_title = 2131361932;
	/**
	 * The WorkoutEditActivity fields run in order from 2131361932 for the main title to 2131361943
	 * for plan_name_default.
	 */
	public static final int WorkoutEditActivity_edit_cancel = 2131361933;
	public static final int WorkoutEditActivity_edit_save = 2131361934;
	public static final int WorkoutEditActivity_edit_plan_day_name_alert = 2131361935;
	public static final int WorkoutEditActivity_edit_plan_day_name_alert_title = 2131361936;
	public static final int WorkoutEditActivity_edit_planName_alerm = 2131361937;
	public static final int WorkoutEditActivity_edit_add_remove_exercise_alerm = 2131361938;
	public static final int WorkoutEditActivity_add_exer = 2131361939;
	public static final int WorkoutEditActivity_del_exer = 2131361940;
	public static final int WorkoutEditActivity_add_day = 2131361941;
	public static final int WorkoutEditActivity_del_day = 2131361942;
	public static final int WorkoutEditActivity_plan_name_default = 2131361943;
	
	
	/**
	 * WorkoutEditStep1Activity 运动计划选择开始时间和运动天数
	 */
	public static final int WorkoutEditStep1Activity_plan_name = 2131361944;
	/**
	 * The Step1 fields are consecutive from plan_name (2131361944) to suite_title (2131361958).
	 * The next two values, 2131361959 and 2131361960, are the SelectPlanPeroid titles further
	 * down, and reschedule resumes at 2131361962.
	 */
	public static final int WorkoutEditStep1Activity_start_date = 2131361945;
	public static final int WorkoutEditStep1Activity_circle_peroid = 2131361946;
	public static final int WorkoutEditStep1Activity_circle_day = 2131361947;
	public static final int WorkoutEditStep1Activity_period_and_day = 2131361948;
	public static final int WorkoutEditStep1Activity_period_day_value = 2131361949;
	
	public static final int WorkoutEditStep1Activity_reschedule_alerm = 2131361950;
	public static final int WorkoutEditStep1Activity_edit_dayName_alerm = 2131361951;
	public static final int WorkoutEditStep1Activity_start_date_alarm = 2131361952;
	public static final int WorkoutEditStep1Activity_circel_period_alarm = 2131361953;
	public static final int WorkoutEditStep1Activity_period_day_alarm = 2131361954;
	public static final int WorkoutEditStep1Activity_period_invaild_alerm = 2131361955;
	public static final int WorkoutEditStep1Activity_circle_period_alerm = 2131361956;
	public static final int WorkoutEditStep1Activity_plan_next = 2131361957;
	public static final int WorkoutEditStep1Activity_suite_title = 2131361958;
	public static final int WorkoutEditStep1Activity_reschedule = 2131361962;
	public static final int WorkoutEditStep1Activity_adjust_schedule = 2131361963;
	
	
	/**
	 * Though named for Step2, this field takes 2131361964, the value right after
	 * WorkoutEditStep1Activity_adjust_schedule (2131361963).
	 */
	public static final int WorkoutEditStep2Activity_plan_circle = 2131361964;
	/**
	 * 2131361961 fills the one value between SelectPlanPeroidDayActivity_main_title (2131361960)
	 * and WorkoutEditStep1Activity_reschedule (2131361962).
	 */
	public static final int WorkoutEditStep1Activity_day_default_name = 2131361961;
	
	
	
	/**
	 * . WorkoutEditCircleActivity 运动编辑建立循环
	 */
	public static final int WorkoutEditCircleActivity_setting_circle = 2131361965;
	/**
	 * The circle fields are 2131361965 and 2131361966. The next value, 2131361967, is
	 * OverviewScheduleActivity_date_not_enough on the last field line.
	 */
	public static final int WorkoutEditCircleActivity_cancel_circle = 2131361966;
	
	
	
	
	/**
	 * WorkoutEditQuickActivity 运动计划快速初始化
	 */
	public static final int WorkoutEditQuickActivity_plan_main_title = 2131361968;
	/**
	 * The quick-plan fields continue from 2131361968 to 2131361970, right after that overview
	 * value.
	 */
	public static final int WorkoutEditQuickActivity_day_default_name = 2131361969;
	public static final int WorkoutEditQuickActivity_quick_plan_default_name = 2131361970;
	
	
	/**
	 * SelectPlanPeroidActivity SelectPlanTypeActivity
	 */
	public static final int SelectPlanPeroidActivity_main_title = 2131361959;
	/**
	 * Both plan-period titles, 2131361959 and 2131361960, belong to the Step1 number range even
	 * though they are declared here.
	 */
	public static final int SelectPlanPeroidDayActivity_main_title = 2131361960;
	
	/**
	 * The plan-type fields run in order from 2131361971 to 2131361977.
	 */
	public static final int SelectPlanTypeActivity_select_type = 2131361971;
	public static final int SelectPlanTypeActivity_suite_title = 2131361972;
	public static final int SelectPlanTypeActivity_suite_desc = 2131361973;
	public static final int SelectPlanTypeActivity_pro_title = 2131361974;
	public static final int SelectPlanTypeActivity_pro_desc = 2131361975;
	
	public static final int SelectPlanTypeActivity_fast_title = 2131361976;
	public static final int SelectPlanTypeActivity_fast_desc = 2131361977;
	
	
	
	
	/**
	 * SelectShareType 选择分享到计划类型
	 */
	public static final int SelectShareTypeActivity_main_title = 2131361978;
	/**
	 * The share-type titles are 2131361978 to 2131361981, one per line.
	 */
	public static final int SelectShareTypeActivity_sina_title = 2131361979;
	public static final int SelectShareTypeActivity_qq_title = 2131361980;
	public static final int SelectShareTypeActivity_telnovia_title = 2131361981;
	
	
	
	
	
	/**
	 * WorkoutLagooShareActivity 运动计划分享给Lagooo用户
	 */
	public static final int WorkoutLagooShareActivity_select_user = 2131361982;
	/**
	 * The share fields run in order from 2131361982 to 2131361989 across both blocks of this
	 * group.
	 */
	public static final int WorkoutLagooShareActivity_plan_hint = 2131361983;
	public static final int WorkoutLagooShareActivity_empty_desc = 2131361984;
	public static final int WorkoutLagooShareActivity_publish = 2131361985;
	public static final int WorkoutLagooShareActivity_publish_canceled = 2131361986;
	public static final int WorkoutLagooShareActivity_publishing = 2131361987;
	
	public static final int WorkoutLagooShareActivity_publish_sucess = 2131361988;
	public static final int WorkoutLagooShareActivity_publish_fail = 2131361989;
	
	
	
	
	/**
	 * SelectUserActivity 邮件编辑页 选择发送给用户界面
	 */
	public static final int SelectUserActivity_main_title = 2131361990;
	/**
	 * The select-user fields are 2131361990 to 2131361992, followed by the receive-user settings
	 * at 2131361993 to 2131361995.
	 */
	public static final int SelectUserActivity_add_user = 2131361991;
	public static final int SelectUserActivity_confirm_one_item = 2131361992;
	
	
	public static final int ReceiveUserSettingActivity_range = 2131361993;
	public static final int ReceiveUserSettingActivity_user_list = 2131361994;
	public static final int ReceiveUserSettingActivity_main_title = 2131361995;
	
	
	/**
	 * The notify texts take 2131361996 to 2131361999. The group then carries straight on to
	 * 2131362000 for the title and 2131362004 for import_plan_fail.
	 */
	public static final int PlanReceiveActivity_nofity_text1 = 2131361996;
	public static final int PlanReceiveActivity_nofity_text2 = 2131361997;
	public static final int PlanReceiveActivity_nofity_text3 = 2131361998;
	public static final int PlanReceiveActivity_nofity_text4 = 2131361999;
	
	public static final int PlanReceiveActivity_rece_plan_title = 2131362000;
	
	public static final int PlanReceiveActivity_importing_plan1 = 2131362001;
	public static final int PlanReceiveActivity_importing_plan2 = 2131362002;
	public static final int PlanReceiveActivity_import_plan_sucess = 2131362003;
	public static final int PlanReceiveActivity_import_plan_fail = 2131362004;
	
	
	
	
	
	/**
	 * CloudBack 云备份
	 */
	public static final int CloudBackActivity_main_title = 2131362005;
	/**
	 * The cloud backup fields are consecutive, from 2131362005 for the main title to 2131362021
	 * for recovery_step2, and SelectUserReceiveRangeActivity_title follows at 2131362022.
	 */
	public static final int CloudBackActivity_add_back = 2131362006;
	public static final int CloudBackActivity_back_alerm = 2131362007;
	public static final int CloudBackActivity_back_success = 2131362008;
	public static final int CloudBackActivity_back_fail = 2131362009;
	public static final int CloudBackActivity_sub_item1 = 2131362010;
	public static final int CloudBackActivity_sub_item2 = 2131362011;
	public static final int CloudBackActivity_recovery_alarm = 2131362012;
	public static final int CloudBackActivity_delete_alarm = 2131362013;
	public static final int CloudBackActivity_deleting_backup = 2131362014;
	public static final int CloudBackActivity_delete_fail = 2131362015;
	public static final int CloudBackActivity_backuping_data = 2131362016;
	public static final int CloudBackActivity_recoverying_backup = 2131362017;
	public static final int CloudBackActivity_recovery_sucess = 2131362018;
	public static final int CloudBackActivity_recovery_fail = 2131362019;
	public static final int CloudBackActivity_recovery_cancel = 2131362020;
	public static final int CloudBackActivity_recovery_step2 = 2131362021;
	
	public static final int SelectUserReceiveRangeActivity_title = 2131362022;
	
	
	
	
	/**
	 * 好友管理
	 */
	 public static final int UserInfoSettingActivity_friends_manager = 2131362023; 
	 /**
	  * The friends group covers 2131362023 to 2131362043 without a gap. The MyFriendsListActivity
	  * and AddFriendActivity fields are interleaved by value, not grouped by prefix.
	  */
	 public static final int UserInfoSettingActivity_my_friends= 2131362024;
	 
	 public static final int MyFriendsListActivity_empty_remaind = 2131362025; 
	 public static final int MyFriendsListActivity_delete_confirm = 2131362026;
	 public static final int MyFriendsListActivity_delete_fail = 2131362027;
	 
	 public static final int AddFriendActivity_main_title= 2131362028;  
	 public static final int AddFriendActivity_input_email = 2131362029;   
	 public static final int AddFriendActivity_input_email_fail1 = 2131362030;  
	 /**
	  * This MyFriendsListActivity field is 2131362031, between AddFriendActivity_input_email_fail1
	  * (2131362030) and AddFriendActivity_find_fail (2131362035).
	  */
	 public static final int MyFriendsListActivity_add_confirm = 2131362031;
	 public static final int MyFriendsListActivity_find_fail_confirm = 2131362032;
	 public static final int MyFriendsListActivity_add_success_confirm = 2131362033;
	 public static final int MyFriendsListActivity_add_fail_confirm = 2131362034;
	 public static final int AddFriendActivity_find_fail = 2131362035;
	 public static final int AddFriendActivity_finding = 2131362036;
	 
	 /**
	  * The SpecificUserActivity fields run from 2131362037 to 2131362042, with save_fail following
	  * at 2131362043.
	  */
	 public static final int SpecificUserActivity_empty_remaind = 2131362037;
	 public static final int SpecificUserActivity_spec_user_list = 2131362038;
	 public static final int SpecificUserActivity_main_title = 2131362039;
	 public static final int SpecificUserActivity_add_user = 2131362040;
	 public static final int SpecificUserActivity_delete_confirm = 2131362041;
	 public static final int SpecificUserActivity_confirm_one_item = 2131362042;
	 
 	public static final int SpecificUserActivity_save_fail = 2131362043;
  	public static final int WorkoutSuiteDeteailActivity_suite_brief = 2131362044;
   
	
	/**
	 * The filter messages are 2131362045 to 2131362051. The filter labels continue from 2131362052
	 * to 2131362058.
	 */
	public static final int WorkoutSuiteFilterActivity_cs_sutie_title = 2131362045;
	public static final int WorkoutSuiteFilterActivity_cs_suite_ok = 2131362046;
	public static final int WorkoutSuiteFilterActivity_age_not_empty = 2131362047;
	public static final int WorkoutSuiteFilterActivity_weight_not_empty = 2131362048;
	public static final int WorkoutSuiteFilterActivity_weight_error_value = 2131362049;
   	public static final int WorkoutSuiteFilterActivity_height_not_empty = 2131362050;
   	public static final int WorkoutSuiteFilterActivity_height_error_value = 2131362051;
    	
    	
 	public static final int WorkoutSuiteFilterActivity_gender = 2131362052;
	public static final int WorkoutSuiteFilterActivity_age = 2131362053;
	public static final int WorkoutSuiteFilterActivity_weight = 2131362054;
	public static final int WorkoutSuiteFilterActivity_height = 2131362055;
	public static final int WorkoutSuiteFilterActivity_goal = 2131362056;
	public static final int WorkoutSuiteFilterActivity_grade = 2131362057;
	public static final int WorkoutSuiteFilterActivity_gender_value = 2131362058;

	public static final int WorkoutSuiteListActivity_main_title = 2131362059;
	
	/**
	 * These two values, 2131361876 and 2131361877, come from the low range just after the home
	 * page. The rest of this group starts at 2131362060.
	 */
	public static final int WorkoutSuiteDetailActivity_generate_plan = 2131361876;
	public static final int WorkoutSuiteDetailActivity_sum_exer = 2131361877;
	/**
	 * The add and view fields are 2131362060 and 2131362061. 2131362062 goes to
	 * UserInfoSettingActivity_friends_alerm below, so the register fields take 2131362063 and
	 * 2131362064.
	 */
	public static final int WorkoutSuiteDetailActivity_add_pan_alerm = 2131362060;
	public static final int WorkoutSuiteDetailActivity_view_alerm = 2131362061;
	public static final int WorkoutSuiteDetailActivity_register_ok = 2131362063;
	public static final int WorkoutSuiteDetailActivity_register_canel = 2131362064;
	
	public static final int UserInfoSettingActivity_friends_alerm = 2131362062;
    
   /**
    * The plan-track fields are 2131362065 to 2131362067, followed by the calendar and setting
    * titles at 2131362068 to 2131362071.
    */
   public static final int PlanTrackActivity_group_desc_name = 2131362065;
   public static final int PlanTrackActivity_empty_remaind = 2131362066;
   public static final int PlanTrackActivity_exer_desc = 2131362067;
   
   public static final int CalendarActivity_title = 2131362068;
   public static final int LocalSettingActivity2_share_plan_title = 2131362069;
   public static final int LocalSettingActivity2_cloud_title = 2131362070;
   public static final int LocalSettingActivity2_receive_user_setting = 2131362071;
   
   public static final int UploadPlanTask_fail = 2131362072;
   
   
   /**
    * The fields from common_day down to alert_circle_not_continue are consecutive in declaration
    * order, 2131362073 to 2131362090.
    */
   public static final int common_day = 2131362073;
   public static final int Plan_Alerm_title = 2131362074;
   public static final int Plan_Receive_Alerm_title = 2131362075;
   public static final int common_ok= 2131362076;
   public static final int common_cancel= 2131362077;
   public static final int common_add= 2131362078;
   public static final int common_continue= 2131362079;
   public static final int common_not_continue= 2131362080;
   public static final int alert_net_connect= 2131362081;
   public static final int alert_sd_connect= 2131362082;
   public static final int alert_new_plan_not_save= 2131362083;
   
   public static final int alert_plan= 2131362084;
   public static final int alert_plan_integrity= 2131362085;
   public static final int alert_plan_circle= 2131362086;
   public static final int alert_circle_one_item= 2131362087;
   public static final int alert_circle_has_cirlce_item= 2131362088;
   public static final int alert_circle_not_circle= 2131362089;
   public static final int alert_circle_not_continue= 2131362090;
   
   /**
    * The seven weekday fields are consecutive from Sunday to Saturday. As a worked example, the
    * Wednesday value equals i18n_general_sunday1 + 3 = 2131362094.
    */
   public static final int i18n_general_sunday1= 2131362091;
   public static final int i18n_general_monday1= 2131362092;
   public static final int i18n_general_tuesday1= 2131362093;
   public static final int i18n_general_wednesday1= 2131362094;
   public static final int i18n_general_thursday1= 2131362095;
   public static final int i18n_general_friday1= 2131362096;
   public static final int i18n_general_saturday1= 2131362097;
   public static final int i18n_startcalendar_head_month= 2131362098;
   public static final int ok_save= 2131362099;
   
   /**
    * The fields from sytem_alarm to voice_play_help_setting_tts run in order from 2131362100 to
    * 2131362112, and weight_current follows at 2131362113.
    */
   public final static int sytem_alarm= 2131362100;
   public static final int sytem_tip= 2131362101;
   public static final int sytem_question= 2131362102;
   public static final int double_quote = 2131362103;
   public static final int i18n_startcalendar_tip_1= 2131362104;
   public static final int common_group_name= 2131362105;
   public static final int pic = 2131362106;
   public static final int share_alert_no_connect= 2131362107;
   public static final int share_plan= 2131362108;
   public static final int share_suite= 2131362109;
   
   public static final int share_plan_txt_before_name= 2131362110;
   public static final int share_plan_txt_after_name= 2131362111;
   public static final int voice_play_help_setting_tts= 2131362112;

   public static final int weight_current = 2131362113;
   
   /**
    * habit (2131362127) falls inside the account range above, while account_colon (2131362157)
    * falls near the top of the registration range.
    */
   public static final int habit= 2131362127;
   public static final int account_colon= 2131362157;
   
   
   /**
    * The registration values are out of order. email_register is 2131362135 but finish, declared
    * after confirm_pwd_register, is 2131362134.
    */
   public static final int email_register = 2131362135;
   public static final int name_register = 2131362136;
   public static final int pwd_register = 2131362137;
   
   public static final int confirm_pwd_register = 2131362138;
   public static final int finish = 2131362134;
   public static final int forget_pwd = 2131362139;
   public static final int login = 2131362140;
   /**
    * login_fail is 2131362151 even though it is declared among fields in the 2131362140s.
    */
   public static final int login_fail = 2131362151;
   public static final int error_email_form_incorrect = 2131362141;
   public static final int error_name_incorrect = 2131362142;
   public static final int error_pwd_null = 2131362143;
   public static final int error_pwd_diffrent = 2131362144;
   public static final int error_email_used = 2131362145;
   public static final int register_succeed = 2131362146;
   public static final int register_fail = 2131362147;
   /**
    * confirm is 2131362149 and tip_from_system on the next line is 2131362148, so this pair is
    * reversed.
    */
   public static final int confirm = 2131362149;
   public static final int tip_from_system = 2131362148;
   public static final int warning_from_system = 2131362150;

   public static final int have_a_try = 2131362156;
   public static final int abort_register = 2131362155;

   /**
    * 2131362158 is the largest value in the class.
    */
   public static final int btn_return = 2131362158;

   public static final int question_from_system = 2131362153;
   public static final int later = 2131362152;
   
   /**
    * The hint fields are consecutive, 2131362129 to 2131362133, just after account at 2131362128.
    */
   public static final int hint_email = 2131362129;
   public static final int hint_name = 2131362130;
   public static final int hint_pwd = 2131362131;
   public static final int hint_confirm_pwd = 2131362132;
   public static final int txt_help_account = 2131362133;
   /**
    * These help texts take the values left free inside the account range above, 2131362126,
    * 2131362121, 2131362119 and 2131362118. The gender help is 2131362154, inside the registration
    * range.
    */
   public static final int txt_help_born_date = 2131362126;
   public static final int txt_help_height = 2131362121;
   public static final int txt_help_weight_goal = 2131362119;
   public static final int txt_help_current_weight = 2131362118;
   public static final int txt_help_gender = 2131362154;
   public static final int btn_previous = 2131362114;
   public static final int btn_next = 2131362115;
   
   /**
    * please_login is 2131361833, the value between share_dialog_title and send_sucess near the top
    * of the class.
    */
   public static final int please_login = 2131361833;  
   /**
    * From here down the values mostly decrease: this is 2131361930, and
    * AdjustScheduleActivity_title reaches 2131361913. The exceptions are the sync and weibo
    * fields, which are not in order.
    */
   public static final int bind_weibo_error = 2131361930;
   public static final int weibo_wrap_send_comment = 2131361931;
   public static final int sync_comment_wieo= 2131361927;
   public static final int sync_comment_fail= 2131361928;
   public static final int sync_comment_success= 2131361929;
   public static final int edit_plan__fail= 2131361926;
   public static final int add_plan__fail= 2131361925;
   public static final int invaild_plan__fail= 2131361924;
   public static final int invaild_repeat_suite_message= 2131361923;
   public static final int invaild_repeat_suite_title= 2131361922;
   public static final int TrainScheduleActivity_main_title = 2131361921;
   public static final int WorkoutSummaryFSuiteActivity_new_plan_name = 2131361920;
   public static final int WorkoutSummaryFSuiteActivity_plan_name_not_empty = 2131361919;
   public static final int WorkoutSuiteAllListActivity_def_lasted_comm = 2131361918;
   public static final int SelectTrainDayModelActivity_title = 2131361917;
   public static final int TrainDayDetailActivity_start_play = 2131361916;
   public static final int TrainDayDetailActivity_start_train = 2131361915;
   public static final int TrainDayDetailActivity_finish_train = 2131361914;
   public static final int AdjustScheduleActivity_title = 2131361913;
   public static final int WorkoutSuiteSummaryActivity_select_to_plan = 2131361911;
   public static final int WorkoutSuiteSummaryActivity_comment_not_empty = 2131361912;
   public static final int WorkoutSuiteSummaryActivity_comment_sucess = 2131361907;
   public static final int WorkoutSuiteSummaryActivity_comment_fail = 2131361908;
   public static final int WorkoutSuiteSummaryActivity_suppport_fail = 2131361909;
   /**
    * The schedule-day fields, 2131361881 to 2131361884, are interleaved with
    * WorkoutSuiteSummaryActivity fields at 2131361910 and 2131361906.
    */
   public static final int selected_schedule_day = 2131361881;
   public static final int unselected_schedule_day1 = 2131361882;
   public static final int WorkoutSuiteSummaryActivity_suppported = 2131361910;
   public static final int unselected_schedule_day2 = 2131361883;
   public static final int WorkoutSuiteSummaryActivity_commenting = 2131361906;
   public static final int total_schedule_day = 2131361884;
   /**
    * From this line to WorkoutDetailActivity_send_original_alerm the values rise one per line,
    * from 2131361885 to 2131361905.
    */
   public static final int WorkoutListActivity_empty_remaind = 2131361885;
   public static final int WorkoutListActivity_add_work = 2131361886;
   public static final int WorkoutListActivity_main_title = 2131361887;
   public static final int WorkoutListActivity_del_plan = 2131361888;
   public static final int WorkoutListActivity_delete_title = 2131361889;
   public static final int WorkoutListActivity_delete_confirm = 2131361890;
   public static final int WorkoutListActivity_delete_alerm = 2131361891;
   public static final int WorkoutListActivity_delete_fail = 2131361892;
   public static final int WorkoutListActivity_create_user = 2131361893;
   public static final int WorkoutShareListActivity_share = 2131361894;
   public static final int WorkoutDetailActivity_alerm_record = 2131361895;
   public static final int WorkoutDetailActivity_plan_brief = 2131361896;
   public static final int WorkoutDetailActivity_suite_tutorial = 2131361897;
   public static final int WorkoutDetailActivity_plan_tutorial = 2131361898;
   public static final int WorkoutDetailActivity_exer_tutorial = 2131361899;
   public static final int WorkoutDetailActivity_share_weibo = 2131361900;
   public static final int WorkoutDetailActivity_send_friends = 2131361901;
   public static final int WorkoutDetailActivity_share_cday_plan = 2131361902;
   public static final int WorkoutDetailActivity_share_cday_record = 2131361903;
   public static final int WorkoutDetailActivity_edit_original_alerm = 2131361904;
   public static final int WorkoutDetailActivity_send_original_alerm = 2131361905;
   
   
   		 
   		/**
   		 * 2131361847 and 2131361846 sit next to Common_prev (2131361845) in value, not next to the
   		 * fields declared around them.
   		 */
   		public static final int plan_need_scheday = 2131361847;
   public static final int create_by_suite = 2131361846;
   public static final int dialog_loading_data = 2131361842;


   /**
    * 2131361967 is the value between WorkoutEditCircleActivity_cancel_circle (2131361966) and
    * WorkoutEditQuickActivity_plan_main_title (2131361968).
    */
   public static final int OverviewScheduleActivity_date_not_enough = 2131361967;
}
