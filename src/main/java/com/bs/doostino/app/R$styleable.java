/*
 * Maps custom view attributes to positions in attribute-id arrays: each int[] lists the attribute
 * ids one view reads, and each Name_attr constant is the index of that attribute within the array
 * with the same prefix. An array like these is what Context.obtainStyledAttributes takes, and the
 * TypedArray it returns is read back with the index constants, so an array and its constants must
 * stay in step in both order and count. All members are static, and the private constructor keeps
 * the class from being created.
 */
package com.bs.doostino.app;

/**
 * The int constants are compile-time values, so classes that read them hold inlined copies;
 * changing one here affects another class only once that class is recompiled.
 */
public final class R$styleable {
    /**
     * CircularProgressBar indices run 0 to 15, one per entry of the 16-entry CircularProgressBar
     * array; for example cpb_progress = 6 selects the seventh id there.
     */
    public static final int CircularProgressBar_cpb_background_progressbar_color = 0;
    public static final int CircularProgressBar_cpb_background_progressbar_color_direction = 1;
    public static final int CircularProgressBar_cpb_background_progressbar_color_end = 2;
    public static final int CircularProgressBar_cpb_background_progressbar_color_start = 3;
    public static final int CircularProgressBar_cpb_background_progressbar_width = 4;
    public static final int CircularProgressBar_cpb_indeterminate_mode = 5;
    public static final int CircularProgressBar_cpb_progress = 6;
    public static final int CircularProgressBar_cpb_progress_direction = 7;
    public static final int CircularProgressBar_cpb_progress_max = 8;
    public static final int CircularProgressBar_cpb_progressbar_color = 9;
    public static final int CircularProgressBar_cpb_progressbar_color_direction = 10;
    public static final int CircularProgressBar_cpb_progressbar_color_end = 11;
    public static final int CircularProgressBar_cpb_progressbar_color_start = 12;
    public static final int CircularProgressBar_cpb_progressbar_width = 13;
    public static final int CircularProgressBar_cpb_round_border = 14;
    public static final int CircularProgressBar_cpb_start_angle = 15;
    /**
     * DotsIndicator indices 0 to 4 cover all five ids of its array; dotsWidthFactor = 4 picks the
     * last one even though that id is not one more than the fourth, because an index is a position
     * in the array, not an offset from its first id.
     */
    public static final int DotsIndicator_dotsColor = 0;
    public static final int DotsIndicator_dotsCornerRadius = 1;
    public static final int DotsIndicator_dotsSize = 2;
    public static final int DotsIndicator_dotsSpacing = 3;
    public static final int DotsIndicator_dotsWidthFactor = 4;
    /**
     * DropdownTextView has 17 indices, 0 to 16, matching its 17-entry array; any index of 17 or
     * more would fall outside it.
     */
    public static final int DropdownTextView_arrow_drawable = 0;
    public static final int DropdownTextView_bg_drawable_expanded = 1;
    public static final int DropdownTextView_bg_drawable_regular = 2;
    public static final int DropdownTextView_content_font = 3;
    public static final int DropdownTextView_content_padding = 4;
    public static final int DropdownTextView_content_text = 5;
    public static final int DropdownTextView_content_text_color = 6;
    public static final int DropdownTextView_content_text_size = 7;
    public static final int DropdownTextView_expand_duration = 8;
    public static final int DropdownTextView_link_text_color = 9;
    public static final int DropdownTextView_panel_padding = 10;
    public static final int DropdownTextView_title_font = 11;
    public static final int DropdownTextView_title_text = 12;
    public static final int DropdownTextView_title_text_color = 13;
    public static final int DropdownTextView_title_text_color_expanded = 14;
    public static final int DropdownTextView_title_text_size = 15;
    public static final int DropdownTextView_underline_link = 16;
    /**
     * ExpandableTextView indices 0 to 12 match the 13 ids in its array, so expandType = 6 reads
     * the seventh id.
     */
    public static final int ExpandableTextView_anchorPoint = 0;
    public static final int ExpandableTextView_anchorTextColor = 1;
    public static final int ExpandableTextView_animDuration = 2;
    public static final int ExpandableTextView_collapsedLines = 3;
    public static final int ExpandableTextView_ellipsizeText = 4;
    public static final int ExpandableTextView_ellipsizeTextColor = 5;
    public static final int ExpandableTextView_expandType = 6;
    public static final int ExpandableTextView_foregroundColor = 7;
    public static final int ExpandableTextView_isExpanded = 8;
    public static final int ExpandableTextView_isUnderlined = 9;
    public static final int ExpandableTextView_readLessText = 10;
    public static final int ExpandableTextView_readMoreText = 11;
    public static final int ExpandableTextView_textMode = 12;
    /**
     * HeartLayout uses indices 0 to 9 for a 10-entry array; anim_duration = 2 is a separate
     * position from animLength = 0 and animLengthRand = 1 despite the shared prefix.
     */
    public static final int HeartLayout_animLength = 0;
    public static final int HeartLayout_animLengthRand = 1;
    public static final int HeartLayout_anim_duration = 2;
    public static final int HeartLayout_bezierFactor = 3;
    public static final int HeartLayout_heart_height = 4;
    public static final int HeartLayout_heart_width = 5;
    public static final int HeartLayout_initX = 6;
    public static final int HeartLayout_initY = 7;
    public static final int HeartLayout_xPointFactor = 8;
    public static final int HeartLayout_xRand = 9;
    /**
     * MaterialSpinner is the largest group, 39 indices from 0 to 38 for a 39-entry array;
     * inserting an attribute in the middle would shift every later index by one, so the array and
     * all constants after the insertion point have to change together.
     */
    public static final int MaterialSpinner_ms_alignLabels = 0;
    public static final int MaterialSpinner_ms_alwaysShowFloatingLabel = 1;
    public static final int MaterialSpinner_ms_arrowColor = 2;
    public static final int MaterialSpinner_ms_arrowSize = 3;
    public static final int MaterialSpinner_ms_arrow_tint = 4;
    public static final int MaterialSpinner_ms_background_color = 5;
    public static final int MaterialSpinner_ms_background_selector = 6;
    public static final int MaterialSpinner_ms_baseColor = 7;
    public static final int MaterialSpinner_ms_dropDownHintView = 8;
    public static final int MaterialSpinner_ms_dropdown_height = 9;
    public static final int MaterialSpinner_ms_dropdown_max_height = 10;
    public static final int MaterialSpinner_ms_enableErrorLabel = 11;
    public static final int MaterialSpinner_ms_enableFloatingLabel = 12;
    public static final int MaterialSpinner_ms_error = 13;
    public static final int MaterialSpinner_ms_errorColor = 14;
    public static final int MaterialSpinner_ms_floatingLabelColor = 15;
    public static final int MaterialSpinner_ms_floatingLabelText = 16;
    public static final int MaterialSpinner_ms_hide_arrow = 17;
    public static final int MaterialSpinner_ms_highlightColor = 18;
    public static final int MaterialSpinner_ms_hint = 19;
    public static final int MaterialSpinner_ms_hintColor = 20;
    public static final int MaterialSpinner_ms_hintTextSize = 21;
    public static final int MaterialSpinner_ms_hintView = 22;
    public static final int MaterialSpinner_ms_hint_color = 23;
    public static final int MaterialSpinner_ms_isRtl = 24;
    public static final int MaterialSpinner_ms_multiline = 25;
    public static final int MaterialSpinner_ms_nbErrorLines = 26;
    public static final int MaterialSpinner_ms_padding_bottom = 27;
    public static final int MaterialSpinner_ms_padding_left = 28;
    public static final int MaterialSpinner_ms_padding_right = 29;
    public static final int MaterialSpinner_ms_padding_top = 30;
    public static final int MaterialSpinner_ms_popup_padding_bottom = 31;
    public static final int MaterialSpinner_ms_popup_padding_left = 32;
    public static final int MaterialSpinner_ms_popup_padding_right = 33;
    public static final int MaterialSpinner_ms_popup_padding_top = 34;
    public static final int MaterialSpinner_ms_text_color = 35;
    public static final int MaterialSpinner_ms_thickness = 36;
    public static final int MaterialSpinner_ms_thickness_error = 37;
    public static final int MaterialSpinner_ms_typeface = 38;
    /**
     * ProfileImage indices 0 to 3 cover its four-entry array.
     */
    public static final int ProfileImage_avatarSize = 0;
    public static final int ProfileImage_margin = 1;
    public static final int ProfileImage_showBorder = 2;
    public static final int ProfileImage_showEffect = 3;
    /**
     * ProgressView indices 0 to 5 match its six-entry array, with ring_color = 5 as the last
     * position.
     */
    public static final int ProgressView_anim_progress_color = 0;
    public static final int ProgressView_indeterminate = 1;
    public static final int ProgressView_maxx = 2;
    public static final int ProgressView_progress_bar_padding = 3;
    public static final int ProgressView_progress_color = 4;
    public static final int ProgressView_ring_color = 5;
    /**
     * RichContentEditText's array holds a single id, so 0 is its only valid index.
     */
    public static final int RichContentEditText_allowedMimeTypes = 0;
    /**
     * StepProgressBar indices 0 to 4 match its five ids; max = 0 and step = 1 are read from the
     * first two positions.
     */
    public static final int StepProgressBar_max = 0;
    public static final int StepProgressBar_step = 1;
    public static final int StepProgressBar_stepDoneColor = 2;
    public static final int StepProgressBar_stepMargin = 3;
    public static final int StepProgressBar_stepUndoneColor = 4;
    /**
     * StepsCircularProgressBar indices 0 to 6 fit its seven-entry array.
     */
    public static final int StepsCircularProgressBar_scp_doneStepColor = 0;
    public static final int StepsCircularProgressBar_scp_gapBetweenSteps = 1;
    public static final int StepsCircularProgressBar_scp_stepCornerType = 2;
    public static final int StepsCircularProgressBar_scp_stepExtraRotationAngle = 3;
    public static final int StepsCircularProgressBar_scp_stepThickness = 4;
    public static final int StepsCircularProgressBar_scp_stepsCount = 5;
    public static final int StepsCircularProgressBar_scp_undoneStepColor = 6;
    /**
     * StoriesProgressView's array holds one id, so its only valid index is 0.
     */
    public static final int StoriesProgressView_progressCount = 0;
    /**
     * StoryPlayerProgressView indices 0 to 4 match its five ids.
     */
    public static final int StoryPlayerProgressView_gapBetweenProgressBar = 0;
    public static final int StoryPlayerProgressView_progressBarHeight = 1;
    public static final int StoryPlayerProgressView_progressBarPrimaryColor = 2;
    public static final int StoryPlayerProgressView_progressBarSecondaryColor = 3;
    public static final int StoryPlayerProgressView_singleStoryDisplayTime = 4;
    /**
     * StoryView indices 0 to 4 match its five ids.
     */
    public static final int StoryView_pendingIndicatorColor = 0;
    public static final int StoryView_spaceBetweenImageAndIndicator = 1;
    public static final int StoryView_storyImageRadius = 2;
    public static final int StoryView_storyItemIndicatorWidth = 3;
    public static final int StoryView_visitedIndicatorColor = 4;
    /**
     * Toggle's first two indices reach platform attributes, android.R.attr.enabled and
     * android.R.attr.textSize, held in positions 0 and 1 of its array; indices 2 to 8 reach the
     * seven ids after them.
     */
    public static final int Toggle_android_enabled = 0;
    public static final int Toggle_android_textSize = 1;
    public static final int Toggle_colorBorder = 2;
    public static final int Toggle_colorDisabled = 3;
    public static final int Toggle_colorOff = 4;
    public static final int Toggle_colorOn = 5;
    public static final int Toggle_on = 6;
    public static final int Toggle_textOff = 7;
    public static final int Toggle_textOn = 8;
    /**
     * WatermarkImageView indices 0 to 4 cover its five-entry array.
     */
    public static final int WatermarkImageView_watermarkAlpha = 0;
    public static final int WatermarkImageView_watermarkColor = 1;
    public static final int WatermarkImageView_watermarkCount = 2;
    public static final int WatermarkImageView_watermarkText = 3;
    public static final int WatermarkImageView_watermarkTextSize = 4;
    /**
     * Sixteen ids in the order the CircularProgressBar_ indices expect; reordering entries without
     * renumbering those constants would make each read return a different attribute.
     */
    public static final int[] CircularProgressBar = {2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027};
    /**
     * Five ids, with position 4 read through DotsIndicator_dotsWidthFactor.
     */
    public static final int[] DotsIndicator = {2130969116, 2130969117, 2130969118, 2130969119, 2130969122};
    /**
     * Seventeen ids addressed by the DropdownTextView_ indices 0 to 16.
     */
    public static final int[] DropdownTextView = {2130968668, 2130968749, 2130968750, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130969185, 2130969532, 2130969840, 2130970261, 2130970262, 2130970263, 2130970264, 2130970265, 2130970322};
    /**
     * Thirteen ids addressed by the ExpandableTextView_ indices 0 to 12.
     */
    public static final int[] ExpandableTextView = {2130968649, 2130968650, 2130968651, 2130968882, 2130969153, 2130969154, 2130969184, 2130969272, 2130969383, 2130969389, 2130969926, 2130969927, 2130970204};
    /**
     * Ten ids for the HeartLayout_ indices 0 to 9.
     */
    public static final int[] HeartLayout = {2130968652, 2130968653, 2130968654, 2130968748, 2130969284, 2130969285, 2130969359, 2130969360, 2130970365, 2130970366};
    /**
     * Thirty-nine ids, positions 0 to 38, in step with the MaterialSpinner_ constants.
     */
    public static final int[] MaterialSpinner = {2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780};
    /**
     * Four ids for the ProfileImage_ indices 0 to 3.
     */
    public static final int[] ProfileImage = {2130968691, 2130969570, 2130970008, 2130970014};
    /**
     * Six ids for the ProgressView_ indices 0 to 5.
     */
    public static final int[] ProgressView = {2130968655, 2130969350, 2130969644, 2130969909, 2130969910, 2130969938};
    /**
     * One id, read with RichContentEditText_allowedMimeTypes = 0.
     */
    public static final int[] RichContentEditText = {2130968643};
    /**
     * Five ids for the StepProgressBar_ indices 0 to 4.
     */
    public static final int[] StepProgressBar = {2130969632, 2130970078, 2130970079, 2130970080, 2130970081};
    /**
     * Seven ids for the StepsCircularProgressBar_ indices 0 to 6.
     */
    public static final int[] StepsCircularProgressBar = {2130969965, 2130969966, 2130969967, 2130969968, 2130969969, 2130969970, 2130969971};
    /**
     * One id, read with StoriesProgressView_progressCount = 0.
     */
    public static final int[] StoriesProgressView = {2130969908};
    /**
     * Five ids for the StoryPlayerProgressView_ indices 0 to 4.
     */
    public static final int[] StoryPlayerProgressView = {2130969277, 2130969903, 2130969905, 2130969906, 2130970032};
    /**
     * Five ids for the StoryView_ indices 0 to 4.
     */
    public static final int[] StoryView = {2130969848, 2130970040, 2130970083, 2130970084, 2130970339};
    /**
     * Platform attributes sit in the first two positions, so Toggle_android_enabled = 0 and
     * Toggle_android_textSize = 1 reach them, and the remaining seven ids follow.
     */
    public static final int[] Toggle = {android.R.attr.enabled, android.R.attr.textSize, 2130968895, 2130968902, 2130968905, 2130968906, 2130969795, 2130970205, 2130970206};
    /**
     * Five ids for the WatermarkImageView_ indices 0 to 4.
     */
    public static final int[] WatermarkImageView = {2130970342, 2130970343, 2130970344, 2130970345, 2130970346};

    /**
     * Private and empty, so no instance can be created and the class serves only its static
     * members.
     */
    private R$styleable() {
    }
}
