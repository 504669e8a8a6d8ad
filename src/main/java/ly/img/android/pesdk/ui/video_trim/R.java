package ly.img.android.pesdk.ui.video_trim;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int accelerationOffset = 2130968838;
    public static final int advancedInformationMode = 2130968881;
    public static final int autoZoomEnabled = 2130968921;
    public static final int displayFrameInsteadOfFractionOfSecond = 2130969296;
    public static final int drawInsideSelectedArea = 2130969309;
    public static final int drawOutsideSelectedArea = 2130969310;
    public static final int durationTimeBackgroundColor = 2130969328;
    public static final int durationTimeTextColor = 2130969329;
    public static final int interpolateIndicatorColor = 2130969590;
    public static final int limitReachedColorAnimationTime = 2130969718;
    public static final int pauseWhenSeeking = 2130969935;
    public static final int rubberBandOffset = 2130969996;
    public static final int showTimeInMaxLabel = 2130970050;
    public static final int showTimeInMinLabel = 2130970051;
    public static final int targetFrameImageAspect = 2130970159;
    public static final int timeLineOutsideAlpha = 2130970259;
    public static final int timeLineRangeBorderThickness = 2130970260;
    public static final int timeLineRangeCornerRadius = 2130970261;
    public static final int timeLineRangeThumbColor = 2130970262;
    public static final int timeLineRangeThumbHasDefaultColor = 2130970263;
    public static final int timeLineRangeThumbLimitReachedColor = 2130970264;
    public static final int timeLineRangeThumbMarkColor = 2130970265;
    public static final int timeLineRangeThumbMarkHeight = 2130970266;
    public static final int timeLineRangeThumbMarkLimitColor = 2130970267;
    public static final int timeLineRangeThumbMarkThickness = 2130970268;
    public static final int timeLineRangeThumbMarkWidth = 2130970269;
    public static final int timeLineRangeThumbTouchOffset = 2130970270;
    public static final int timeLineRangeThumbWidth = 2130970271;
    public static final int timeLineSelectedAreaColor = 2130970272;
    public static final int timeLineThumbColor = 2130970273;
    public static final int timeLineThumbWidth = 2130970274;
    public static final int timeLineThumpPadding = 2130970275;

    private attr() {
    }
  }

  public static final class id {
    public static final int contentHolder = 2131362103;
    public static final int currentTime;
    public static final int duration;
    public static final int playPauseToggle;
    public static final int rootView = 2131362595;
    public static final int trimSlider;

    static {
      currentTime = 2131362118;
      duration = 2131362164;
      playPauseToggle = 2131362555;
      trimSlider = 2131362889;
    }

    private id() {
    }
  }

  public static final class layout {
    public static final int imgly_list_item_video_frame = 2131558531;
    public static final int imgly_panel_tool_video_trim;

    static {
      imgly_panel_tool_video_trim = 2131558552;
    }

    private layout() {
    }
  }

  public static final class string {
    public static final int vesdk_trim_add_clip_button = 2131952279;
    public static final int vesdk_trim_current_time;
    public static final int vesdk_trim_duration;
    public static final int vesdk_trim_max_reached;
    public static final int vesdk_trim_min_reached;
    public static final int vesdk_trim_slider_duration;
    public static final int vesdk_trim_too_short;
    public static final int vesdk_video_trim_title_name;

    static {
      vesdk_trim_current_time = 2131952280;
      vesdk_trim_duration = 2131952281;
      vesdk_trim_max_reached = 2131952282;
      vesdk_trim_min_reached = 2131952283;
      vesdk_trim_slider_duration = 2131952284;
      vesdk_trim_too_short = 2131952285;
      vesdk_video_trim_title_name = 2131952287;
    }

    private string() {
    }
  }

  public static final class style {
    public static final int Imgly_PESDK_Editor_Panel_VideoTrim = 2132017683;

    private style() {
    }
  }

  public static final class styleable {
    public static final int TrimSlider_accelerationOffset;
    public static final int TrimSlider_advancedInformationMode;
    public static final int TrimSlider_autoZoomEnabled;
    public static final int TrimSlider_displayFrameInsteadOfFractionOfSecond;
    public static final int TrimSlider_drawInsideSelectedArea;
    public static final int TrimSlider_drawOutsideSelectedArea;
    public static final int TrimSlider_durationTimeBackgroundColor;
    public static final int TrimSlider_durationTimeTextColor;
    public static final int TrimSlider_interpolateIndicatorColor;
    public static final int TrimSlider_limitReachedColorAnimationTime;
    public static final int TrimSlider_pauseWhenSeeking;
    public static final int TrimSlider_rubberBandOffset;
    public static final int TrimSlider_showTimeInMaxLabel;
    public static final int TrimSlider_showTimeInMinLabel;
    public static final int TrimSlider_targetFrameImageAspect;
    public static final int TrimSlider_timeLineOutsideAlpha;
    public static final int TrimSlider_timeLineRangeBorderThickness;
    public static final int TrimSlider_timeLineRangeCornerRadius;
    public static final int TrimSlider_timeLineRangeThumbColor;
    public static final int TrimSlider_timeLineRangeThumbHasDefaultColor;
    public static final int TrimSlider_timeLineRangeThumbLimitReachedColor;
    public static final int TrimSlider_timeLineRangeThumbMarkColor;
    public static final int TrimSlider_timeLineRangeThumbMarkHeight;
    public static final int TrimSlider_timeLineRangeThumbMarkLimitColor;
    public static final int TrimSlider_timeLineRangeThumbMarkThickness;
    public static final int TrimSlider_timeLineRangeThumbMarkWidth;
    public static final int TrimSlider_timeLineRangeThumbTouchOffset;
    public static final int TrimSlider_timeLineRangeThumbWidth;
    public static final int TrimSlider_timeLineSelectedAreaColor;
    public static final int TrimSlider_timeLineThumbColor;
    public static final int TrimSlider_timeLineThumbWidth;
    public static final int TrimSlider_timeLineThumpPadding;
    public static final int[] TrimSlider;

    static {
      TrimSlider_accelerationOffset = 0;
      TrimSlider_advancedInformationMode = 1;
      TrimSlider_autoZoomEnabled = 2;
      TrimSlider_displayFrameInsteadOfFractionOfSecond = 3;
      TrimSlider_drawInsideSelectedArea = 4;
      TrimSlider_drawOutsideSelectedArea = 5;
      TrimSlider_durationTimeBackgroundColor = 6;
      TrimSlider_durationTimeTextColor = 7;
      TrimSlider_interpolateIndicatorColor = 8;
      TrimSlider_limitReachedColorAnimationTime = 9;
      TrimSlider_pauseWhenSeeking = 10;
      TrimSlider_rubberBandOffset = 11;
      TrimSlider_showTimeInMaxLabel = 12;
      TrimSlider_showTimeInMinLabel = 13;
      TrimSlider_targetFrameImageAspect = 14;
      TrimSlider_timeLineOutsideAlpha = 15;
      TrimSlider_timeLineRangeBorderThickness = 16;
      TrimSlider_timeLineRangeCornerRadius = 17;
      TrimSlider_timeLineRangeThumbColor = 18;
      TrimSlider_timeLineRangeThumbHasDefaultColor = 19;
      TrimSlider_timeLineRangeThumbLimitReachedColor = 20;
      TrimSlider_timeLineRangeThumbMarkColor = 21;
      TrimSlider_timeLineRangeThumbMarkHeight = 22;
      TrimSlider_timeLineRangeThumbMarkLimitColor = 23;
      TrimSlider_timeLineRangeThumbMarkThickness = 24;
      TrimSlider_timeLineRangeThumbMarkWidth = 25;
      TrimSlider_timeLineRangeThumbTouchOffset = 26;
      TrimSlider_timeLineRangeThumbWidth = 27;
      TrimSlider_timeLineSelectedAreaColor = 28;
      TrimSlider_timeLineThumbColor = 29;
      TrimSlider_timeLineThumbWidth = 30;
      TrimSlider_timeLineThumpPadding = 31;
      TrimSlider = new int[]{2130968838, 2130968881, 2130968921, 2130969296, 2130969309, 2130969310, 2130969328, 2130969329, 2130969590, 2130969718, 2130969935, 2130969996, 2130970050, 2130970051, 2130970159, 2130970259, 2130970260, 2130970261, 2130970262, 2130970263, 2130970264, 2130970265, 2130970266, 2130970267, 2130970268, 2130970269, 2130970270, 2130970271, 2130970272, 2130970273, 2130970274, 2130970275};
    }

    private styleable() {
    }
  }
}
