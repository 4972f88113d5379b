/*
 * Named integer identifiers for the app's style and theme resources, read as static constants
 * wherever Android calls take a style resource ID, such as setting an activity theme or building a
 * dialog.
 */
package com.telnovia.mobile.android;

/**
 * The class has only static final int fields and no methods, so callers read values like
 * R$style.dialog directly without creating an instance.
 */
public final class R$style {
    public static final int ContentOverlay = 2131230726;
    public static final int CustomTabPageIndicator = 2131230758;
    public static final int TextAppearance_TabPageIndicator = 2131230725;
    public static final int Theme_LgDialog = 2131230728;
    public static final int Theme_PageIndicatorDefaults = 2131230722;
    public static final int Theme_PageIndicator_custom = 2131230757;
    public static final int Theme_noBackground = 2131230727;
    public static final int Widget = 2131230723;
    public static final int Widget_ExpandableListView = 2131230745;
    public static final int Widget_ListView = 2131230746;
    public static final int Widget_TabPageIndicator = 2131230724;
    public static final int btn_back = 2131230753;
    public static final int buttonOverlayText = 2131230736;
    public static final int button_tag = 2131230749;
    public static final int common_activity_content = 2131230741;
    public static final int common_btn = 2131230740;
    public static final int common_telnovia_row_layout = 2131230742;
    public static final int common_row_label = 2131230743;
    public static final int common_titlebar_btn = 2131230739;
    public static final int custom_dialog = 2131230756;
    /**
     * custom_dialog_activity, custom_dialog and dialog are three separate IDs; because all are
     * plain ints, passing the wrong one still compiles and simply applies a different style.
     */
    public static final int custom_dialog_activity = 2131230720;
    public static final int dialog = 2131230721;
    public static final int divider_line = 2131230752;
    public static final int edit_text = 2131230731;
    public static final int exer_choose_button = 2131230755;
    public static final int go_detail_new = 2131230744;
    public static final int homepage_main_text = 2131230754;
    public static final int intro_blurb = 2131230729;
    public static final int label = 2131230730;
    public static final int list_view_for_setting = 2131230747;
    public static final int main_row_icon = 2131230737;
    public static final int main_row_ly = 2131230738;
    public static final int mini_right_arrow = 2131230751;
    public static final int reg_notice_text_style = 2131230750;
    public static final int review_list = 2131230735;
    public static final int setting_meta_lv_item = 2131230748;
    /**
     * spinner_item and spinner_item_dropdown are distinct IDs, so the closed spinner row and its
     * dropdown rows can be styled separately.
     */
    public static final int spinner_item = 2131230733;
    public static final int spinner_item_dropdown = 2131230734;
    public static final int view_text = 2131230732;
}
