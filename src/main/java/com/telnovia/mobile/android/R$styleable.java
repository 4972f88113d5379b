/*
 * Describes the custom view attributes of each widget in two linked forms: an int array per widget
 * listing the attribute resource IDs it reads, and, for each attribute, an int constant giving
 * that attribute's position in the array. A view passes the array to obtainStyledAttributes and
 * reads the returned TypedArray at the matching position constant, so array and constants must
 * stay in step. Both follow one naming rule, Widget for the array and Widget_attribute for a
 * position in it.
 */
package com.telnovia.mobile.android;

public final class R$styleable {
    /**
     * Each constant here is an index, not a resource ID: CircleFlowIndicator_radius = 2 selects
     * the third entry of CircleFlowIndicator, 2130771971. The CircleFlowIndicator constants take
     * each value 0 to 6 once, matching that array's seven entries.
     */
    public static final int CircleFlowIndicator_activeColor = 0;
    public static final int CircleFlowIndicator_activeType = 6;
    public static final int CircleFlowIndicator_centered = 3;
    public static final int CircleFlowIndicator_fadeOut = 4;
    public static final int CircleFlowIndicator_inactiveColor = 1;
    public static final int CircleFlowIndicator_inactiveType = 5;
    public static final int CircleFlowIndicator_radius = 2;
    /**
     * One attribute name can have a different index per widget: centered is 3 in
     * CircleFlowIndicator, 1 here and 0 in LinePageIndicator, yet all three positions hold the
     * same ID, 2130771972, so each widget reads the shared attribute from its own slot.
     */
    public static final int CirclePageIndicator_android_orientation = 0;
    public static final int CirclePageIndicator_centered = 1;
    public static final int CirclePageIndicator_fillColor = 3;
    public static final int CirclePageIndicator_pageColor = 4;
    public static final int CirclePageIndicator_snap = 6;
    public static final int CirclePageIndicator_strokeColor = 7;
    public static final int CirclePageIndicator_strokeWidth = 2;
    public static final int CirclePageIndicator_vpi_radius = 5;
    public static final int DashLineView_dash_pic = 0;
    public static final int ExpandablePanel_animationDuration = 3;
    public static final int ExpandablePanel_collapsedHeight = 2;
    public static final int ExpandablePanel_content = 1;
    public static final int ExpandablePanel_contentClick = 4;
    public static final int ExpandablePanel_handle = 0;
    public static final int FlipIndicatorView_draw_bg = 4;
    public static final int FlipIndicatorView_indicator_number = 3;
    public static final int FlipIndicatorView_normal_color = 0;
    public static final int FlipIndicatorView_radius2 = 2;
    public static final int FlipIndicatorView_sel_color = 1;
    public static final int LinePageIndicator_centered = 0;
    public static final int LinePageIndicator_gapWidth = 5;
    public static final int LinePageIndicator_lineWidth = 4;
    public static final int LinePageIndicator_selectedColor = 1;
    public static final int LinePageIndicator_strokeWidth = 2;
    public static final int LinePageIndicator_unselectedColor = 3;
    public static final int PullToRefresh_ptrAdapterViewBackground = 0;
    public static final int PullToRefresh_ptrDrawable = 6;
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    public static final int PullToRefresh_ptrMode = 4;
    public static final int PullToRefresh_ptrShowIndicator = 5;
    public static final int RoundedCornerImageView_cornerRadius = 0;
    public static final int TagGroupView_tag_bgcolor = 3;
    public static final int TagGroupView_tag_margin = 1;
    public static final int TagGroupView_tag_padding = 2;
    public static final int TagGroupView_tag_textSize = 0;
    public static final int TitleFlowIndicator_clipPadding = 1;
    public static final int TitleFlowIndicator_customTypeface = 10;
    public static final int TitleFlowIndicator_footerColor = 8;
    public static final int TitleFlowIndicator_footerLineHeight = 7;
    public static final int TitleFlowIndicator_footerTriangleHeight = 9;
    public static final int TitleFlowIndicator_selectedBold = 3;
    public static final int TitleFlowIndicator_selectedColor = 2;
    public static final int TitleFlowIndicator_selectedSize = 4;
    public static final int TitleFlowIndicator_textColor = 5;
    public static final int TitleFlowIndicator_textSize = 6;
    public static final int TitleFlowIndicator_titlePadding = 0;
    /**
     * The TitlePageIndicator constants run 0 to 12 with no gaps, one per entry of its
     * thirteen-entry array; the two named with the android_ prefix sit at positions 0 and 1.
     */
    public static final int TitlePageIndicator_android_textColor = 1;
    public static final int TitlePageIndicator_android_textSize = 0;
    public static final int TitlePageIndicator_footerIndicatorHeight = 7;
    public static final int TitlePageIndicator_footerIndicatorStyle = 6;
    public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 8;
    public static final int TitlePageIndicator_footerPadding = 9;
    public static final int TitlePageIndicator_selectedColor = 2;
    public static final int TitlePageIndicator_topPadding = 12;
    public static final int TitlePageIndicator_vpi_clipPadding = 3;
    public static final int TitlePageIndicator_vpi_footerColor = 4;
    public static final int TitlePageIndicator_vpi_footerLineHeight = 5;
    public static final int TitlePageIndicator_vpi_selectedBold = 10;
    public static final int TitlePageIndicator_vpi_titlePadding = 11;
    public static final int UnderlinePageIndicator_fadeDelay = 2;
    public static final int UnderlinePageIndicator_fadeLength = 3;
    public static final int UnderlinePageIndicator_fades = 1;
    public static final int UnderlinePageIndicator_selectedColor = 0;
    /**
     * ViewFlow, DashLineView and RoundedCornerImageView each declare a single attribute, so their
     * only index is 0.
     */
    public static final int ViewFlow_sidebuffer = 0;
    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 1;
    public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3;
    public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 2;
    public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 4;
    /**
     * Each array lists its IDs in ascending order; inserting an ID shifts every later position, so
     * that widget's index constants above must be renumbered with it.
     */
    public static final int[] CircleFlowIndicator = new int[]{2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975};
    /**
     * strokeWidth shares ID 2130772017 with LinePageIndicator, sitting at index 2 in both arrays.
     */
    public static final int[] CirclePageIndicator = new int[]{16842948, 2130771972, 2130772017, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023};
    public static final int[] DashLineView = new int[]{2130771988};
    public static final int[] ExpandablePanel = new int[]{2130771989, 2130771990, 2130771991, 2130771992, 2130771993};
    public static final int[] FlipIndicatorView = new int[]{2130771998, 2130771999, 2130772000, 2130772001, 2130772002};
    /**
     * selectedColor resolves to 2130771978 in four arrays: index 1 here, 2 in TitleFlowIndicator
     * and TitlePageIndicator, and 0 in UnderlinePageIndicator, matching each widget's constant.
     */
    public static final int[] LinePageIndicator = new int[]{2130771972, 2130771978, 2130772017, 2130772018, 2130772024, 2130772025};
    public static final int[] PullToRefresh = new int[]{2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009};
    public static final int[] RoundedCornerImageView = new int[]{2130771987};
    public static final int[] TagGroupView = new int[]{2130771994, 2130771995, 2130771996, 2130771997};
    public static final int[] TitleFlowIndicator = new int[]{2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986};
    public static final int[] TitlePageIndicator = new int[]{16842901, 16842904, 2130771978, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035};
    public static final int[] UnderlinePageIndicator = new int[]{2130771978, 2130772036, 2130772037, 2130772038};
    public static final int[] ViewFlow = new int[]{2130771968};
    /**
     * The five entries map to the five ViewPagerIndicator style constants, with
     * TitlePageIndicatorStyle at 2 and TabPageIndicatorStyle at 3, so index order differs from the
     * alphabetical order of the constant names.
     */
    public static final int[] ViewPagerIndicator = new int[]{2130772010, 2130772011, 2130772012, 2130772013, 2130772014};
}
