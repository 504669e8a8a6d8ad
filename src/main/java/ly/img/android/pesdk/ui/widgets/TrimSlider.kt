/*
 * Draws a horizontal video timeline of frame thumbnails with a trim range frame, two edge handles
 * and a playhead, and turns touches into trim and seek changes. Start, end and play time go
 * through replaceable function properties. By default these read and write either the selected
 * composition part or the global TrimSettings and VideoState. Thumbnails are requested from a
 * VideoThumbnailGenerator that is acquired on attach and released on detach from the UI. Results
 * land in a per-source cache under a read-write lock, pending requests are tracked under a second
 * lock, and requests a draw pass no longer needs are closed. During a drag, startHandleUpdateLoop
 * reposts itself to push the edges past the view borders and to update the tooltip, and on release
 * updateFocus animates zoom and offset so the trim range fills the width.
 */
package ly.img.android.pesdk.ui.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.annotation.AttrRes
import java.io.Closeable
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import androidx.annotation.MainThread
import kotlin.concurrent.read
import kotlin.concurrent.withLock
import kotlin.concurrent.write
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.decoder.video.VideoThumbnailGenerator
import ly.img.android.pesdk.backend.model.CompositionPart
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RectRecycler
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.text_design.type.DrawableFont
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIView
import ly.img.android.pesdk.kotlin_extension.ThemeReader
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.kotlin_extension.upscaleToLog2
import ly.img.android.pesdk.ui.video_trim.R
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import ly.img.android.pesdk.utils.DoubleEvaluator
import ly.img.android.pesdk.utils.ForgettableTreeMap
import ly.img.android.pesdk.utils.MathUtils
import ly.img.android.pesdk.utils.ResourceUtils
import ly.img.android.pesdk.utils.TimeUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent
import ly.img.android.pesdk.utils.clamp
import ly.img.android.pesdk.utils.convert

/**
 * The [TrimSlider] is used for selecting and adjusting the section of a video that users want to keep.
 */
open class TrimSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ImgLyUIView(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Which element the current touch grabbed: SCROLL moves the whole range and keeps its length,
     * START and END move one edge, and TIME moves the playhead. A null currentDraggingThump means
     * nothing is being dragged.
     */
    enum class DraggedThump {
        SCROLL, START, TIME, END
    }

    /**
     * Each delegated property below is given a default value and a styleable index through this
     * reader, and the init block calls load with the constructor's attributes.
     */
    val themeReader: ThemeReader = ThemeReader(R.styleable.TrimSlider)

    /**
     * Whether the UI should show advanced data or not
     */
    var advancedInformationMode: Boolean by themeReader.bool(
            false,
            R.styleable.TrimSlider_advancedInformationMode)

    /**
     * Whether time is on the min label
     */
    var showTimeInMinLabel: Boolean by themeReader.bool(
            SHOW_TIME_IN_MIN_LABEL,
            R.styleable.TrimSlider_showTimeInMinLabel)

    /**
     * Whether time is on the max label or not
     */
    var showTimeInMaxLabel: Boolean by themeReader.bool(
            SHOW_TIME_IN_MAX_LABEL,
            R.styleable.TrimSlider_showTimeInMaxLabel)

    /**
     * Default aspect ratio of the frame images in the timeline
     */
    var targetFrameImageAspect: Float by themeReader.float_(
            TARGET_FRAME_IMAGE_ASPECT,
            R.styleable.TrimSlider_targetFrameImageAspect)

    /**
     * Default timeline transparency value for the area outside the range selection
     */
    var timeLineOutsideAlpha: Float by themeReader.float_(
            TIME_LINE_OUTSIDE_ALPHA,
            R.styleable.TrimSlider_timeLineOutsideAlpha)

    /**
     * Distance between the thumb-handle of the timeline to its top and bottom margin
     */
    var timeLineThumpPadding: Float by themeReader.size(
            TIME_LINE_THUMB_PADDING_IN_DP * uiDensity,
            R.styleable.TrimSlider_timeLineThumpPadding)

    /**
     * The timeline thumb-handle width
     */
    var timeLineThumbWidth: Float by themeReader.size(
            TIME_LINE_THUMB_WIDTH_IN_DP * uiDensity,
            R.styleable.TrimSlider_timeLineThumbWidth)

    /**
     * The timeline thumb range corner radius
     */
    var timeLineRangeCornerRadius: Float by themeReader.size(
            TIME_LINE_RANGE_CORNER_RADIUS_IN_DP * uiDensity,
            R.styleable.TrimSlider_timeLineRangeCornerRadius)

    /**
     * The timeline thumb range width
     */
    var timeLineRangeThumbWidth: Float by themeReader.size(
            TIME_LINE_RANGE_THUMB_WIDTH_IN_DP * uiDensity,
            R.styleable.TrimSlider_timeLineRangeThumbWidth)

    /**
     * The timeline thumb range border thickness
     */
    var timeLineRangeBorderThickness: Float by themeReader.size(
            TIME_LINE_RANGE_BORDER_THICKNESS_IN_DP * uiDensity,
            R.styleable.TrimSlider_timeLineRangeBorderThickness)

    /**
     * The timeline range mark width
     */
    var timeLineRangeThumbMarkWidth: Float by themeReader.size(
            TIME_LINE_RANGE_THUMB_MARK_WIDTH_IN_DP * uiDensity,
            R.styleable.TrimSlider_timeLineRangeThumbMarkWidth)

    /**
     * The timeline range mark height
     */
    var timeLineRangeThumbMarkHeight: Float by themeReader.size(
            TIME_LINE_RANGE_THUMB_MARK_HEIGHT_IN_DP * uiDensity,
            R.styleable.TrimSlider_timeLineRangeThumbMarkHeight)

    /**
     * The timeline range thumb mark thickness
     */
    var timeLineRangeThumbMarkThickness: Float by themeReader.size(
            TIME_LINE_RANGE_THUMB_MARK_THICKNESS_IN_DP * uiDensity,
            R.styleable.TrimSlider_timeLineRangeThumbMarkThickness)

    /**
     * The timeline thumb handle range touch offset
     */
    var timeLineRangeThumbTouchOffset: Float by themeReader.size(
            TIME_LINE_RANGE_THUMB_TOUCH_OFFSET_IN_DP * uiDensity,
            R.styleable.TrimSlider_timeLineRangeThumbTouchOffset)

    /**
     * Acceleration offset: how far to drag the thumb past the edges in order to start zooming to show more of the timeline
     */
    var accelerationOffset: Float by themeReader.size(
            ACCELERATION_OFFSET_IN_DP * uiDensity,
            R.styleable.TrimSlider_accelerationOffset)

    /**
     * Pixel margin used in startHandleUpdateLoop to clamp timeViewOffset against the trim range
     * while an edge is pushed past the view border with auto-zoom on.
     */
    var rubberBandOffset: Float by themeReader.size(
            10f * uiDensity,
            R.styleable.TrimSlider_rubberBandOffset)

    /**
     * Whether the frame position should be displayed instead of the fraction of the second in the durationTimeText.
     */
    var displayFrameInsteadOfFractionOfSecond: Boolean by themeReader.bool(
            DISPLAY_FRAME_INSTEAD_OF_FRACTION_OF_SECOND,
            R.styleable.TrimSlider_displayFrameInsteadOfFractionOfSecond)

    /**
     * The timeline range thumb limit reached color animation time
     */
    var limitReachedColorAnimationTime: Int by themeReader.int_(
            LIMIT_REACHED_COLOR_ANIMATION_TIME.toInt(),
            R.styleable.TrimSlider_limitReachedColorAnimationTime)

    /**
     * Each color default is resolved from a theme attribute with ResourceUtils.getStyledColor.
     * This one is copied into timeLineThumpPaint when the view is constructed, so later writes
     * here do not reach that paint.
     */
    var timeLineThumbColor: Int by themeReader.int_(
            ResourceUtils.getStyledColor(context, TIME_LINE_THUMB_COLOR_ATTR, null),
            R.styleable.TrimSlider_timeLineThumbColor)

    /**
     * Fill color of the bounds frame when hasDefaultValues is true; it takes priority over the
     * limit-reached coloring in draw.
     */
    var timeLineRangeThumbHasDefaultColor: Int by themeReader.int_(
            ResourceUtils.getStyledColor(context, TIME_LINE_RANGE_THUMB_MARK_HAS_DEFAULT_COLOR_ATTR, null),
            R.styleable.TrimSlider_timeLineRangeThumbHasDefaultColor)

    /**
     * Target color of the bounds frame while the limit animation runs. With interpolation off,
     * draw sets it outright while progress is above 0.9.
     */
    var timeLineRangeThumbLimitReachedColor: Int by themeReader.int_(
            ResourceUtils.getStyledColor(context, TIME_LINE_RANGE_THUMB_LIMIT_REACHED_COLOR_ATTR, null),
            R.styleable.TrimSlider_timeLineRangeThumbLimitReachedColor)

    /**
     * Target color of the handle grip lines that drawRangeMarker blends toward as the limit
     * animation progresses.
     */
    var timeLineRangeThumbMarkLimitColor: Int by themeReader.int_(
            ResourceUtils.getStyledColor(context, TIME_LINE_RANGE_THUMB_MARK_LIMIT_MARK_COLOR_ATTR, null),
            R.styleable.TrimSlider_timeLineRangeThumbMarkLimitColor)

    /**
     * Base color of the bounds frame. It is copied into timeLineBoundsPaint at construction and
     * read again in every draw as the start of the interpolation.
     */
    var timeLineRangeThumbColor: Int by themeReader.int_(
            ResourceUtils.getStyledColor(context, TIME_LINE_RANGE_THUMB_COLOR_ATTR, null),
            R.styleable.TrimSlider_timeLineRangeThumbColor)

    /**
     * Base color of the grip lines; drawRangeMarker assigns it or blends from it on every call.
     */
    var timeLineRangeThumbMarkColor: Int by themeReader.int_(
            ResourceUtils.getStyledColor(context, TIME_LINE_RANGE_THUMB_MARK_COLOR_ATTR, null),
            R.styleable.TrimSlider_timeLineRangeThumbMarkColor)

    /**
     * Background of the duration label in advanced information mode; it is read once into
     * durationTimeBackgroundPaint.
     */
    var durationTimeBackgroundColor: Int by themeReader.int_(
            ResourceUtils.getStyledColor(context, DURATION_TIME_BACKGROUND_COLOR_ATTR, null),
            R.styleable.TrimSlider_durationTimeBackgroundColor)

    /**
     * Copied into durationTimeTextPaint, whose settings drawableFont copies on first access.
     */
    var durationTimeTextColor: Int by themeReader.int_(
            ResourceUtils.getStyledColor(context, DURATION_TIME_TEXT_COLOR_ATTR, null),
            R.styleable.TrimSlider_durationTimeTextColor)

    /**
     * Painted behind the punched-out range with DST_OVER, only when drawInsideSelectedArea is set
     * and the range is not the default.
     */
    var timeLineSelectedAreaColor: Int by themeReader.int_(
            ResourceUtils.getStyledColor(context, TIME_LINE_SELECTED_AREA_COLOR_ATTR, null),
            R.styleable.TrimSlider_timeLineSelectedAreaColor)

    /**
     * Gates more than zooming: updateFocus does nothing without it, edge pushing stops, and on
     * touch-down any touch off the handles drags TIME. It also flips the direction of SCROLL
     * drags.
     */
    var autoZoomEnabled: Boolean by themeReader.bool(
            true,
            R.styleable.TrimSlider_autoZoomEnabled)

    /**
     * Passed as the first argument of videoState.startSeek on touch-down.
     */
    var pauseWhenSeeking: Boolean by themeReader.bool(
            true,
            R.styleable.TrimSlider_pauseWhenSeeking)

    /**
     * When true and the range differs from the default, draw fills the selected range with
     * timeLineSelectedAreaColor beneath the frame layer.
     */
    var drawInsideSelectedArea: Boolean by themeReader.bool(
            false,
            R.styleable.TrimSlider_drawInsideSelectedArea)

    /**
     * When true, thumbnails left and right of the range are dimmed to timeLineOutsideAlpha.
     */
    var drawOutsideSelectedArea: Boolean by themeReader.bool(
            true,
            R.styleable.TrimSlider_drawOutsideSelectedArea)

    /**
     * Chooses between a smooth color blend and a hard switch for the frame and grip colors during
     * the limit animation.
     */
    var interpolateIndicatorColor: Boolean by themeReader.bool(
            true,
            R.styleable.TrimSlider_interpolateIndicatorColor)


    /**
     * Loads the theme attributes
     */
    init {
        // Runs after all the delegated properties above have been created, so their styled values
        // replace the defaults from here on. Paints built later in initialization read the loaded
        // values.
        themeReader.load(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Defaults shared by all instances. They are read when a view's delegates are created, so
     * changing them affects only views constructed afterwards.
     */
    companion object {
        /**
         * HALF_SECOND_IN_NANOSECONDS is the minimum gap the default start and end setters keep
         * between the two edges.
         */
        const val ONE_SECOND_IN_NANOSECONDS = 1000L * 1000L * 1000L
        const val HALF_SECOND_IN_NANOSECONDS = ONE_SECOND_IN_NANOSECONDS / 2L

        /**
         * Whether the frame position should be displayed instead of the fraction of the second in the durationTimeText.
         */
        @JvmField
        var DISPLAY_FRAME_INSTEAD_OF_FRACTION_OF_SECOND = false

        /**
         * Default aspect ratio of the frame images in the timeline
         */
        @JvmField
        var TARGET_FRAME_IMAGE_ASPECT = 0.3409091f
        @JvmField
        var TIME_LINE_OUTSIDE_ALPHA = 0.3f
        /**
         * The *_IN_DP defaults are multiplied by uiDensity in the property defaults above to give
         * pixels.
         */
        @JvmField
        var TIME_LINE_THUMB_PADDING_IN_DP = 4f
        @JvmField
        var TIME_LINE_THUMB_WIDTH_IN_DP = 4f
        @JvmField
        var TIME_LINE_RANGE_CORNER_RADIUS_IN_DP = 4f
        @JvmField
        var TIME_LINE_RANGE_THUMB_WIDTH_IN_DP = 24f
        @JvmField
        var TIME_LINE_RANGE_BORDER_THICKNESS_IN_DP = 4f
        @JvmField
        var TIME_LINE_RANGE_THUMB_MARK_WIDTH_IN_DP = 8f
        @JvmField
        var TIME_LINE_RANGE_THUMB_MARK_HEIGHT_IN_DP = 20f
        @JvmField
        var TIME_LINE_RANGE_THUMB_MARK_THICKNESS_IN_DP = 2f
        /**
         * Minimum size that handle and playhead hit rectangles are widened to via setMinSize in
         * onTouchEvent.
         */
        @JvmField
        var TIME_LINE_RANGE_THUMB_TOUCH_OFFSET_IN_DP = 46f
        /**
         * Distance beyond the span edges a finger must move before timeShiftInPixelPerSecond
         * becomes nonzero.
         */
        @JvmField
        var ACCELERATION_OFFSET_IN_DP = 23f

        /**
         * Animation time which is used to show the color change animation if user reached video limit
         */
        @JvmField
        var LIMIT_REACHED_COLOR_ANIMATION_TIME = 500L

        /**
         * Decide whether getLimitText inserts the configured minimum or maximum duration into its
         * message.
         */
        @JvmField
        var SHOW_TIME_IN_MIN_LABEL = false
        @JvmField
        var SHOW_TIME_IN_MAX_LABEL = false

        /**
         * Theme attributes used to resolve the color defaults; the playhead and the grip lines
         * share the same attribute.
         */
        @JvmField
        @AttrRes
        var TIME_LINE_THUMB_COLOR_ATTR = ly.img.android.pesdk.ui.ResourceIds.attr.imgly_thumb_handle_color
        @JvmField
        @AttrRes
        var TIME_LINE_RANGE_THUMB_MARK_HAS_DEFAULT_COLOR_ATTR = ly.img.android.pesdk.ui.ResourceIds.attr.imgly_thumb_handle_has_default_value
        @JvmField
        @AttrRes
        var TIME_LINE_RANGE_THUMB_LIMIT_REACHED_COLOR_ATTR = ly.img.android.pesdk.ui.ResourceIds.attr.imgly_time_line_range_limit_reached_color
        @JvmField
        @AttrRes
        var TIME_LINE_RANGE_THUMB_MARK_LIMIT_MARK_COLOR_ATTR = ly.img.android.pesdk.ui.ResourceIds.attr.imgly_thumb_handle_limit_reached_color
        @JvmField
        @AttrRes
        var TIME_LINE_RANGE_THUMB_COLOR_ATTR = ly.img.android.pesdk.ui.ResourceIds.attr.imgly_time_line_range_color
        @JvmField
        @AttrRes
        var TIME_LINE_RANGE_THUMB_MARK_COLOR_ATTR = ly.img.android.pesdk.ui.ResourceIds.attr.imgly_thumb_handle_color
        @JvmField
        @AttrRes
        var DURATION_TIME_BACKGROUND_COLOR_ATTR = ly.img.android.pesdk.ui.ResourceIds.attr.imgly_tooltip_background_color
        @JvmField
        @AttrRes
        var DURATION_TIME_TEXT_COLOR_ATTR = ly.img.android.pesdk.ui.ResourceIds.attr.imgly_text_on_image_color
        @JvmField
        @AttrRes
        var TIME_LINE_SELECTED_AREA_COLOR_ATTR = ly.img.android.pesdk.ui.ResourceIds.attr.imgly_time_line_selected_area_color
    }

    /**
     * Editor state this view reads and writes: composition parts, the global trim range, playback
     * and seeking, and the loaded source's format info.
     */
    private val videoComposition by stateHandlerResolve<VideoCompositionSettings>()
    private val trimSettings by stateHandlerResolve<TrimSettings>()
    private val videoState by stateHandlerResolve<VideoState>()
    private val loadState by stateHandlerResolve<LoadState>()

    /**
     * Fair read-write lock around frameThumbnails. Where both locks are held, this one is taken
     * before thumbnailRequestsLock; onThumbnailGenerated and getFrame keep that order.
     */
    private val frameMapLock: ReentrantReadWriteLock = ReentrantReadWriteLock(true)
    /**
     * Thumbnail cache per video source, keyed by the source's internal presentation time in
     * nanoseconds.
     */
    private val frameThumbnails: MutableMap<VideoSource, ForgettableTreeMap<Long, Bitmap>> = HashMap()
    /**
     * Two rectangles reused on each layout for the left and right gesture exclusion strips.
     */
    private val exclusionRects: List<Rect> = listOf(Rect(), Rect())
    /**
     * When set, the slider works on this part's own timeline, using its trim fields and
     * durationInNano, instead of TrimSettings and the whole composition. Min and max length checks
     * and the limit color animation are also off.
     */
    var selectedVideo: CompositionPart? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Whether user able to change the trimming or not
     */
    var controlsEnabled: Boolean = true
        set(value) {
            // Handles are hit-tested and the frame and grips are drawn only while this is true, so
            // a redraw follows the change.
            field = value
            invalidate()
        }

    /**
     * Computed once on first access from the format info of the source loaded at that moment,
     * falling back to 60 fps. It offsets seek targets and divides the sub-second part in
     * convertTimeToText.
     */
    val singleFrameDuration: Long by lazy {
        val frameRate = loadState.videoSource?.fetchFormatInfo()?.frameRate ?: 60.0
        VideoSource.framesDurationInNano(1, frameRate)
    }

    /**
     * Pending thumbnail requests keyed by frame id, the imgNum used in draw. An entry keeps
     * getFrame from requesting the same frame again; it is removed when the result arrives or when
     * the request is cancelled.
     */
    private val thumbnailRequests: MutableMap<Int, Closeable> = mutableMapOf()
    private val thumbnailRequestsLock = ReentrantLock()
    /**
     * Stores a generated bitmap under the requested source and time, then drops the pending entry
     * for the frame id carried in the payload. postInvalidate is used because it can be called
     * from any thread.
     */
    private val onThumbnailGenerated = { frameRequest: VideoThumbnailGenerator.FrameRequest ->
        frameMapLock.write {
            val index = frameRequest.payload.toInt()
            val videoSource = frameRequest.videoSource
            var frameMap = frameThumbnails[videoSource]
            if (frameMap == null) {
                // The map for a source is created lazily on its first result.
                frameMap = ForgettableTreeMap(1000)
                frameThumbnails[videoSource] = frameMap
            }
            frameMap[frameRequest.timeInNanoseconds] = frameRequest.result
            thumbnailRequestsLock.withLock {
                thumbnailRequests.remove(index)
            }
        }
        postInvalidate()
    }
    /**
     * The zooming/resize factor of the timeline
     */
    var timeViewZoom = 1f
        set(value) {
            // ObjectAnimator in updateFocus drives this property by the name "timeViewZoom"
            // through its setter, so renaming it breaks the zoom animation.
            field = value
            invalidate()
        }

    /**
     * When false, startHandleUpdateLoop ignores the minimum and maximum video length from
     * TrimSettings.
     */
    var checkLimits = true

    init {
        // All pixel-to-time math assumes that the left side is earlier, so the layout direction is
        // fixed to LTR.
        layoutDirection = View.LAYOUT_DIRECTION_LTR
    }

    /**
     * Whether the default start and end setters are still in use
     */
    private var hasDefaultSetter = true

    /**
     * Whether the trim range covers the whole visible duration
     */
    val hasDefaultValues: Boolean
        get() {
            // True when the range starts at or before zero and spans at least the visible
            // duration. For example, a 10 s video with no visible-time limit and a trim of 0 to 10
            // s counts as default.
            val startTime = getStartTimeInNanoseconds()
            val endTime = getEndTimeInNanoseconds()
            return startTime <= 0 && endTime - startTime >= maxVisibleDurationInNano
        }

    private var thumbnailGenerator: VideoThumbnailGenerator? = null


    /**
     * Wall-clock milliseconds of the last time a limit was flagged; it starts the color animation
     * measured in isLimitReachedProgress.
     */
    private var isLimitReachedTime: Long = 0
    /**
     * Holds the clamped time returned by the last current-time set, and is reported instead of the
     * state value while TIME is dragged.
     */
    private var currentTimeValue: Long = 0
    /**
     * Snapshot of start and length taken on touch-down; SCROLL drags and edge acceleration are
     * computed from these values rather than from the changing range.
     */
    private var dragTrimStartTime: Long = 0
    private var dragTrimDuration: Long = 0
    private var dragTrimStartPos: Float = 0f
    private var limitReached: Boolean = false
    /**
     * Rate taken from the finger's distance past the view border. The update loop scales it by
     * elapsed milliseconds and adds the result to nanosecond times, so it acts as nanoseconds per
     * second.
     */
    private var timeShiftInPixelPerSecond: Long = 0

    private val frameThumbnailPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    /**
     * DST_IN with a color that has only alpha keeps the pixels underneath, scaled by that alpha.
     * With 0.3, alpha becomes round(76.5) = 77 and the color is 0x4DFFFFFF.
     */
    private val outSideAlphaCleanPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        color = (timeLineOutsideAlpha * 255).roundToInt() shl 24 or 0xFFFFFF
    }

    /**
     * DST_OVER paints only where the layer is still transparent, which is the range area cut out
     * by cutOutPaint.
     */
    private val timeLineSelectedAreaOverlayPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        color = timeLineSelectedAreaColor
        style = Paint.Style.FILL
    }

    /**
     * The color set here is replaced in every draw according to the default and limit state.
     */
    private val timeLineBoundsPaint = Paint().apply {
        isAntiAlias = true
        color = timeLineRangeThumbColor
        style = Paint.Style.FILL
    }

    /**
     * drawRangeMarker overwrites this color on each call; the stroke width stays fixed from
     * construction.
     */
    private val timeLineRangeThumbMarkPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = timeLineRangeThumbMarkThickness
        color = timeLineRangeThumbMarkColor
    }

    private val durationTimeBackgroundPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = timeLineRangeThumbMarkThickness
        color = durationTimeBackgroundColor
        style = Paint.Style.FILL
    }

    /**
     * Its settings are copied into drawableFont's paint the first time that font is used.
     */
    private val durationTimeTextPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = timeLineRangeThumbMarkThickness
        color = durationTimeTextColor
    }

    /**
     * DST_OUT erases the selected range from the rounded bounds frame, leaving only the border and
     * the two handle areas visible.
     */
    private val cutOutPaint = Paint().apply {
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    private val timeLineThumpPaint = Paint().apply {
        isAntiAlias = true
        color = timeLineThumbColor
    }

    /**
     * Zero or negative values mean no limit and are stored as Long.MAX_VALUE;
     * maxVisibleDurationInNano subtracts minVisibleTimeInNano from this.
     */
    var maxVisibleTimeInNano = Long.MAX_VALUE
        set(value) { field = if (value <= 0) Long.MAX_VALUE else value }

    /**
     * Origin of the visible window, added to or subtracted from times in the position conversions.
     */
    var minVisibleTimeInNano = 0L

    /**
     * Getter and setter of the video start time
     */
    var getStartTimeInNanoseconds: () -> Long = {
        selectedVideo?.trimStartInNano ?: trimSettings.startTimeInNanoseconds
    }
    /**
     * Default start setter, which keeps the start at or after zero and at least half a second
     * before the end. For example, with the end at 3 s, a request for 2.8 s is stored as 2.5 s.
     */
    var setStartTimeInNanoseconds: (time: Long) -> Unit = { time ->
        selectedVideo?.let {
            it.trimStartInNano = clamp(time, 0L, (it.trimEndInNano - HALF_SECOND_IN_NANOSECONDS).butMin(0L))
        } ?: trimSettings.run {
            startTimeInNanoseconds = clamp(time, 0L,
                    (this@TrimSlider.endTimeInNanoseconds - HALF_SECOND_IN_NANOSECONDS).butMin(0L))
        }
    }
        set(value) {
            // Assigning a custom function switches setStartAndDuration away from the TrimSettings
            // shortcut.
            hasDefaultSetter = false
            field = value
        }

    /**
     * Getter and setter of the current video play time
     */
    var getCurrentTimeInNanoseconds: () -> Long = {
        // Convert to internal time
        (selectedVideo?.getInternalPresentationTimeInNano(videoState.previewPlayTimeInNano)
                ?: videoState.previewPlayTimeInNano).butMin(startTimeInNanoseconds)
    }
    /**
     * Clamps the request into the trim range and maps it to global time when a part is selected.
     * It seeks one frame duration minus one nanosecond past that point and returns the clamped
     * part-local time for currentTimeValue.
     */
    var setCurrentTimeInNanoseconds: (time: Long) -> Long = { time ->
        val finalTime = clamp(time, startTimeInNanoseconds, endTimeInNanoseconds)
        videoState.seekTimeInNano = singleFrameDuration + (selectedVideo?.getGlobalPresentationTimeInNano(finalTime) ?: finalTime) - 1
        finalTime
    }

    /**
     * Getter and setter of the video end time
     */
    var getEndTimeInNanoseconds: () -> Long = {
        (selectedVideo?.trimEndInNano ?: trimSettings.endTimeInNanoseconds)
                .takeIf { it >= 0 } ?: videoDurationInNanoseconds
    }
    /**
     * Default end setter, which keeps the end at least half a second after the start and within
     * the duration. For example, with the start at 2 s in a 10 s video, a request for 2.2 s is
     * stored as 2.5 s, and one for 12 s as 10 s.
     */
    var setEndTimeInNanoseconds: (time: Long) -> Unit = { time ->
        selectedVideo?.let {
            it.trimEndInNano = clamp(time,
                    (it.trimStartInNano + HALF_SECOND_IN_NANOSECONDS).butMax(videoDurationInNanoseconds),
                    it.durationInNano)
        } ?: trimSettings.run {
            endTimeInNanoseconds = clamp(time,
                    (this@TrimSlider.startTimeInNanoseconds + HALF_SECOND_IN_NANOSECONDS).butMax(videoDurationInNanoseconds),
                    videoDurationInNanoseconds)
        }
    }
        set(value) {
            // As with the start setter, a custom function here disables the TrimSettings shortcut
            // in setStartAndDuration.
            hasDefaultSetter = false
            field = value
        }

    init {
        // Clears the skip-drawing flag, so the framework calls draw for this view.
        setWillNotDraw(false)
    }

    /**
     * The drawableFont to draw the time labels
     */
    val drawableFont: DrawableFont by lazy {
        // Created on first use, so it copies durationTimeTextPaint as it is at that moment.
        DrawableFont(Typeface.DEFAULT).also {
            it.paint.set(durationTimeTextPaint)
        }
    }

    /**
     * Called on release with the element that was dragged, after videoState.stopSeek.
     */
    var onSeekDone: (DraggedThump) -> Unit = {}

    /**
     * In the default path the length passed on is dragTrimDuration, which is what the SCROLL drag
     * passes as duration. Otherwise the start is written first, so with the default setters it is
     * clamped against the old end. One call can therefore move the start at most to half a second
     * before the old end.
     */
    var setStartAndDuration: (start: Long, duration: Long) -> Unit = { start, duration ->
        if (selectedVideo == null && hasDefaultSetter) {
            trimSettings.setStartAndDuration(start, dragTrimDuration, TimeUnit.NANOSECONDS)
        } else {
            val newStartTime = start.butMax(videoDurationInNanoseconds - duration)
            startTimeInNanoseconds = newStartTime
            endTimeInNanoseconds = newStartTime + duration
        }
    }

    /**
     * Reused in every draw: it is filled with all pending request ids, each frame still being
     * drawn removes its id, and the ids left over are cancelled afterwards.
     */
    private val cancelRequest = ArrayList<Int>(10000)
    /**
     * Created on a handled touch-down with empty text and removed on release;
     * startHandleUpdateLoop fills in text and position.
     */
    private var currentToolTip: ImgLyTooltip? = null
    /**
     * The running zoom and offset animation, cancelled before updateFocus starts another.
     */
    private var keepFocusAnimation: Animator? = null

    /**
     * Closes each pending request whose id is listed and removes its entry; ids with no pending
     * request are ignored.
     */
    private fun cancelOutdatedRequests(notNeeded: List<Int>) {
        thumbnailRequestsLock.withLock {
            thumbnailRequests.filterKeys { it in notNeeded }.forEach {
                it.value.close()
            }
            notNeeded.forEach {
                thumbnailRequests.remove(it)
            }
        }
    }

    /**
     * Converts a pixel distance at the current zoom into nanoseconds. For example, a 1000 px span,
     * zoom 1 and 10 s visible make 100 px equal to 1 s.
     */
    private fun convertDisplayDistanceInTime(distanceInPixel: Float): Long {
        return (distanceInPixel * maxVisibleDurationInNano / (spanWidth * timeViewZoom)).roundToLong()
    }

    /**
     * Maps an x position to an absolute time. With padding 20, span 1000, zoom 2, 10 s visible and
     * an offset of 3 s, x = 520 gives 500 × 10 s / 2000 = 2.5 s, so the result is 5.5 s. Clamping
     * limits only the converted part, before the offset is added.
     */
    private fun convertPosToTime(posX: Float, clamp: Boolean = true): Long {
        val offset = (minVisibleTimeInNano + timeViewOffset)
        val converted = ((posX - paddingLeft) * maxVisibleDurationInNano / (spanWidth * timeViewZoom)).roundToLong()
        return offset + if (clamp) MathUtils.clamp(converted, 0, videoDurationInNanoseconds) else converted
    }

    /**
     * Inverse of convertPosToTime without clamping, so times outside the window map to positions
     * beyond the span.
     */
    private fun convertTimeToScreenPos(timeInNanoseconds: Long): Float {
        return (paddingLeft + spanWidth * timeViewZoom *
                (timeInNanoseconds - timeViewOffset - minVisibleTimeInNano) /
                maxVisibleDurationInNano.toDouble().butMin(1.0))
                .toFloat()
    }

    /**
     * Draws range marker
     * @param canvas the canvas for drawing the marker
     * @param rect the rectangle of the drawn marker
     */
    private fun drawRangeMarker(canvas: Canvas, rect: MultiRect) {
        // Shifts each grip line inward by half its stroke so it stays inside the mark rectangle.
        val lineOffset = timeLineRangeThumbMarkPaint.strokeWidth / 2f
        // Blends each ARGB channel linearly by the animation progress. For example, at 0.5 a red
        // channel going from 0 to 200 gives 100.
        if (interpolateIndicatorColor) {
            val fromColor = timeLineRangeThumbMarkColor
            val toColor = timeLineRangeThumbMarkLimitColor
            val progress = clamp(isLimitReachedProgress(), 0f, 1f)
            timeLineRangeThumbMarkPaint.color = Color.argb(
                    ((Color.alpha(toColor) - Color.alpha(fromColor)) * progress + Color.alpha(fromColor)).roundToInt(),
                    ((Color.red(toColor) - Color.red(fromColor)) * progress + Color.red(fromColor)).roundToInt(),
                    ((Color.green(toColor) - Color.green(fromColor)) * progress + Color.green(fromColor)).roundToInt(),
                    ((Color.blue(toColor) - Color.blue(fromColor)) * progress + Color.blue(fromColor)).roundToInt()
            )
        } else {
            timeLineRangeThumbMarkPaint.color = timeLineRangeThumbMarkColor
        }
        // The grip is drawn as two vertical lines along the left and right edges of the mark
        // rectangle.
        canvas.drawLine(rect.getLeft() + lineOffset, rect.getTop(), rect.getLeft() + lineOffset, rect.getBottom(), timeLineRangeThumbMarkPaint)
        canvas.drawLine(rect.getRight() - lineOffset, rect.getTop(), rect.getRight() - lineOffset, rect.getBottom(), timeLineRangeThumbMarkPaint)
    }

    /**
     * Gets the frame and requests its thumbnail if it is missing
     * @param frameId the frame id
     */
    private fun getFrame(frameId: Int): Bitmap? {
        // Turns a frame id into a time: the id as seconds in nanoseconds, divided by the frame
        // rate. For example, frame 45 at 30 fps gives 1.5e9 ns.
        var imgTimeInNanos = convert(frameId, TimeUnit.SECONDS, TimeUnit.NANOSECONDS) / frameRate

        val thisTime = imgTimeInNanos
        // With a selected part the time is already part-local. Otherwise the part at that global
        // time is looked up and the time is converted to its internal time; with no part there, no
        // frame is returned.
        val videoSource = selectedVideo?.videoSource ?: getPartAtNanoTime(thisTime)?.let {
            imgTimeInNanos = it.getInternalPresentationTimeInNano(thisTime)
            it.videoSource
        } ?: return null

        val frameMap = frameThumbnails[videoSource]
        frameMapLock.read {
            frameMap?.get(imgTimeInNanos)
        }
        // A request is needed only if the cached bitmap is missing or recycled and no request for
        // this frame id is pending.
        val needsRequest = frameMapLock.read {
            val bitmap = frameMap?.get(imgTimeInNanos)
            (bitmap == null || bitmap.isRecycled) && !thumbnailRequestsLock.withLock { thumbnailRequests.containsKey(frameId) }
        }
        if (needsRequest) {
            thumbnailRequestsLock.withLock {
                // Requests a square thumbnail the height of the view, with the frame id as
                // payload. The returned handle is stored so a later draw can cancel it, and
                // nothing is requested while no generator is held.
                thumbnailGenerator?.requestThumbnail(videoSource, imgTimeInNanos, height, height, frameId.toLong(), onThumbnailGenerated)
                        ?.also { thumbnailRequests[frameId] = it }
            }
        }

        // Reads the cache with nearestEntry instead of an exact lookup, so a bitmap stored for a
        // different time can be returned while the exact one is pending.
        return frameMapLock.read {
            frameThumbnails[videoSource]?.nearestEntry(imgTimeInNanos)
        }?.value
    }

    /**
     * @return the frame rate
     */
    private val frameRate: Int
        get() = (loadState.videoSource?.fetchFormatInfo()?.frameRate
                ?: 60.0).roundToInt()

    /**
     * isMin chooses the minimum or maximum message. The show flags decide whether the formatted
     * duration is passed as a format argument, since the same string resource is used with and
     * without it.
     */
    @SuppressLint("StringFormatInvalid")
    private fun getLimitText(isMin: Boolean): String {
        return if (isMin) {
            if (showTimeInMinLabel) {
                context.getString(R.string.vesdk_trim_min_reached,
                        TimeUtils.convertDurationInText(trimSettings.minimalVideoLengthInNanoseconds))
            } else {
                context.getString(R.string.vesdk_trim_min_reached)
            }
        } else {
            if (showTimeInMaxLabel) {
                context.getString(R.string.vesdk_trim_max_reached,
                        TimeUtils.convertDurationInText(trimSettings.maximumVideoLengthInNanoseconds))
            } else {
                context.getString(R.string.vesdk_trim_max_reached)
            }
        }
    }

    /**
     * Gets the composition part by nano time
     * @param globalTime the global time
     * @param offset the offset
     */
    private fun getPartAtNanoTime(globalTime: Long, offset: Int = 0): CompositionPart? {
        // A selected part is returned whatever the time or offset. Otherwise the composition is
        // asked; draw passes offset 1 to reach the part after the current one.
        return selectedVideo ?: videoComposition.getPart(globalTime, offset, false, true)
    }

    /**
     * @return the width
     */
    private val spanWidth: Int
        get() = width - paddingRight - paddingLeft

    /**
     * @return the total frame count
     */
    private val totalFrameCount: Int
        get() {
            // Multiplies before converting to seconds to keep precision. For example, 10 s at 30
            // fps is 3e11, which converts to 300 frames.
            return convert(videoDurationInNanoseconds * frameRate, TimeUnit.NANOSECONDS, TimeUnit.SECONDS).toInt()
        }

    /**
     * @return trim duration in nanoseconds
     */
    private val trimDurationInNanoseconds: Long
        get() = endTimeInNanoseconds - startTimeInNanoseconds

    /**
     * @return the duration of the selected video or of the whole composition
     */
    val videoDurationInNanoseconds: Long
        get() = selectedVideo?.durationInNano ?: videoState.durationInNano

    /**
     * @return maximum visible duration in nanoseconds
     */
    val maxVisibleDurationInNano: Long
        get() = videoDurationInNanoseconds.butMax(maxVisibleTimeInNano - minVisibleTimeInNano)

    /**
     * @return current time in nanoseconds
     */
    open var currentTimeInNanoseconds: Long
        get() =
            if (currentDraggingThump == DraggedThump.TIME) {
                // While the playhead is dragged, the last value set here is shown rather than the
                // state's presentation time.
                currentTimeValue
            } else {
                getCurrentTimeInNanoseconds()
            }
        set(value) {
            // The setter seeks through setCurrentTimeInNanoseconds and keeps its clamped return
            // value.
            currentTimeValue = setCurrentTimeInNanoseconds(value)
            invalidate()
        }

    /**
     * @return the start time in nanoseconds
     */
    open var startTimeInNanoseconds: Long
        get() = getStartTimeInNanoseconds()
        set(value) {
            // Goes through the replaceable setter, which decides the clamping, and then redraws.
            setStartTimeInNanoseconds(value)
            invalidate()
        }

    /**
     * @return the end time in nanoseconds
     */
    open var endTimeInNanoseconds: Long
        get() = getEndTimeInNanoseconds()
        set(value) {
            // Same pattern as the start: the replaceable setter clamps and the view redraws.
            setEndTimeInNanoseconds(value)
            invalidate()
        }

    /**
     * @return the dragged thump type
     */
    var currentDraggingThump: DraggedThump? = null

    /**
     * Whether the limit reached animation is still running
     */
    private val isLimitReached: Boolean
        get() = selectedVideo == null && System.currentTimeMillis() - isLimitReachedTime < limitReachedColorAnimationTime

    /**
     * @return the progress of the limit reached animation
     */
    private fun isLimitReachedProgress(): Float {
        // Falls linearly from 1 when the limit is flagged to 0 after
        // limitReachedColorAnimationTime. For example, 125 ms into a 500 ms animation gives 0.75.
        // It is 0 whenever a part is selected.
        return if (isLimitReached) {
            1f - abs(System.currentTimeMillis() - isLimitReachedTime).butMax(limitReachedColorAnimationTime.toLong()).toFloat() / limitReachedColorAnimationTime
        } else {
            0f
        }
    }

    /**
     * @return true if the video is loaded
     */
    private fun isVideoLoaded(): Boolean {
        // A duration of 0 or 1 ns counts as not loaded, and both touch handling and thumbnail
        // drawing are skipped.
        return videoDurationInNanoseconds > 1
    }

    /**
     * @return the left thumb rect relative to the line
     */
    private fun obtainLeftThumbRect(): MultiRect {
        // Strip of timeLineRangeThumbWidth directly left of the selection, used as the start
        // handle's hit area.
        return obtainTimeLineSelectionArea().apply {
            setRight(getLeft())
            setLeft(getLeft() - timeLineRangeThumbWidth)
        }
    }

    /**
     * @return the right thumb rect relative to the line
     */
    private fun obtainRightThumbRect(): MultiRect {
        // Matching strip directly right of the selection for the end handle.
        return obtainTimeLineSelectionArea().apply {
            setLeft(getRight())
            setRight(getRight() + timeLineRangeThumbWidth)
        }
    }

    /**
     * @return the thumb mark rect
     */
    private fun obtainThumbMarkRect(posX: Float, posY: Float): MultiRect {
        // Mark rectangle centred on the given point.
        return MultiRect.obtain(
                posX - timeLineRangeThumbMarkWidth / 2,
                posY - timeLineRangeThumbMarkHeight / 2,
                posX + timeLineRangeThumbMarkWidth / 2,
                posY + timeLineRangeThumbMarkHeight / 2
        )
    }

    /**
     * @return the slider thumb rect
     */
    private fun obtainThumbRect(): MultiRect {
        // Playhead bar centred on the current time, inset vertically by the thumb padding.
        val pos = convertTimeToScreenPos(currentTimeInNanoseconds)
        val thumbPadding = timeLineThumpPadding
        return MultiRect.obtain(
                pos - timeLineThumbWidth / 2,
                thumbPadding,
                pos + timeLineThumbWidth / 2,
                height - thumbPadding
        )
    }

    /**
     * @return the time line area rect
     */
    private fun obtainTimeLineArea(): MultiRect {
        // Padded content area in which the thumbnails are laid out.
        val height = height - (paddingTop + paddingBottom)
        return MultiRect.obtain(
                paddingLeft,
                paddingTop,
                paddingLeft + spanWidth,
                paddingTop + height)
    }

    /**
     * @return the time line bounds rect
     */
    private fun obtainTimeLineBounds(): MultiRect {
        // The selection grown with addMargin by the handle width and the border thickness, giving
        // the frame around the range.
        return obtainTimeLineSelectionArea().apply {
            addMargin(timeLineRangeThumbWidth, timeLineRangeBorderThickness)
        }
    }

    /**
     * @return the time line selected area rect
     */
    private fun obtainTimeLineSelectionArea(): MultiRect {
        // The end position is never left of the start, so the selection width cannot be negative.
        val height = (height - paddingTop).toFloat() - paddingBottom.toFloat()
        val startPos = convertTimeToScreenPos(startTimeInNanoseconds)
        val endPos = convertTimeToScreenPos(endTimeInNanoseconds.butMin(1L)).butMin(startPos)
        return MultiRect.obtain(
                startPos,
                paddingTop.toFloat(),
                endPos,
                paddingTop + height)
    }

    /**
     * @return the whole view area rect
     */
    private fun obtainViewArea(): MultiRect {
        // Whole view in local coordinates; it bounds the thumbnail layer and the dimming
        // rectangles.
        val height = height - (paddingTop + paddingBottom)
        return MultiRect.obtain(
                0,
                0,
                paddingLeft + spanWidth + paddingRight,
                paddingTop + height + paddingBottom)
    }

    /**
     * Only a true value restarts the animation clock; false leaves a running animation to finish.
     */
    private fun setLimitReached(limitReached: Boolean) {
        this.limitReached = limitReached
        if (limitReached) {
            isLimitReachedTime = System.currentTimeMillis()
        }
    }

    /**
     * Time shown at the left edge of the span, measured from minVisibleTimeInNano. updateFocus
     * sets it directly or through an animator listener.
     */
    private var timeViewOffset: Long = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Updates the logic of the scrolling etc for the start handle
     * @param lastTime the last time
     */
    private fun startHandleUpdateLoop(lastTime: Long = System.currentTimeMillis()) {
        // Update logic
        val currentTimeMillis = System.currentTimeMillis()

        // Only edge drags are pushed while the finger stays beyond a view border.
        if (currentDraggingThump.let { it == DraggedThump.START || it == DraggedThump.END }) {
            val timeChange = timeShiftInPixelPerSecond
            val passedTime = currentTimeMillis - lastTime
            if (autoZoomEnabled && passedTime > 0 && timeChange != 0L) {
                // Scales the rate by the elapsed time. At 2e9 and 16 ms this gives 2e9 / 62.5 =
                // 32,000,000 ns. The sign, not the dragged handle, picks the edge: negative moves
                // the start earlier and positive moves the end later.
                val offsetPixel = (timeChange / (1000f / passedTime)).roundToLong()
                if (offsetPixel < 0) {
                    startTimeInNanoseconds += offsetPixel
                } else {
                    endTimeInNanoseconds += offsetPixel
                }

                // Keeps the view window between the range start minus rubberBandOffset and the
                // range end minus the span less rubberBandOffset, converted to time.
                timeViewOffset = clamp(
                        timeViewOffset + offsetPixel,
                        startTimeInNanoseconds - convertDisplayDistanceInTime(rubberBandOffset),
                        endTimeInNanoseconds - convertDisplayDistanceInTime(spanWidth - rubberBandOffset)
                )
            }
        }

        // Update Tooltip text
        val currentToolTip: ImgLyTooltip? = currentToolTip
        // Time shown in the tooltip; -1 with nothing dragged, so the time branch below is skipped.
        when (currentDraggingThump) {
            null -> -1L
            DraggedThump.START,
            DraggedThump.SCROLL -> startTimeInNanoseconds
            DraggedThump.TIME -> currentTimeInNanoseconds
            DraggedThump.END -> endTimeInNanoseconds
        }.let { pos ->

            val trimDurationInNanoseconds = trimDurationInNanoseconds
            // tooShort is strictly below the minimum, while atMin and atMax allow 1 ns of slack.
            // All three are off for a selected part or when checkLimits is false.
            val tooShort = checkLimits
                    && selectedVideo == null
                    && trimDurationInNanoseconds < trimSettings.minimalVideoLengthInNanoseconds
            val atMin = checkLimits
                    && selectedVideo == null
                    && trimDurationInNanoseconds <= trimSettings.minimalVideoLengthInNanoseconds + 1
            val atMax = checkLimits
                    && selectedVideo == null
                    && trimDurationInNanoseconds >= trimSettings.maximumVideoLengthInNanoseconds - 1
            val atStart = startTimeInNanoseconds <= 0
            val atEnd = endTimeInNanoseconds >= videoDurationInNanoseconds

            // Limits are flagged only when the range is not the default: edge drags use their own
            // edge plus length limits, and TIME and SCROLL drags use either video edge.
            setLimitReached(!hasDefaultValues && when (currentDraggingThump) {
                DraggedThump.START -> atStart || atMin || atMax
                DraggedThump.END -> atEnd || atMin || atMax
                DraggedThump.TIME,
                DraggedThump.SCROLL -> atStart || atEnd
                null -> false
            })

            // Tooltip priority: the limit message while an edge is at a length limit, unless that
            // edge also sits at the video end while at the maximum; then the too-short message
            // except for TIME drags; then the plain time.
            currentToolTip?.let { toolTip ->
                if ((atMin || atMax) && (currentDraggingThump == DraggedThump.START && !(atStart && atMax)
                                || currentDraggingThump == DraggedThump.END && !(atEnd && atMax))) {
                    toolTip.setText(getLimitText(atMin))
                    toolTip.updatePos(convertTimeToScreenPos(pos), -5 * uiDensity)
                } else if (tooShort
                        && currentDraggingThump != DraggedThump.TIME) {
                    toolTip.setText(context.getString(R.string.vesdk_trim_too_short))
                    toolTip.updatePos(convertTimeToScreenPos(pos), -5 * uiDensity)
                } else if (pos >= 0) {
                    toolTip.setText(convertTimeToText(pos))
                    toolTip.updatePos(convertTimeToScreenPos(pos), -5 * uiDensity)
                }
            }
        }

        // Reposts itself with this iteration's timestamp so the next step knows the elapsed
        // milliseconds; the loop stops once release clears currentDraggingThump.
        if (currentDraggingThump != null) {
            // Invoke it again on the UI thread with the current time
            post { startHandleUpdateLoop(lastTime = currentTimeMillis) }
        }
    }

    /**
     * Zooms so the trim range fills the span and scrolls to its start. For example, a 60 s video
     * trimmed to 10–15 s gets zoom 12 and offset 10 s. It does nothing with auto-zoom off.
     */
    private fun updateFocus(animated: Boolean = true) {
        if (autoZoomEnabled) {
            keepFocusAnimation?.cancel()
            val trimDuration = (endTimeInNanoseconds - startTimeInNanoseconds).butMin(1L).toFloat()
            val visiblePart = videoDurationInNanoseconds / trimDuration
            val startTime = startTimeInNanoseconds

            if (animated) {
                AnimatorSet().apply {
                    playTogether(
                            ObjectAnimator.ofFloat(this@TrimSlider, "timeViewZoom", timeViewZoom, visiblePart).apply {
                                interpolator = AccelerateDecelerateInterpolator()
                            },
                            ValueAnimator.ofObject(DoubleEvaluator(), timeViewOffset, startTime).apply {
                                addUpdateListener { animation ->
                                    timeViewOffset = (animation.animatedValue as Double).roundToLong()
                                }
                                interpolator = DecelerateInterpolator()
                            }
                    )
                    // Both animations run together for 500 ms after a 100 ms delay.
                    duration = 500
                    startDelay = 100
                    start()
                    keepFocusAnimation = this
                }
            } else {
                timeViewZoom = visiblePart
                timeViewOffset = startTime
            }
        }
    }

    /**
     * @param timeInNanoseconds the time in nanoseconds
     * @return the text of the time
     */
    open fun convertTimeToText(timeInNanoseconds: Long): String {
        // Splits into minutes, seconds and a sub-second part. For example, 75,350,000,000 ns gives
        // 1 min and 15 s, and 75,350 ms % 1000 / 100 gives tenths 3. In frame mode the sub-second
        // remainder is divided by singleFrameDuration instead.
        val duration = convert(timeInNanoseconds, TimeUnit.NANOSECONDS, TimeUnit.SECONDS)
        val minutes = duration / 60
        val seconds = duration - (60 * minutes)
        val millis = if (displayFrameInsteadOfFractionOfSecond) {
            (timeInNanoseconds % ONE_SECOND_IN_NANOSECONDS) / singleFrameDuration
        } else {
            convert(timeInNanoseconds, TimeUnit.NANOSECONDS, TimeUnit.MILLISECONDS) % 1000 / 100
        }.toInt()
        return resources.getString(R.string.vesdk_trim_slider_duration, minutes, seconds, millis)
    }

    override fun draw(canvas: Canvas) {
        // Each pooled object obtained in this pass is attached to this mark through mark.last, and
        // mark.recycle() is called once at the end; new pooled objects need the same two-step
        // attach.
        val mark = RecyclerMark.obtain()
        super.draw(canvas)
        var showCutOutPreview = false
        val hasDefaultValues = hasDefaultValues
        if (drawInsideSelectedArea) {
            // The range is filled only when the trim differs from the default.
            showCutOutPreview = !hasDefaultValues
        }

        val rounding = timeLineRangeCornerRadius

        // The whole view rectangle
        val viewRect = obtainViewArea()
        mark.last.alsoRecyclable = viewRect
        mark.last = viewRect

        // The slider timeline rectangle
        val sliderRect = obtainTimeLineArea()
        mark.last.alsoRecyclable = sliderRect
        mark.last = sliderRect

        // The selected range rectangle
        val rangeRect = obtainTimeLineSelectionArea()
        mark.last.alsoRecyclable = rangeRect
        mark.last = rangeRect

        // The timeline bounds rectangle
        val boundsRect = obtainTimeLineBounds()
        mark.last.alsoRecyclable = boundsRect
        mark.last = boundsRect

        // The current play time thumb rectangle
        val thumbRect = obtainThumbRect()
        mark.last.alsoRecyclable = thumbRect
        mark.last = thumbRect

        // The start thumb mark rectangle
        val thumbLeftMark = obtainThumbMarkRect((boundsRect.getLeft() + rangeRect.getLeft()) / 2, boundsRect.centerY())
        mark.last.alsoRecyclable = thumbLeftMark
        mark.last = thumbLeftMark

        // The end thumb mark rectangle
        val thumbRightMark = obtainThumbMarkRect((boundsRect.getRight() + rangeRect.getRight()) / 2, boundsRect.centerY())
        mark.last.alsoRecyclable = thumbRightMark
        mark.last = thumbRightMark

        // Number of thumbnails of the target aspect that fit across the area. For example, 900 px
        // wide, 100 px high and an aspect of 0.5 gives 18; rawFrameCount is then video frames per
        // thumbnail.
        val timeRatio = sliderRect.width / (targetFrameImageAspect * sliderRect.height)
        val totalFrameCount = totalFrameCount
        val rawFrameCount = totalFrameCount / timeRatio

        // Number of frames that fit into the timeline at the current zoom
        val currentlyVisibleFrameCount = totalFrameCount / rawFrameCount.roundToInt().upscaleToLog2().butMin(1) *
                timeViewZoom.roundToInt().upscaleToLog2()

        // Width of the bitmaps drawn in the timeline
        val bitmapWidth = timeViewZoom * sliderRect.width / currentlyVisibleFrameCount

        // minViewPos and maxViewPos bound where thumbnails are drawn without fading. A position at
        // or below -1 for the visible-time limit is treated as no limit.
        val videoVisibleTime = videoDurationInNanoseconds
        val minViewPos = convertTimeToScreenPos(0).butMin(convertTimeToScreenPos(minVisibleTimeInNano))
        val maxVideoViewPos = convertTimeToScreenPos(videoVisibleTime)
        val creationPos2 = convertTimeToScreenPos(maxVisibleTimeInNano).let {
            if (it > -1) {
                it
            } else {
                Float.MAX_VALUE
            }
        }
        val maxViewPos = maxVideoViewPos.butMax(creationPos2)
        // When the video start is scrolled off to the left, tiling starts at the remainder so
        // tiles stay aligned with it. For example, minViewPos -250 and width 100 give -50.
        val maxVisibleFixPos = if (minViewPos < 0) minViewPos % bitmapWidth else minViewPos

        // Source rectangle for drawBitmap, reused across tiles and recomputed only when a bitmap's
        // size differs from it.
        val scannerRect = RectRecycler.obtain()
        val scannerMark = RecyclerMark.obtain()
        scannerMark.wrappedObj = scannerRect
        mark.last.alsoRecyclable = scannerMark
        mark.last = scannerMark

        // The screen rectangle of the current frame
        val screenRect = MultiRect.obtain(maxVisibleFixPos, sliderRect.getTop(), maxVisibleFixPos + bitmapWidth, sliderRect.getBottom())
        mark.last.alsoRecyclable = screenRect
        mark.last = screenRect

        // True when one part is selected; the fade edge is then maxViewPos and frame numbers are
        // not clamped per part.
        val multipleParts = selectedVideo != null


        // No thumbnails are drawn when none fit or no video is loaded, but the frame and playhead
        // are still drawn.
        if (currentlyVisibleFrameCount > 0 && isVideoLoaded()) {

            // Separate layer so the DST_IN dimming in the finally block affects only the
            // thumbnails.
            canvas.saveLayer(viewRect, null, Canvas.ALL_SAVE_FLAG)

            // Snapshot of all pending request ids; frames drawn below remove theirs, and the rest
            // are cancelled after the pass.
            cancelRequest.clear()
            thumbnailRequestsLock.withLock {
                cancelRequest += thumbnailRequests.keys
            }
            // Tiles are drawn left to right. Every iteration must move screenRect forward or
            // break, or the loop never ends.
            try {
                // Draw thumbnails of the video
                while (screenRect.getLeft() < viewRect.getRight()) {
                    // Time at the tile's left edge, unclamped so tiles before the video start
                    // still map to a time.
                    val time = convertPosToTime(screenRect.getLeft(), false)
                    // Snaps to the visible thumbnail grid and scales to a frame index. With 300
                    // frames, 30 visible, a 10 s video and 3.4 s, this gives round(10.2) = 10,
                    // then 10 × 300 / 30 = 100.
                    var imgNum = (time.toDouble() * currentlyVisibleFrameCount / videoVisibleTime).roundToInt()
                            .let {
                                (it * totalFrameCount) / currentlyVisibleFrameCount
                            }
                    // Where no part covers the time, the tile is skipped by one width.
                    val part = getPartAtNanoTime(time.butMin(1L))
                    if (part == null) {
                        screenRect.offset(screenRect.width, 0f)
                        continue
                    }

                    // markPos is the right fade boundary: the end of the visible window, or the
                    // end of the current part when no part is selected.
                    val markPos = if (multipleParts) {
                        maxViewPos
                    } else {
                        maxViewPos.butMax(convertTimeToScreenPos(part.globalEndInNano))
                    }

                    // Figure out whether we have to fade the Bitmap
                    val needFade = screenRect.getLeft() < minViewPos || screenRect.getRight() > markPos

                    // Keeps the frame inside its part. For example, a part from 2 s to 5 s of a 10
                    // s video with 300 frames allows 61 to 150.
                    if (!multipleParts) {
                        // Clamp the frame number into the range of the video part
                        imgNum = clamp(
                                imgNum,
                                (totalFrameCount * part.globalStartInNano / videoVisibleTime).toInt() + 1,
                                (totalFrameCount * part.globalEndInNano / videoVisibleTime).toInt()
                        )
                    }

                    // The frame is still needed, so its request must not be cancelled
                    cancelRequest.remove(imgNum)
                    // NOTHING_BITMAP stands in while getFrame has nothing, and recycled bitmaps
                    // are skipped.
                    val bitmap = (getFrame(imgNum) ?: BitmapFactoryUtils.NOTHING_BITMAP).takeIf { !it.isRecycled }
                    if (bitmap == null) {
                        screenRect.offset(screenRect.width, 0f)
                        continue
                    }

                    // Source rectangle of the bitmap, rounded to int to avoid pixel inaccuracies and wrong scaling
                    val sourceWidth = try {
                        bitmap.width
                    } catch (e: Exception) {
                        scannerRect.width()
                    }
                    val sourceHeight = try {
                        bitmap.height
                    } catch (e: Exception) {
                        scannerRect.height()
                    }
                    // generateCenteredRect computes a source rectangle centred for the tile and
                    // bitmap sizes, rounded into scannerRect.
                    if (sourceWidth != scannerRect.width() || sourceHeight != scannerRect.height()) {
                        MultiRect.generateCenteredRect(
                                MultiRect.obtainIn(mark),
                                screenRect.width.roundToInt(), screenRect.height.roundToInt(),
                                sourceWidth, sourceHeight, true
                        ).round(scannerRect)
                    }

                    // Tiles fully inside both bounds are drawn directly and the loop advances by
                    // one tile width.
                    if (!needFade) {
                        try {
                            canvas.drawBitmap(bitmap, scannerRect, screenRect, frameThumbnailPaint)
                        } catch (e: Exception) {
                        }
                        screenRect.offset(screenRect.width, 0f)
                        continue
                    }

                    // The visible part of the frame
                    val innerRect = MultiRect.obtainIn(mark, screenRect).apply {
                        // Visible slice of a tile that crosses a boundary; the layer below is
                        // bounded to it, so the drawing is cut at minViewPos and markPos.
                        setLeft(getLeft().butMin(minViewPos))
                        setRight(getRight().butMax(markPos))
                    }

                    // Separate layer for drawing the cut frame
                    canvas.saveLayer(innerRect, null, Canvas.ALL_SAVE_FLAG)
                    try {
                        canvas.drawBitmap(bitmap, scannerRect, screenRect, frameThumbnailPaint)
                    } catch (e: Exception) {
                    } finally {
                        canvas.restore()
                    }

                    // Set next screen position
                    if (screenRect.getLeft() < markPos) {
                        // A tile that started before the fade boundary is followed by one starting
                        // exactly at that boundary.
                        screenRect.offsetTo(markPos, screenRect.getTop())
                        continue
                    }
                    // Check next part
                    val nextVideo = getPartAtNanoTime(time.butMin(1L), 1)
                    // Continues at the next part's start plus one pixel if that part begins at or
                    // after the current part's end; otherwise tiling stops.
                    if (nextVideo != null && nextVideo.globalStartInNano >= part.globalEndInNano) {
                        // Set next part
                        screenRect.offsetTo(convertTimeToScreenPos(nextVideo.globalStartInNano) + 1, screenRect.getTop())
                        continue
                    }
                    break
                }
            } finally {
                // Dims the thumbnails left and right of the range inside the layer, even if tile
                // drawing threw.
                if (drawOutsideSelectedArea) {
                    canvas.drawRect(MultiRect.obtainIn(mark, viewRect).apply {
                        setRight(rangeRect.getLeft())
                    }, outSideAlphaCleanPaint)
                    canvas.drawRect(MultiRect.obtainIn(mark, viewRect).apply {
                        setLeft(rangeRect.getRight())
                    }, outSideAlphaCleanPaint)
                }
                // Composites the thumbnail layer opened before the loop.
                canvas.restore()
            }
        }
        // Closes every request whose frame was not drawn in this pass.
        cancelOutdatedRequests(cancelRequest)

        // round poly as mask for limit render
        canvas.saveLayer(boundsRect, null, Canvas.ALL_SAVE_FLAG)
        // draws the time bounds if controls are enabled
        if (controlsEnabled) {
            // Order matters: the default color wins, then blending, and without blending the limit
            // color shows only while progress is above 0.9. That is the first 50 ms of a 500 ms
            // animation.
            when {
                hasDefaultValues -> timeLineBoundsPaint.color = timeLineRangeThumbHasDefaultColor
                interpolateIndicatorColor -> {
                    val fromColor = timeLineRangeThumbColor
                    val toColor = timeLineRangeThumbLimitReachedColor
                    val progress = clamp(isLimitReachedProgress(), 0f, 1f)
                    timeLineBoundsPaint.color = Color.argb(
                            ((Color.alpha(toColor) - Color.alpha(fromColor)) * progress + Color.alpha(fromColor)).roundToInt(),
                            ((Color.red(toColor) - Color.red(fromColor)) * progress + Color.red(fromColor)).roundToInt(),
                            ((Color.green(toColor) - Color.green(fromColor)) * progress + Color.green(fromColor)).roundToInt(),
                            ((Color.blue(toColor) - Color.blue(fromColor)) * progress + Color.blue(fromColor)).roundToInt()
                    )
                }
                isLimitReachedProgress() > 0.9 -> timeLineBoundsPaint.color = timeLineRangeThumbLimitReachedColor
                else -> timeLineBoundsPaint.color = timeLineRangeThumbColor
            }
            // The rounded frame is painted and the range is punched out of it in this layer,
            // leaving a border with handle areas.
            canvas.drawRoundRect(boundsRect, rounding, rounding, timeLineBoundsPaint)
            canvas.drawRect(rangeRect, cutOutPaint)
        }
        // Fills the punched-out range underneath, because DST_OVER only draws where the layer is
        // transparent.
        if (showCutOutPreview) {
            canvas.drawRect(rangeRect, timeLineSelectedAreaOverlayPaint)
        }
        // Composites the frame layer opened with boundsRect.
        canvas.restore()

        // draws the range markers
        if (controlsEnabled) {
            // The grips sit between the frame's outer edge and the range edge, vertically centred.
            drawRangeMarker(canvas, thumbLeftMark)
            drawRangeMarker(canvas, thumbRightMark)
        }

        if (advancedInformationMode && controlsEnabled) {
            // draws the advanced information mode
            val selectedRangeDuration = (endTimeInNanoseconds - startTimeInNanoseconds).butMin(0L)
            // The label is shown only for a positive range, with 12 dp text and 8 dp padding.
            if (selectedRangeDuration > 0) {
                val durationText = convertTimeToText(selectedRangeDuration)
                val textSize = uiDensity * 12
                val bounds = drawableFont.boundsOf(durationText, textSize)
                mark.last.alsoRecyclable = bounds
                mark.last = bounds
                val textPadding = uiDensity * 8
                val textBounds = MultiRect.obtain(bounds).apply {
                    addMargin(textPadding, textPadding)
                }
                mark.last.alsoRecyclable = textBounds
                mark.last = textBounds

                canvas.save()
                try {
                    // Right-aligns the label to the range's right edge, capped at the view's right
                    // edge, and aligns its top with the range top.
                    canvas.translate(
                            rangeRect.getRight().butMax(viewRect.getRight()) - textBounds.width - textBounds.getLeft(),
                            rangeRect.getTop() - textBounds.getTop())
                    canvas.drawRect(textBounds, durationTimeBackgroundPaint)
                    canvas.drawText(durationText, 0f, 0f, drawableFont.paint)
                } finally {
                    canvas.restore()
                }
            }

        }
        // draws the current play time thumb
        if (currentDraggingThump == DraggedThump.TIME || currentDraggingThump == null) {
            // The playhead is hidden while an edge or the whole range is dragged.
            canvas.drawRoundRect(thumbRect, thumbRect.width(), thumbRect.width(), timeLineThumpPaint)
        }

        // Keeps redrawing while the limit color animation is still running.
        if (isLimitReachedProgress() > 0.0001f) {
            postInvalidate()
        }
        mark.recycle()
    }

    /**
     * Acquires a generator only if none is held; onDetachedFromUI releases it and clears the
     * field, so a later attach acquires a new one.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (thumbnailGenerator == null) thumbnailGenerator = VideoThumbnailGenerator.acquire()
        post {
            // update the layout after attach to the window
            requestLayout()
        }
    }

    /**
     * Releases the generator and closes every pending request, so no callback refers to a stale
     * request id.
     */
    override fun onDetachedFromUI(stateHandler: StateHandler?) {
        isAttached = false
        thumbnailGenerator?.release()
        thumbnailGenerator = null
        thumbnailRequestsLock.withLock {
            thumbnailRequests.forEach {
                it.value.close()
            }
            thumbnailRequests.clear()
        }
        super.onDetachedFromUI(stateHandler)
    }

    override fun onLayout(changedCanvas: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changedCanvas, left, top, right, bottom)
        // From API 29 on, strips as wide as the system gesture insets at both edges are excluded
        // from system gestures, so handle drags there reach this view.
        if (Build.VERSION.SDK_INT >= 29) {
            rootView.rootWindowInsets.systemGestureInsets.let { sysInsets ->
                exclusionRects[0].set(0, 0, sysInsets.left, height)
                exclusionRects[1].set(width - sysInsets.right, 0, width, height)
                systemGestureExclusionRects = exclusionRects
            }
        }
    }

    /**
     * The span width changed, so zoom and offset are reset at once without animation.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (parent != null) {
            isAttached = true
        }

        updateFocus(false)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(rawEvent: MotionEvent): Boolean {
        val mark = RecyclerMark.obtain()
        var handled = false

        // Only react if we have a loaded video
        if (isVideoLoaded()) {
            val event = TransformedMotionEvent.obtain(rawEvent)
            mark.last.alsoRecyclable = event
            mark.last = event

            // Snapshots the range for SCROLL drags and edge acceleration before anything moves.
            if (event.isCheckpoint) {
                // IS DOWN
                dragTrimStartPos = convertTimeToScreenPos(startTimeInNanoseconds)
                dragTrimStartTime = startTimeInNanoseconds
                dragTrimDuration = endTimeInNanoseconds - startTimeInNanoseconds

                // Check what to drag
                currentDraggingThump = when {
                    // Hit-test order: the left handle, then the right handle, each widened to the
                    // touch offset. With auto-zoom, the playhead follows, and otherwise SCROLL if
                    // controls are enabled. Without auto-zoom every other touch drags TIME.
                    controlsEnabled && obtainLeftThumbRect().let { rect ->
                        mark.last.alsoRecyclable = rect
                        mark.last = rect
                        rect.setMinSize(timeLineRangeThumbTouchOffset)
                        event.isPositionHitting(rect)
                    } -> DraggedThump.START
                    controlsEnabled && obtainRightThumbRect().let { rect ->
                        mark.last.alsoRecyclable = rect
                        mark.last = rect
                        rect.setMinSize(timeLineRangeThumbTouchOffset)
                        event.isPositionHitting(rect)
                    } -> DraggedThump.END

                    autoZoomEnabled -> when {
                        obtainThumbRect().let { rect ->
                            mark.last.alsoRecyclable = rect
                            mark.last = rect
                            rect.setMinSize(timeLineRangeThumbTouchOffset)
                            event.isPositionHitting(rect)
                        } -> DraggedThump.TIME
                        controlsEnabled -> {
                            DraggedThump.SCROLL
                        }
                        else -> null
                    }
                    else -> DraggedThump.TIME
                }

                // Touches that grab nothing are passed to the superclass, but the update loop
                // still runs once.
                handled = currentDraggingThump != null
                // Start loop that updates UI
                startHandleUpdateLoop()
                // Replaces any leftover tooltip and starts seeking, pausing if pauseWhenSeeking is
                // set; the second flag is true for every element except the playhead.
                if (handled) {
                    this@TrimSlider.currentToolTip?.remove()
                    this@TrimSlider.currentToolTip =
                            ImgLyTooltip.showIn(this@TrimSlider, "")

                    videoState.startSeek(currentDraggingThump != null && pauseWhenSeeking, currentDraggingThump != DraggedThump.TIME)
                }
            } else if (event.isRelease) {
                // IS UP
                this@TrimSlider.currentToolTip?.remove()
                this@TrimSlider.currentToolTip = null

                // Ends the seek and notifies only if something was dragged; clearing the field
                // also stops the update loop.
                currentDraggingThump?.let { draggedThump ->
                    videoState.stopSeek()
                    onSeekDone(draggedThump)
                    currentDraggingThump = null
                }
                // Every release animates the view back to the current range.
                updateFocus()
            } else {
                // IS MOVE
                val sliderRect = obtainTimeLineArea()
                mark.last.alsoRecyclable = sliderRect
                mark.last = sliderRect
                val deltaTime = event.obtainTransformDifference()
                mark.last.alsoRecyclable = deltaTime
                mark.last = deltaTime
                // Nanoseconds per pixel of the range length taken on touch-down. For example, 5 s
                // over 1000 px is 5,000,000.
                val timeUnitDistance = dragTrimDuration / sliderRect.width

                val leftOffset = sliderRect.getLeft() - accelerationOffset
                val rightOffset = sliderRect.getRight() + accelerationOffset

                // For example, 10 px past the right offset gives 10 × 5,000,000 × 20 = 1e9.
                timeShiftInPixelPerSecond = when {
                    deltaTime.currentX < leftOffset -> -((leftOffset - deltaTime.currentX) * timeUnitDistance * 20).butMin(1f)
                    deltaTime.currentX > rightOffset -> ((deltaTime.currentX - rightOffset) * timeUnitDistance * 20).butMin(1f)
                    else -> 0f
                }.roundToLong()

                // Clamped, so finger positions outside the view map to the video bounds.
                val newTime = convertPosToTime(deltaTime.currentX)

                // Drag option
                val draggedThump = currentDraggingThump
                when (draggedThump) {
                    // Seek to other position in video
                    DraggedThump.TIME -> {
                        currentTimeInNanoseconds = newTime
                    }

                    // Drag frames position and keep length
                    DraggedThump.SCROLL -> {
                        // With auto-zoom, dragging right moves the range earlier, as if sliding
                        // the strip; without it, the range follows the finger.
                        val bias = if (autoZoomEnabled) deltaTime.xDiff else -deltaTime.xDiff
                        val timeShift = (bias * maxVisibleDurationInNano / (timeViewZoom * spanWidth)).roundToLong()
                        setStartAndDuration(
                                (dragTrimStartTime - timeShift).butMin(0L),
                                dragTrimDuration)
                        // The playhead follows the range start, and the view refocuses without
                        // animation so the range stays in place.
                        currentTimeInNanoseconds = startTimeInNanoseconds
                        updateFocus(false)
                    }
                    // Drag start of the video
                    DraggedThump.START -> {
                        // Each edge drag also seeks to the edge that moved, so the preview shows
                        // that frame.
                        startTimeInNanoseconds = newTime
                        currentTimeInNanoseconds = startTimeInNanoseconds
                    }
                    // Drag end of the video
                    DraggedThump.END -> {
                        endTimeInNanoseconds = newTime
                        currentTimeInNanoseconds = endTimeInNanoseconds
                    }
                    null -> {
                        // Seeks one nanosecond before the converted position.
                        currentTimeInNanoseconds = newTime - 1
                    }
                }

                // Only moves with a grabbed element count as handled.
                handled = draggedThump != null
            }
        }

        // Redraws after every event because the playhead and range may have moved.
        postInvalidate()
        val result = handled || super.onTouchEvent(rawEvent)
        mark.recycle()
        return result
    }

    /**
     * Redraws whenever the presentation time changes, so the playhead follows playback.
     */
    @MainThread
    @OnEvent("VideoState.PRESENTATION_TIME")
    fun onUpdateCurrentTime() {
        invalidate()
    }

    /**
     * Unanimated refocus for callers inside the module.
     */
    internal fun resetTimeView() {
        updateFocus(false)
    }

    @MainThread
    @OnEvent("VideoCompositionSettings.VIDEO_LIST_CHANGED",
            "VideoCompositionSettings.VIDEO_START_TIME")
    /**
     * Without a selected part, drops cached thumbnails of sources no longer in the composition,
     * then animates to the current range.
     */
    fun updateVideoList() {
        if (selectedVideo == null) {
            frameMapLock.write {
                val removedParts = frameThumbnails.keys.toMutableList()
                videoComposition.videos.forEach {
                    removedParts.remove(it.videoSource)
                }
                removedParts.forEach {
                    frameThumbnails.remove(it)
                }
            }
        }

        updateFocus(true)
    }

}
