/*
 * Holds a table of int constants of the kind Android code passes to findViewById or compares with
 * View.getId(). Nothing here runs or changes at run time; other classes name a constant and pass
 * or compare its value. Each field is a compile-time constant, so javac copies the number into
 * every class that uses it, and a changed value takes effect there only once those classes are
 * compiled again. The numeric values do not follow the alphabetical order of the fields, so code
 * must name each constant and never derive one id from another.
 */
package com.telnovia.mobile.android;

/**
 * Final, with only static constant members, so callers reach every field through the class name.
 * Reading a compile-time constant does not initialise the class, so no call order or set-up step
 * is needed before any field is used.
 */
public final class R$id {
    /**
     * Fields are listed in plain character order, where capital letters sort ahead of lowercase
     * ones, which puts RelativeLayout before about. Case matters: relativeLayout1 further down is
     * a separate constant, 2131165793 against 2131165499 here.
     */
    public static final int RelativeLayout = 2131165499;
    /**
     * about, with help, more, exit and logout, holds one of the five consecutive values 2131165831
     * to 2131165835, in the order help, about, more, exit, logout. Even 2131165835 lies well below
     * Integer.MAX_VALUE of 2147483647, so plain int comparisons and sorting of these values need
     * no overflow handling.
     */
    public static final int about = 2131165832;
    public static final int add_suite_to_plan = 2131165558;
    public static final int advSearchEquipArrow = 2131165280;
    public static final int advSearchEquipAttrArrow = 2131165278;
    public static final int advSearchExerBodyArrow = 2131165276;
    public static final int advSearchExerLevelArrow = 2131165282;
    public static final int advSearchExerTypeArrow = 2131165274;
    public static final int advSearchMainMuscleArrow = 2131165284;
    public static final int advSearchOtherMuscleArrow = 2131165286;
    public static final int advSearchStrengthArrow = 2131165288;
    public static final int baseList = 2131165297;
    public static final int bmiArrow = 2131165489;
    /**
     * both, with pullDownFromTop and pullUpFromBottom, takes the consecutive values 2131165187 to
     * 2131165189, close to stroke at 2131165184. Each is a constant expression, so a switch can
     * list all three as separate case labels.
     */
    public static final int both = 2131165189;
    public static final int btnAll = 2131165295;
    public static final int btnBody = 2131165292;
    /**
     * btnCancel (2131165250) and btn_cancel (2131165513) are different identifiers with different
     * values, as are btnOk (2131165606) and btn_ok (2131165514). Java treats case and underscores
     * as significant, so writing one spelling in place of the other still compiles but yields a
     * different int.
     */
    public static final int btnCancel = 2131165250;
    public static final int btnCancel_exerchoose = 2131165289;
    public static final int btnClose = 2131165575;
    public static final int btnDeviceP = 2131165294;
    public static final int btnDone = 2131165344;
    public static final int btnEType = 2131165293;
    public static final int btnExComplete = 2131165348;
    public static final int btnExerHistroyBack = 2131165301;
    /**
     * btnExerRecordCancel (2131165321) and btnExerRecordConfirm (2131165323) bracket
     * tvExerRecordTitle (2131165322). tvExerRecordScedule, svExerRecord, llExerRecordContent and
     * llExerRecordAdd follow at 2131165324 to 2131165327, so a comparison against one of these
     * constants never matches another.
     */
    public static final int btnExerRecordCancel = 2131165321;
    public static final int btnExerRecordConfirm = 2131165323;
    public static final int btnExerRecordGroupDel = 2131165328;
    public static final int btnFinish = 2131165258;
    public static final int btnForgetPwd = 2131165637;
    public static final int btnHistory = 2131165262;
    public static final int btnHomePageCenter = 2131165385;
    public static final int btnLocalSettingBack = 2131165610;
    /**
     * editAcount and editPassword (2131165633, 2131165634) sit just below btnRegister, btnLogin
     * and btnForgetPwd (2131165635 to 2131165637) and the two btnLoginFrom fields (2131165638,
     * 2131165639). That adjacency belongs only to the present values, so code should name each
     * constant rather than step from one id to the next.
     */
    public static final int btnLogin = 2131165636;
    public static final int btnLoginFromSina = 2131165638;
    public static final int btnLoginFromTx = 2131165639;
    /**
     * btnNext (2131165650) and btnPrev (2131165647) differ by three, not one, so names that read
     * as neighbours need not be neighbours in value. A test such as getId() == btnNext must name
     * the field, never btnPrev + 1.
     */
    public static final int btnNext = 2131165650;
    public static final int btnNotice = 2131165261;
    public static final int btnOk = 2131165606;
    public static final int btnPrev = 2131165647;
    public static final int btnRecommend = 2131165263;
    public static final int btnRecord = 2131165259;
    public static final int btnRegister = 2131165635;
    public static final int btnRemindSettingBack = 2131165659;
    public static final int btnRemindSettingSave = 2131165660;
    public static final int btnSend = 2131165576;
    public static final int btnUnFinish = 2131165260;
    public static final int btnVideo = 2131165252;
    public static final int btnVoicePlayDetail = 2131165481;
    /**
     * Every value from 2131165468 to 2131165481 belongs to a field whose name contains VoicePlay:
     * btnVoicePlayNext is 2131165470 and btnVoicePlayDetail is 2131165481, with pause, countdown,
     * sound and list fields between them. In source these fields are scattered by their prefixes,
     * so their place in the list says nothing about how their values group.
     */
    public static final int btnVoicePlayNext = 2131165470;
    public static final int btnVoicePlaySkipDesign = 2131165471;
    public static final int btnWeiboInfoReset = 2131165802;
    public static final int btnWeiboSendAt = 2131165814;
    public static final int btnWeiboSendChooseSearch = 2131165816;
    public static final int btnWeiboSendClear = 2131165812;
    public static final int btnWeiboSendJing = 2131165815;
    /**
     * The four btnWeightLineGragh fields run from 2131165710 to 2131165713 in the order One,
     * Seven, Thirty, Back, while the source lists them as Back, One, Seven, Thirty. The class
     * enforces neither order, so a switch should list each by name.
     */
    public static final int btnWeightLineGraghBack = 2131165713;
    public static final int btnWeightLineGraghOne = 2131165710;
    public static final int btnWeightLineGraghSeven = 2131165711;
    public static final int btnWeightLineGraghThirty = 2131165712;
    public static final int btn_add_comm = 2131165543;
    public static final int btn_add_exer = 2131165211;
    public static final int btn_add_friends = 2131165731;
    public static final int btn_app_workout_add_day = 2131165431;
    public static final int btn_app_workout_add_exer = 2131165429;
    public static final int btn_app_workout_del_day = 2131165432;
    public static final int btn_app_workout_del_exer = 2131165430;
    /**
     * btn_app_workout_edit_cancel and btn_app_workout_edit_save hold 2131165422 and 2131165423,
     * and et_app_workout_edit_plan_name follows at 2131165424. Code that handles both buttons in
     * one place can tell them apart only by comparing against these exact constants.
     */
    public static final int btn_app_workout_edit_cancel = 2131165422;
    public static final int btn_app_workout_edit_save = 2131165423;
    public static final int btn_bottom_panel = 2131165199;
    public static final int btn_cancel = 2131165513;
    public static final int btn_cancel_circle = 2131165213;
    public static final int btn_confirm_change_pwd = 2131165675;
    public static final int btn_del = 2131165205;
    public static final int btn_download = 2131165749;
    public static final int btn_edit_user_setting = 2131165676;
    public static final int btn_finish_train = 2131165751;
    public static final int btn_load_more_comm = 2131165540;
    public static final int btn_local_setting_wheel = 2131165457;
    public static final int btn_ok = 2131165514;
    public static final int btn_password_user_setting = 2131165681;
    public static final int btn_send_friends = 2131165741;
    public static final int btn_set_circle = 2131165212;
    public static final int btn_share_weibo = 2131165740;
    public static final int btn_sort_move_down = 2131165210;
    public static final int btn_sort_move_up = 2131165209;
    public static final int btn_start_train = 2131165752;
    public static final int btn_upload = 2131165748;
    /**
     * button1 (2131165668) carries no hint of its role in its name, like the other numbered
     * generic fields, so each use has to be traced through the code that names it. The number is
     * part of the identifier, not an index into anything.
     */
    public static final int button1 = 2131165668;
    public static final int cal_top_layout = 2131165403;
    /**
     * checkBox (2131165434) and rl_checkbox (2131165572) differ in prefix and in letter case and
     * are unrelated constants.
     */
    public static final int checkBox = 2131165434;
    public static final int circle_day_indicator = 2131165206;
    public static final int circle_divider_bg = 2131165215;
    public static final int circle_indicator_exer_detail = 2131165256;
    public static final int circle_indicator_home_page = 2131165361;
    public static final int circle_row_bg = 2131165214;
    public static final int common_list_bg = 2131165500;
    public static final int container = 2131165362;
    public static final int contentLayout = 2131165437;
    public static final int ct_app_workout_select_plan = 2131165247;
    public static final int ct_check_weibo = 2131165542;
    public static final int ct_select_user = 2131165571;
    /**
     * currentDay (2131165406) lies between prevDay (2131165404) and nextDay (2131165407), with
     * im_prev and im_next at 2131165405 and 2131165408. The month trio prevMonth, currentMonth and
     * nextMonth is consecutive too, at 2131165490 to 2131165492, but far from the day values.
     */
    public static final int currentDay = 2131165406;
    public static final int currentMonth = 2131165491;
    public static final int dashLineView1 = 2131165267;
    public static final int dashLineView2 = 2131165268;
    public static final int desc = 2131165746;
    public static final int disabled = 2131165186;
    public static final int disc = 2131165502;
    public static final int dotted_line = 2131165559;
    public static final int ed_new_plan_name = 2131165512;
    public static final int editAcount = 2131165633;
    public static final int editBornDate = 2131165651;
    public static final int editHeight = 2131165655;
    public static final int editName = 2131165648;
    public static final int editPassword = 2131165634;
    public static final int editPassword2 = 2131165649;
    /**
     * editText1 to editText3 interleave with tableRow1 to tableRow3: tableRow1 is 2131165669,
     * editText1 2131165670, tableRow2 2131165671, editText2 2131165672, tableRow3 2131165673 and
     * editText3 2131165674. Adding 1 to a tableRow value therefore lands on an editText value,
     * which is one more reason to always use the names.
     */
    public static final int editText1 = 2131165670;
    public static final int editText2 = 2131165672;
    public static final int editText3 = 2131165674;
    public static final int editWeight = 2131165656;
    public static final int editWeightGoal = 2131165658;
    public static final int ep_plan_desc = 2131165507;
    public static final int ep_plan_intro = 2131165556;
    public static final int ep_train_list = 2131165394;
    public static final int etEdit = 2131165584;
    public static final int etExerRecordGroupLine1 = 2131165333;
    public static final int etExerRecordGroupLine2 = 2131165337;
    public static final int etExerRecordGroupLine3 = 2131165341;
    public static final int etFeedBack = 2131165609;
    public static final int etUserInfoBornday = 2131165694;
    public static final int etUserInfoHabit = 2131165699;
    public static final int etUserInfoHeight = 2131165685;
    public static final int etUserInfoWeight = 2131165688;
    public static final int etUserInfoWeightGoal = 2131165691;
    public static final int etWeiboSend = 2131165811;
    public static final int et_app_work_name = 2131165445;
    public static final int et_app_workout_edit_plan_name = 2131165424;
    public static final int et_comm = 2131165541;
    public static final int et_edit_day_name = 2131165460;
    public static final int et_edit_plan_name = 2131165438;
    public static final int et_plan_day_name = 2131165443;
    public static final int et_plan_desc = 2131165747;
    public static final int et_search = 2131165236;
    public static final int et_select_user = 2131165462;
    public static final int et_user_input = 2131165463;
    public static final int etypeList = 2131165346;
    public static final int exerDetailExtraLayout = 2131165257;
    public static final int exer_histroy_arrow = 2131165312;
    public static final int exit = 2131165834;
    /**
     * expandableListView1 (2131165310) is a single constant, like imageView1, scrollView1 and
     * relativeLayout1. The trailing digit only keeps the name distinct and implies no array or
     * index.
     */
    public static final int expandableListView1 = 2131165310;
    public static final int fill = 2131165185;
    public static final int flPic = 2131165581;
    public static final int fl_left_image = 2131165560;
    public static final int fl_my_tag_scroll = 2131165465;
    /**
     * fullscreen_loading_indicator and loading_text take 2131165526 and 2131165527, and ivChecked
     * and lv_friends_list follow at 2131165528 and 2131165529. Underscore and camel-case naming
     * mix freely in the class, so searches for a field must match its exact spelling.
     */
    public static final int fullscreen_loading_indicator = 2131165526;
    public static final int groupname = 2131165522;
    public static final int habitList = 2131165654;
    /**
     * The six head_ fields cover 2131165530 to 2131165535 in the order rootLayout, contentLayout,
     * arrowImageView, progressBar, tipsTextView, lastUpdatedTextView, not in their alphabetical
     * source order. Each value stands alone, and using one never depends on another.
     */
    public static final int head_arrowImageView = 2131165532;
    public static final int head_contentLayout = 2131165531;
    public static final int head_lastUpdatedTextView = 2131165535;
    public static final int head_progressBar = 2131165533;
    public static final int head_rootLayout = 2131165530;
    public static final int head_tipsTextView = 2131165534;
    public static final int help = 2131165831;
    public static final int icon = 2131165244;
    public static final int idDeviceApplyInputBox = 2131165603;
    /**
     * The dialog fields form consecutive runs. idDialogConfirm Title, Content and BtnOK take
     * 2131165594 to 2131165596; idDialogOkNo Title, Content, BtnOK and BtnNO take 2131165597 to
     * 2131165600; idDeviceApplyInput Title, Content, Box, BtnOK and BtnNO take 2131165601 to
     * 2131165605. In each set BtnOK comes before BtnNO in value, the reverse of their order in
     * source.
     */
    public static final int idDeviceApplyInputBtnNO = 2131165605;
    public static final int idDeviceApplyInputBtnOK = 2131165604;
    public static final int idDeviceApplyInputContent = 2131165602;
    public static final int idDeviceApplyInputTitle = 2131165601;
    public static final int idDialogConfirmBtnOK = 2131165596;
    public static final int idDialogConfirmContent = 2131165595;
    public static final int idDialogConfirmTitle = 2131165594;
    public static final int idDialogOkNoBtnNO = 2131165600;
    public static final int idDialogOkNoBtnOK = 2131165599;
    public static final int idDialogOkNoContent = 2131165598;
    public static final int idDialogOkNoTitle = 2131165597;
    public static final int im_app_home_ad = 2131165355;
    public static final int im_more = 2131165235;
    public static final int im_new_plan = 2131165419;
    public static final int im_next = 2131165408;
    public static final int im_period_and_day_arrow = 2131165449;
    public static final int im_prev = 2131165405;
    public static final int im_receive_plan_arraw = 2131165623;
    public static final int im_row_white_line = 2131165758;
    public static final int im_start_date_arrow = 2131165239;
    public static final int imageNotification = 2131165666;
    /**
     * imageView1 is 2131165300 while imageView2 is 2131165771, so fields that differ only in their
     * number can lie hundreds apart in value.
     */
    public static final int imageView1 = 2131165300;
    public static final int imageView2 = 2131165771;
    public static final int imgView = 2131165496;
    public static final int img_item_title_layout = 2131165265;
    public static final int ivAboutTelnovia = 2131165587;
    public static final int ivArrow = 2131165828;
    public static final int ivChecked = 2131165528;
    public static final int ivDelPic = 2131165583;
    public static final int ivHomePageCenter = 2131165386;
    public static final int ivHomepageMainTitle = 2131165364;
    public static final int ivMainBtmCentre = 2131165372;
    public static final int ivPlanDetailVoicePlay = 2131165545;
    public static final int ivQuickStartDot = 2131165646;
    public static final int ivRemindArrow = 2131165567;
    public static final int ivSecBtmCentre = 2131165380;
    public static final int ivSuitListItemVoicePlay = 2131165760;
    public static final int ivVoicePlayCenter = 2131165472;
    public static final int ivVoicePlaySettingOffline = 2131165487;
    public static final int ivVoicePlaySettingOnline = 2131165485;
    public static final int ivVoicePlaySound = 2131165476;
    public static final int ivWeiboCenterPic = 2131165778;
    public static final int ivWeiboDetailHead = 2131165794;
    public static final int ivWeiboHead = 2131165773;
    public static final int ivWeiboSourceHead = 2131165780;
    public static final int ivWeiboSourcePic = 2131165785;
    public static final int ivWorkoutdayItemBtmExtra = 2131165830;
    public static final int ivWorkoutdayItemTitle = 2131165821;
    public static final int iv_app_workout_icon = 2131165439;
    public static final int iv_top_left = 2131165271;
    public static final int iv_top_right = 2131165714;
    public static final int labelTime = 2131165665;
    public static final int letterExerList = 2131165349;
    public static final int letterListView1 = 2131165818;
    public static final int lgImageView1 = 2131165538;
    public static final int list_item_top_divider = 2131165298;
    public static final int llExerChooseSign = 2131165296;
    public static final int llExerHistoryLine2 = 2131165315;
    public static final int llExerHistoryLine3 = 2131165317;
    public static final int llExerHistoryLine4 = 2131165319;
    public static final int llExerHistoryTop2 = 2131165304;
    public static final int llExerHistoryTop3 = 2131165306;
    public static final int llExerHistoryTop4 = 2131165308;
    public static final int llExerList = 2131165243;
    public static final int llExerRecordAdd = 2131165327;
    public static final int llExerRecordContent = 2131165326;
    public static final int llExerRecordGroupDel = 2131165329;
    public static final int llExerRecordGroupLine1 = 2131165331;
    public static final int llExerRecordGroupLine2 = 2131165335;
    public static final int llExerRecordGroupLine3 = 2131165339;
    public static final int llHomepageAllPlan = 2131165382;
    public static final int llHomepageCalendar = 2131165381;
    public static final int llHomepageDiy = 2131165375;
    public static final int llHomepageExers = 2131165373;
    public static final int llHomepageGym = 2131165368;
    public static final int llHomepageHome = 2131165367;
    /**
     * llHomepageMain (2131165363) opens a run of values up to llHomepageAllPlan (2131165382).
     * llMainFirstRow (2131165366), llMainSecondRow (2131165369) and the single-word field touch
     * (2131165374) are interleaved in it. Short names share the one namespace with the prefixed
     * ones, so a new field must not reuse any name already declared.
     */
    public static final int llHomepageMain = 2131165363;
    public static final int llHomepageMore = 2131165371;
    public static final int llHomepageOffice = 2131165370;
    public static final int llHomepagePersonalCenter = 2131165376;
    public static final int llHomepageSec = 2131165378;
    public static final int llHomepageUser = 2131165357;
    public static final int llHomepageWeiboCenter = 2131165377;
    public static final int llImage = 2131165577;
    public static final int llLetter = 2131165241;
    public static final int llMainFirstRow = 2131165366;
    public static final int llMainSecondRow = 2131165369;
    public static final int llPersonalCenterCloud = 2131165643;
    public static final int llPersonalCenterInfo = 2131165640;
    public static final int llPersonalCenterSetting = 2131165644;
    public static final int llPersonalCenterTrack = 2131165641;
    public static final int llPersonalCenterWeight = 2131165642;
    public static final int llScrollBg = 2131165652;
    public static final int llUserInfoBornday = 2131165692;
    public static final int llUserInfoHabit = 2131165697;
    public static final int llUserInfoHeight = 2131165683;
    public static final int llUserInfoSina = 2131165700;
    public static final int llUserInfoTx = 2131165702;
    public static final int llUserInfoWeiboType = 2131165704;
    public static final int llUserInfoWeight = 2131165686;
    public static final int llUserInfoWeightGoal = 2131165689;
    public static final int llUserinfoInRl = 2131165678;
    public static final int llWeiboCommentReply = 2131165790;
    public static final int llWeiboDetail = 2131165797;
    public static final int llWheelBg = 2131165453;
    public static final int llWorkoutdayItemClock = 2131165824;
    public static final int llWorkoutdayItemCup = 2131165829;
    public static final int llWorkoutdayItemDivider = 2131165314;
    public static final int ll_app_home_other_extra = 2131165390;
    public static final int ll_app_plan_track_group_desc = 2131165517;
    public static final int ll_bottom_panel = 2131165198;
    public static final int ll_cal_header = 2131165557;
    public static final int ll_conetent = 2131165409;
    public static final int ll_create_name = 2131165415;
    public static final int ll_create_time = 2131165417;
    public static final int ll_delete_plan = 2131165401;
    public static final int ll_desgin_desc = 2131165218;
    public static final int ll_empty_layout = 2131165216;
    public static final int ll_exer_multichoice = 2131165248;
    public static final int ll_friend_manager = 2131165706;
    public static final int ll_goal = 2131165549;
    public static final int ll_image_top = 2131165356;
    public static final int ll_lasted_comm = 2131165761;
    public static final int ll_md_name = 2131165398;
    public static final int ll_md_plan_content = 2131165400;
    public static final int ll_md_schedule = 2131165399;
    public static final int ll_play_clock = 2131165515;
    public static final int ll_prev_button = 2131165388;
    public static final int ll_property_brief = 2131165736;
    public static final int ll_scene = 2131165551;
    public static final int ll_schedule_desc = 2131165742;
    public static final int ll_share_button = 2131165504;
    public static final int ll_share_plan = 2131165739;
    public static final int ll_share_today_plan = 2131165505;
    public static final int ll_share_today_record = 2131165506;
    public static final int ll_start_date = 2131165237;
    public static final int ll_strength_level = 2131165546;
    public static final int ll_support_comment = 2131165553;
    public static final int ll_tag_category_root = 2131165221;
    public static final int ll_tag_children_root = 2131165222;
    public static final int ll_tag_root = 2131165219;
    public static final int ll_text_limit_unit = 2131165579;
    /**
     * ll_train_item1 to ll_train_item4 hold the consecutive values 2131165754 to 2131165757.
     * train_item_img1 to train_item_img4 and train_item_txt1 to train_item_txt4 run from
     * 2131165227 to 2131165234, with img4 followed directly by txt1. Code that loops over the four
     * slots should keep its own array of these constants rather than add an offset to the first.
     */
    public static final int ll_train_item1 = 2131165754;
    public static final int ll_train_item2 = 2131165755;
    public static final int ll_train_item3 = 2131165756;
    public static final int ll_train_item4 = 2131165757;
    public static final int loading_text = 2131165527;
    public static final int localSettingCheckDataArrow = 2131165627;
    public static final int localSettingHelpArrow = 2131165631;
    public static final int logout = 2131165835;
    public static final int lvHomepageSec = 2131165379;
    public static final int lvVoicePlay = 2131165769;
    public static final int lvWeiboCenter = 2131165772;
    public static final int lvWeiboDetail = 2131165792;
    public static final int lvWeiboSendChoose = 2131165817;
    public static final int lv_app_home_other = 2131165389;
    public static final int lv_app_train_day_list = 2131165414;
    public static final int lv_app_workout_list = 2131165464;
    public static final int lv_cloud_list = 2131165351;
    public static final int lv_comm_list = 2131165539;
    public static final int lv_desc = 2131165203;
    public static final int lv_desc_layout = 2131165201;
    public static final int lv_friends_list = 2131165529;
    public static final int lv_left_image = 2131165200;
    public static final int lv_plan_peroid = 2131165573;
    public static final int lv_right_arrow = 2131165204;
    public static final int lv_select_friends_list = 2131165732;
    public static final int lv_single_choice = 2131165217;
    public static final int lv_suite_list = 2131165467;
    public static final int lv_text = 2131165202;
    public static final int lv_train_list = 2131165750;
    public static final int ly_peroid_and_day = 2131165447;
    public static final int ly_plan_name = 2131165444;
    public static final int ly_start_date = 2131165446;
    public static final int more = 2131165833;
    /**
     * myDateSlideView1 (2131165719) and myWeightSlideView1 (2131165720) sit just before
     * registerWeightWheel1, whereas myVideoView1 at 2131165343 is far from both. Shared name
     * prefixes say nothing about how close two values are.
     */
    public static final int myDateSlideView1 = 2131165719;
    public static final int myVideoView1 = 2131165343;
    public static final int myWeightSlideView1 = 2131165720;
    public static final int nextDay = 2131165407;
    public static final int nextMonth = 2131165492;
    public static final int none = 2131165190;
    public static final int panel_divide_iv = 2131165208;
    public static final int pbPlanDetail = 2131165391;
    public static final int pbSuitList = 2131165466;
    public static final int pbVoicePlay = 2131165479;
    public static final int pbWeiboInfo = 2131165803;
    public static final int periodArrow = 2131165620;
    public static final int plan_desc_content = 2131165508;
    public static final int plan_desc_handle = 2131165509;
    public static final int plan_track_plan_name = 2131165410;
    public static final int prevDay = 2131165404;
    public static final int prevMonth = 2131165490;
    /**
     * pullDownFromTop and pullUpFromBottom (2131165187, 2131165188) are separate from the
     * pull_to_refresh_ fields in both spelling and value, so mixing the two forms compiles but
     * passes a different int.
     */
    public static final int pullDownFromTop = 2131165187;
    public static final int pullUpFromBottom = 2131165188;
    /**
     * The pull_to_refresh_ fields fall into two runs: text, sub_text and image at 2131165493 to
     * 2131165495, then progress and updated_at at 2131165561 and 2131165562. pull_refresh_list
     * stands apart at 2131165570.
     */
    public static final int pull_refresh_list = 2131165570;
    public static final int pull_to_refresh_image = 2131165495;
    public static final int pull_to_refresh_progress = 2131165561;
    public static final int pull_to_refresh_sub_text = 2131165494;
    public static final int pull_to_refresh_text = 2131165493;
    public static final int pull_to_refresh_updated_at = 2131165562;
    /**
     * In value order the wheel fields run registerWeightWheel1 to 3 (2131165721 to 2131165723),
     * then registerBirthdayWheelView1 to 3 (2131165724 to 2131165726), registerHeightWheelView1
     * and 2 (2131165727, 2131165728) and timeWheelView1 and 2 (2131165729, 2131165730). The source
     * lists Birthday before Height before Weight, so alphabetical and numeric order disagree here.
     */
    public static final int registerBirthdayWheelView1 = 2131165724;
    public static final int registerBirthdayWheelView2 = 2131165725;
    public static final int registerBirthdayWheelView3 = 2131165726;
    public static final int registerHeightWheelView1 = 2131165727;
    public static final int registerHeightWheelView2 = 2131165728;
    public static final int registerWeightWheel1 = 2131165721;
    public static final int registerWeightWheel2 = 2131165722;
    public static final int registerWeightWheel3 = 2131165723;
    public static final int relativeLayout1 = 2131165793;
    /**
     * Each rlAdvSearch field is followed in value by its matching advSearch arrow field. For
     * example, rlAdvSearchExerType is 2131165273 and advSearchExerTypeArrow is 2131165274, and the
     * same +1 holds for all eight pairs up to rlAdvSearchStrength 2131165287 and
     * advSearchStrengthArrow 2131165288. Nothing enforces that offset, so each arrow must still be
     * named explicitly.
     */
    public static final int rlAdvSearchBody = 2131165275;
    public static final int rlAdvSearchEquip = 2131165279;
    public static final int rlAdvSearchEquipAttr = 2131165277;
    public static final int rlAdvSearchExerLevel = 2131165281;
    public static final int rlAdvSearchExerType = 2131165273;
    public static final int rlAdvSearchMainMuscle = 2131165283;
    public static final int rlAdvSearchOtherMuscle = 2131165285;
    public static final int rlAdvSearchStrength = 2131165287;
    public static final int rlControlClick = 2131165451;
    public static final int rlExerBaseNotice = 2131165264;
    public static final int rlExerHistroyGroupTitle = 2131165311;
    public static final int rlLocalSettingAbout = 2131165630;
    public static final int rlLocalSettingBmiSetting = 2131165615;
    public static final int rlLocalSettingCheckApp = 2131165628;
    public static final int rlLocalSettingCheckData = 2131165626;
    public static final int rlLocalSettingFeedBack = 2131165629;
    public static final int rlLocalSettingHelp = 2131165632;
    public static final int rlLocalSettingRemindSetting = 2131165618;
    public static final int rlPlanDetailVoicePlay = 2131165544;
    public static final int rlRemindSettingPeriod = 2131165661;
    public static final int rlSuitListItemVoicePlay = 2131165759;
    public static final int rlTitle = 2131165574;
    public static final int rlTotal = 2131165578;
    public static final int rlUserInfoSettingLogout = 2131165682;
    public static final int rlVoicePlayList = 2131165477;
    public static final int rlVoicePlayListItem = 2131165770;
    public static final int rlVoicePlayPause = 2131165478;
    public static final int rlVoicePlaySetting = 2131165475;
    public static final int rlVoicePlaySettingHelp = 2131165488;
    public static final int rlVoicePlaySettingOffline = 2131165486;
    public static final int rlVoicePlaySettingOnline = 2131165484;
    public static final int rlVoicePlayTotalCountDown = 2131165468;
    public static final int rlWeiboCenterSource = 2131165779;
    public static final int rlWeiboInfoName = 2131165804;
    public static final int rlWeiboPic = 2131165777;
    public static final int rlWeiboSourcePic = 2131165784;
    public static final int rlWheelBg = 2131165452;
    public static final int rlWorkoutdayItemMain = 2131165823;
    public static final int rlWorkoutdayItemTitle = 2131165819;
    public static final int rlWorkoutdayItemTitleContent = 2131165820;
    public static final int rl_app_workout_edit_bottom = 2131165428;
    public static final int rl_app_workout_edit_dayName = 2131165426;
    public static final int rl_app_workout_edit_navigate = 2131165421;
    public static final int rl_checkbox = 2131165572;
    public static final int rl_receive_list = 2131165565;
    public static final int rl_receive_ranage = 2131165563;
    public static final int rl_receive_user_setting = 2131165622;
    public static final int rl_top_right = 2131165347;
    public static final int scrollView1 = 2131165498;
    public static final int search_user = 2131165569;
    public static final int select_calendar_view = 2131165240;
    public static final int set_circle_divider = 2131165461;
    public static final int srollview = 2131165436;
    public static final int stroke = 2131165184;
    public static final int superset_divide_line = 2131165435;
    public static final int svExerRecord = 2131165325;
    public static final int switchLocalSettingVideo = 2131165625;
    public static final int switchMine1 = 2131165653;
    public static final int switchUserInfoGender = 2131165696;
    public static final int switchVoiceSettingScreenOn = 2131165483;
    public static final int tableRow1 = 2131165669;
    public static final int tableRow2 = 2131165671;
    public static final int tableRow3 = 2131165673;
    /**
     * tag_button1 to tag_button3 take 2131165224 to 2131165226. They follow directly after
     * ll_tag_children_root (2131165222) and tv_tag_catgory (2131165223).
     */
    public static final int tag_button1 = 2131165224;
    public static final int tag_button2 = 2131165225;
    public static final int tag_button3 = 2131165226;
    public static final int tag_scroll_root = 2131165220;
    public static final int tblTitle = 2131165270;
    public static final int text = 2131165501;
    public static final int textNotification = 2131165667;
    /**
     * Numbered textView fields sort as strings, so textView10, textView11, textView2, textView21
     * and textView22 appear in that order. Their values jump as well: textView1 is 2131165611,
     * textView2 2131165613 and textView3 2131165303, and textView21 (2131165698) is larger than
     * textView22 (2131165695).
     */
    public static final int textView1 = 2131165611;
    public static final int textView10 = 2131165690;
    public static final int textView11 = 2131165693;
    public static final int textView2 = 2131165613;
    public static final int textView21 = 2131165698;
    public static final int textView22 = 2131165695;
    public static final int textView3 = 2131165303;
    public static final int textView4 = 2131165616;
    public static final int textView5 = 2131165619;
    public static final int textView6 = 2131165482;
    public static final int textView7 = 2131165684;
    public static final int textView8 = 2131165687;
    public static final int textView9 = 2131165677;
    public static final int timeWheelView1 = 2131165729;
    public static final int timeWheelView2 = 2131165730;
    /**
     * The titlebar_ fields hold 2131165193 to 2131165197 in the order left_bg, back_btn, title,
     * right_bg, right_btn. ll_bottom_panel and btn_bottom_panel continue at 2131165198 and
     * 2131165199. Only the nine fields from stroke through underline, at 2131165184 to 2131165192,
     * have lower values.
     */
    public static final int titlebar_back_btn = 2131165194;
    public static final int titlebar_left_bg = 2131165193;
    public static final int titlebar_right_bg = 2131165196;
    public static final int titlebar_right_btn = 2131165197;
    public static final int titlebar_title = 2131165195;
    public static final int tl_filter_property = 2131165737;
    public static final int toolbar = 2131165397;
    public static final int top_left_bg = 2131165249;
    public static final int top_right_bg = 2131165251;
    public static final int top_sec_right_bg = 2131165253;
    public static final int touch = 2131165374;
    public static final int tp_indicator = 2131165412;
    public static final int train_content = 2131165395;
    public static final int train_handle = 2131165396;
    public static final int train_item_img1 = 2131165227;
    public static final int train_item_img2 = 2131165228;
    public static final int train_item_img3 = 2131165229;
    public static final int train_item_img4 = 2131165230;
    public static final int train_item_txt1 = 2131165231;
    public static final int train_item_txt2 = 2131165232;
    public static final int train_item_txt3 = 2131165233;
    public static final int train_item_txt4 = 2131165234;
    public static final int triangle = 2131165191;
    public static final int tv = 2131165664;
    public static final int tvAboutLagooAttention = 2131165591;
    public static final int tvAboutLagooHome = 2131165589;
    public static final int tvAboutLagooHomepage = 2131165590;
    public static final int tvAboutLagooSina = 2131165592;
    public static final int tvAboutLagooTeng = 2131165593;
    public static final int tvAboutLagooVersion = 2131165588;
    public static final int tvExerBaseNotice = 2131165269;
    public static final int tvExerChooseListItem = 2131165299;
    /**
     * tvExerHistoryLine1 to 4 (2131165313, 2131165316, 2131165318, 2131165320) alternate with
     * llExerHistoryLine2 to 4 (2131165315, 2131165317, 2131165319), and llWorkoutdayItemDivider
     * takes 2131165314. No llExerHistoryLine1 or llExerHistoryTop1 field is declared, so code that
     * pairs lines with containers has to treat the first line differently.
     */
    public static final int tvExerHistoryLine1 = 2131165313;
    public static final int tvExerHistoryLine2 = 2131165316;
    public static final int tvExerHistoryLine3 = 2131165318;
    public static final int tvExerHistoryLine4 = 2131165320;
    public static final int tvExerHistoryTop2 = 2131165305;
    public static final int tvExerHistoryTop3 = 2131165307;
    public static final int tvExerHistoryTop4 = 2131165309;
    public static final int tvExerHistroyExerName = 2131165302;
    public static final int tvExerListLetter = 2131165350;
    public static final int tvExerRecordGroupLine1 = 2131165332;
    public static final int tvExerRecordGroupLine2 = 2131165336;
    public static final int tvExerRecordGroupLine3 = 2131165340;
    public static final int tvExerRecordGroupTitle = 2131165330;
    public static final int tvExerRecordGroupUnit1 = 2131165334;
    public static final int tvExerRecordGroupUnit2 = 2131165338;
    public static final int tvExerRecordGroupUnit3 = 2131165342;
    public static final int tvExerRecordScedule = 2131165324;
    public static final int tvExerRecordTitle = 2131165322;
    public static final int tvFeedbackInputted = 2131165608;
    public static final int tvHomePageCenter = 2131165387;
    public static final int tvHomepageAllPlan = 2131165383;
    public static final int tvHomepageAllPlanNotice = 2131165384;
    public static final int tvHomepageMainTitle = 2131165365;
    public static final int tvLetterForExerlist = 2131165242;
    public static final int tvLocalSetting = 2131165607;
    public static final int tvLocalSettingBmi = 2131165617;
    public static final int tvLocalSettingPeriod = 2131165621;
    public static final int tvLocalSettingUptime = 2131165614;
    public static final int tvLocalSettingVersion = 2131165612;
    public static final int tvRemindSettingPeriod = 2131165662;
    public static final int tvRemindSettingTime = 2131165663;
    public static final int tvStepDisc = 2131165497;
    public static final int tvStepName = 2131165254;
    public static final int tvStepTitle = 2131165266;
    public static final int tvUserInfoAccount = 2131165679;
    public static final int tvUserInfoSina = 2131165701;
    public static final int tvUserInfoTx = 2131165703;
    public static final int tvUserInfoUserName = 2131165680;
    public static final int tvUserInfoWeiboType = 2131165705;
    public static final int tvUserinfoWheelTitle = 2131165458;
    public static final int tvVoicePlayCountdown = 2131165474;
    public static final int tvVoicePlayExerDetail = 2131165473;
    public static final int tvVoicePlayPause = 2131165480;
    public static final int tvVoicePlayTotalCountDown = 2131165469;
    public static final int tvVoiceplayHelpSysSetting = 2131165768;
    public static final int tvVoiceplayHelpTts2 = 2131165765;
    public static final int tvVoiceplayHelpTts2Res = 2131165766;
    public static final int tvVoiceplayHelpTts4 = 2131165767;
    public static final int tvWeiboComeFrom = 2131165787;
    public static final int tvWeiboCommentContent = 2131165791;
    public static final int tvWeiboCommentCount = 2131165800;
    public static final int tvWeiboCommentName = 2131165788;
    public static final int tvWeiboCommentTime = 2131165789;
    public static final int tvWeiboContent = 2131165776;
    public static final int tvWeiboDetailContent = 2131165796;
    public static final int tvWeiboDetailName = 2131165795;
    public static final int tvWeiboInfoAddress = 2131165807;
    public static final int tvWeiboInfoFansNum = 2131165809;
    public static final int tvWeiboInfoFriendNum = 2131165808;
    public static final int tvWeiboInfoGender = 2131165806;
    public static final int tvWeiboInfoName = 2131165805;
    public static final int tvWeiboInfoTweetNum = 2131165810;
    public static final int tvWeiboName = 2131165774;
    public static final int tvWeiboReTweetCount = 2131165801;
    public static final int tvWeiboSendCount = 2131165813;
    public static final int tvWeiboSourceComeFrom = 2131165786;
    public static final int tvWeiboSourceComment = 2131165798;
    public static final int tvWeiboSourceContent = 2131165783;
    public static final int tvWeiboSourceName = 2131165781;
    public static final int tvWeiboSourceReTweet = 2131165799;
    public static final int tvWeiboSourceTime = 2131165782;
    public static final int tvWeiboTime = 2131165775;
    public static final int tvWeightGoalUnit = 2131165657;
    /**
     * tvWeightLineGragh (2131165708) and weightLineGraghView1 (2131165709) come just before the
     * line-graph buttons. The weight track text fields follow at 2131165715 to 2131165718, in the
     * order Weight, BmiValue, BmiStd, Date.
     */
    public static final int tvWeightLineGragh = 2131165708;
    public static final int tvWeightTrackBmiStd = 2131165717;
    public static final int tvWeightTrackBmiValue = 2131165716;
    public static final int tvWeightTrackDate = 2131165718;
    public static final int tvWeightTrackWeight = 2131165715;
    public static final int tvWorkoutdayItemClock = 2131165825;
    public static final int tvWorkoutdayItemDayDesc = 2131165827;
    public static final int tvWorkoutdayItemDayName = 2131165826;
    public static final int tvWorkoutdayItemTitle = 2131165822;
    public static final int tv_app_home_hello_bmi = 2131165359;
    public static final int tv_app_home_hello_user = 2131165358;
    public static final int tv_app_workout_day_indicator = 2131165427;
    public static final int tv_app_workout_desc = 2131165441;
    public static final int tv_app_workout_title = 2131165440;
    public static final int tv_backup_date = 2131165354;
    public static final int tv_backup_file_name = 2131165353;
    public static final int tv_backup_file_size = 2131165352;
    public static final int tv_comm_content = 2131165735;
    public static final int tv_comm_date = 2131165733;
    public static final int tv_comm_user_name = 2131165734;
    public static final int tv_comment = 2131165555;
    public static final int tv_create_name = 2131165416;
    public static final int tv_create_time = 2131165418;
    public static final int tv_date = 2131165511;
    public static final int tv_day_indicator = 2131165207;
    public static final int tv_day_order = 2131165459;
    public static final int tv_desgin_desc_header = 2131165510;
    public static final int tv_desgindesc = 2131165503;
    public static final int tv_empty = 2131165402;
    public static final int tv_exer_count = 2131165738;
    public static final int tv_exer_name = 2131165525;
    public static final int tv_goal = 2131165550;
    public static final int tv_group_desc = 2131165518;
    public static final int tv_latest_comment = 2131165763;
    public static final int tv_left = 2131165762;
    public static final int tv_level = 2131165548;
    public static final int tv_my_friends = 2131165707;
    public static final int tv_need_scheday = 2131165537;
    public static final int tv_period = 2131165392;
    public static final int tv_peroid_and_day = 2131165448;
    public static final int tv_plan_day = 2131165524;
    public static final int tv_plan_name = 2131165523;
    public static final int tv_play_clock = 2131165516;
    /**
     * tv_prop_desc_1 to tv_prop_desc_3 hold 2131165519 to 2131165521. They come right after
     * ll_app_plan_track_group_desc (2131165517) and tv_group_desc (2131165518).
     */
    public static final int tv_prop_desc_1 = 2131165519;
    public static final int tv_prop_desc_2 = 2131165520;
    public static final int tv_prop_desc_3 = 2131165521;
    public static final int tv_push_friends = 2131165586;
    public static final int tv_receive_list = 2131165568;
    public static final int tv_receive_range = 2131165564;
    public static final int tv_receive_settting = 2131165624;
    public static final int tv_right = 2131165764;
    public static final int tv_scene = 2131165552;
    public static final int tv_sche_cal_arrage = 2131165536;
    public static final int tv_selected_day = 2131165743;
    public static final int tv_share_friends = 2131165585;
    public static final int tv_start_date = 2131165238;
    public static final int tv_strength = 2131165547;
    public static final int tv_support = 2131165554;
    public static final int tv_tag_catgory = 2131165223;
    public static final int tv_text_limit = 2131165580;
    public static final int tv_top_title = 2131165272;
    public static final int tv_totol_day = 2131165745;
    public static final int tv_unselected_day = 2131165744;
    public static final int tv_user_list = 2131165566;
    public static final int tv_workouts = 2131165393;
    public static final int txtBase = 2131165291;
    public static final int txtDisc = 2131165246;
    public static final int txtEType = 2131165345;
    public static final int txtName = 2131165245;
    public static final int txtTopShadow = 2131165290;
    public static final int underline = 2131165192;
    /**
     * userinfoWheeltitle (2131165456) and tvUserinfoWheelTitle (2131165458) are two distinct
     * constants, with btn_local_setting_wheel (2131165457) between them. The right one can be
     * chosen only by its exact spelling.
     */
    public static final int userinfoWheeltitle = 2131165456;
    public static final int userinfo_cover = 2131165450;
    public static final int username_view = 2131165442;
    public static final int vpQuickStart = 2131165645;
    /**
     * The vp_ fields spread from vp_exer_detail at 2131165255 to vp_app_train_day_summary at
     * 2131165753, with other fields between them. No range check can pick them out as a group;
     * each must be tested by name.
     */
    public static final int vp_app_suite_detail = 2131165411;
    public static final int vp_app_suite_summary = 2131165413;
    public static final int vp_app_train_day_summary = 2131165753;
    public static final int vp_app_work_detail = 2131165420;
    public static final int vp_app_work_edit = 2131165425;
    public static final int vp_app_work_edit_setp2 = 2131165433;
    public static final int vp_exer_detail = 2131165255;
    public static final int vp_home_page = 2131165360;
    public static final int weightLineGraghView1 = 2131165709;
    /**
     * whl_period (2131165454) and whl_day (2131165455) are consecutive. They sit after
     * userinfo_cover, rlControlClick, rlWheelBg and llWheelBg (2131165450 to 2131165453) and
     * before userinfoWheeltitle (2131165456).
     */
    public static final int whl_day = 2131165455;
    public static final int whl_period = 2131165454;
}
