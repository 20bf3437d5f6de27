package app.core;

import lu.rtl.newmedia.rtltrafic.R;

/**
 * The attribute sets the app's own views pass to obtainStyledAttributes; each view reads its set
 * with literal indexes, in the order the set is declared in res/values/attrs.xml.
 */
public final class Styleables {
    /**
     * Each field name must match its declare-styleable name exactly, in whatever case style it
     * uses. Renaming a set in attrs.xml breaks the build here.
     */
    public static final int[] CIRCLE_BACKGROUND_IMAGE_VIEW = R.styleable.CIRCLE_BACKGROUND_IMAGE_VIEW;
    public static final int[] COLOR_FILTER_IMAGE_VIEW = R.styleable.COLOR_FILTER_IMAGE_VIEW;
    public static final int[] CustomArrowProgressBar = R.styleable.CustomArrowProgressBar;
    public static final int[] CustomTabLayout = R.styleable.CustomTabLayout;
    public static final int[] FLOATING_TOOLTIP_LAYOUT = R.styleable.FLOATING_TOOLTIP_LAYOUT;
    public static final int[] FormatTextView = R.styleable.FormatTextView;
    public static final int[] MapSpeedView = R.styleable.MapSpeedView;
    public static final int[] NightmodeButton = R.styleable.NightmodeButton;
    public static final int[] NightmodeCardView = R.styleable.NightmodeCardView;
    public static final int[] NightmodeCheckBox = R.styleable.NightmodeCheckBox;
    public static final int[] NightmodeChronometer = R.styleable.NightmodeChronometer;
    public static final int[] NightmodeCircleImageView = R.styleable.NightmodeCircleImageView;
    public static final int[] NightmodeCirclePageIndicator = R.styleable.NightmodeCirclePageIndicator;
    public static final int[] NightmodeConstraintLayout = R.styleable.NightmodeConstraintLayout;
    public static final int[] NightmodeEditText = R.styleable.NightmodeEditText;
    public static final int[] NightmodeFormatTextView = R.styleable.NightmodeFormatTextView;
    public static final int[] NightmodeFrameLayout = R.styleable.NightmodeFrameLayout;
    public static final int[] NightmodeImageView = R.styleable.NightmodeImageView;
    public static final int[] NightmodeLinearLayout = R.styleable.NightmodeLinearLayout;
    public static final int[] NightmodeNestedScrollView = R.styleable.NightmodeNestedScrollView;
    public static final int[] NightmodeProgressbar = R.styleable.NightmodeProgressbar;
    public static final int[] NightmodePtrClassicFrameLayout = R.styleable.NightmodePtrClassicFrameLayout;
    public static final int[] NightmodeRadioButton = R.styleable.NightmodeRadioButton;
    public static final int[] NightmodeRadioGroup = R.styleable.NightmodeRadioGroup;
    public static final int[] NightmodeRecyclerView = R.styleable.NightmodeRecyclerView;
    public static final int[] NightmodeRelativeLayout = R.styleable.NightmodeRelativeLayout;
    public static final int[] NightmodeScrollView = R.styleable.NightmodeScrollView;
    public static final int[] NightmodeSpinner = R.styleable.NightmodeSpinner;
    public static final int[] ROAD_INFO_VIEW = R.styleable.ROAD_INFO_VIEW;
    public static final int[] RoundShadowView = R.styleable.RoundShadowView;
    public static final int[] RouteView = R.styleable.RouteView;
    public static final int[] SETTINGS_EDIT_TEXT_LAYOUT = R.styleable.SETTINGS_EDIT_TEXT_LAYOUT;
    public static final int[] SETTINGS_HEADER_LAYOUT = R.styleable.SETTINGS_HEADER_LAYOUT;
    public static final int[] SHADOW_BAR_LAYOUT = R.styleable.SHADOW_BAR_LAYOUT;
    public static final int[] SHADOW_LAYOUT = R.styleable.SHADOW_LAYOUT;
    public static final int[] SIMPLE_PROGRESS_BAR = R.styleable.SIMPLE_PROGRESS_BAR;
    public static final int[] TRIGGER_RUNNABLE_EDIT_TEXT = R.styleable.TRIGGER_RUNNABLE_EDIT_TEXT;
    public static final int[] USERS_AHEAD_VIEW = R.styleable.USERS_AHEAD_VIEW;
    /**
     * Lower-case set names are kept as declared as well.
     */
    public static final int[] loaderButtonAttrs = R.styleable.loaderButtonAttrs;
    public static final int[] settingsNormalLayout = R.styleable.settingsNormalLayout;
}
