/*
 * Gives typed, final references to the views of the activity_camera layout so callers use fields
 * instead of repeated findViewById calls. Creation runs through inflate, which inflates the layout
 * and may add it to a parent, then bind, which checks the required child ids one at a time and
 * hands the views it finds to the constructor. The constructor stores them and fills the remaining
 * fields with its own lookups. No field is reassigned after construction, and getRoot returns the
 * root view stored then.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvotro.zunucamera.R;
import com.zenvotro.zunucamera.ui.camera.GridOverlay;
import com.zenvotro.zunucamera.ui.camera.RulerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for the activity_camera layout, with one final field per view. The views passed to
 * the constructor are resolved in bind(), which throws rather than build an instance with one of them
 * missing; the views CameraFragment and its helpers read beside them are looked up by the constructor.
 */
public final class CameraBinding implements ViewBinding {

    /**
     * Set from the view bind received, cast to ConstraintLayout, and returned by getRoot; the
     * constructor parameter that fills it is named rootView.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Fields are declared in a different order from the constructor parameters and bind's lookups
     * (layoutTop is fifth in both of those), so this list is no guide to where a view is passed or
     * checked.
     */
    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final ConstraintLayout layoutControls;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final ConstraintLayout layoutFooter;

    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final View viewSeparator;

    /**
     * Resolved through the same generic lookup as the platform views; the lookup needs only
     * R.id.grid_overlay, and the GridOverlay type is imposed by the assignment in bind.
     */
    @NonNull
    public final GridOverlay gridOverlay;

    @NonNull
    public final ConstraintLayout layoutHeader;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final View viewIndicator;

    @NonNull
    public final ImageView imageSide;

    /**
     * Always present on an instance built by bind, because R.id.preview_view is checked there; the
     * FrameLayout previewContainer below comes instead from the constructor's own lookup and
     * carries no such guarantee.
     */
    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final ImageView imageFlash;

    @NonNull
    public final ImageView imageTimer;

    @NonNull
    public final ImageView imageSwitch;

    @NonNull
    public final ImageView imageGallery;

    @NonNull
    public final ImageView imageShutter;

    /**
     * Typed as CircleImageView, so the layout must declare that class under R.id.circle_avatar for
     * the assignment in bind to succeed.
     */
    @NonNull
    public final CircleImageView circleAvatar;

    @NonNull
    public final ImageView imageFilter;

    @NonNull
    public final ImageView imageZoom;

    @NonNull
    public final ImageView imageGrid;

    @NonNull
    public final ImageView imageSettings;

    @NonNull
    public final LottieAnimationView lottieAnimation;

    @NonNull
    public final LinearLayout linearFooter;

    @NonNull
    public final RulerView rulerView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageBadge;

    @NonNull
    public final TextView textCounter;

    /**
     * Comes from R.id.text_timer and is a different view from textViewTimer and
     * textViewTimerCenter, which the constructor looks up under their own ids; the similar names
     * do not share a view.
     */
    @NonNull
    public final TextView textTimer;

    @NonNull
    public final TextView textMode;

    @NonNull
    public final TextView textLabel;

    @NonNull
    public final ConstraintLayout layoutPanel;

    @NonNull
    public final TextView textValue;

    @NonNull
    public final LinearLayout linearStrip;

    @NonNull
    public final TextView textUnit;

    @NonNull
    public final TextView textHint;

    /**
     * On instances built by bind this holds the root view itself, the same object as rootLayout,
     * since bind passes the root for it instead of looking up an id.
     */
    @NonNull
    public final ConstraintLayout layoutInfo;

    @NonNull
    public final TextView textStatus;

    @NonNull
    public final TextView textFormat;

    @NonNull
    public final TextView textRatio;

    @NonNull
    public final TextView textQuality;

    @NonNull
    public final ConstraintLayout layoutOverlay;

    @NonNull
    public final TextView textFocus;

    @NonNull
    public final ConstraintLayout layoutSide;

    @NonNull
    public final TextView textZoom;

    @NonNull
    public final TextView textExposure;

    /**
     * First of the nineteen fields, through textViewZoomMinValue, that no constructor parameter
     * supplies, so a caller building a binding directly cannot choose these views; they always
     * come from a search of rootView's subtree.
     */
    @NonNull
    public final LinearLayout zoomLayout;

    @NonNull
    public final ConstraintLayout differentAccountLayout;

    @NonNull
    public final ConstraintLayout zunuDriveNotSignedLayout;

    @NonNull
    public final ImageView imageViewProfile;

    @NonNull
    public final ImageView imageTimerMode;

    @NonNull
    public final ImageView imageViewCameraSwitch;

    @NonNull
    public final ImageView dialogImageViewProfile;

    @NonNull
    public final TextView dialogTextContact;

    @NonNull
    public final ImageView notSignedDialogImageViewProfile;

    @NonNull
    public final ImageView imageAspectRatio;

    /**
     * Distinct from imageFlash: this one is looked up in the constructor under
     * R.id.image_flash_mode, while imageFlash is required by bind under R.id.image_flash. The same
     * split holds for imageTimerMode and imageTimer.
     */
    @NonNull
    public final ImageView imageFlashMode;

    @NonNull
    public final ImageView imageCancelTimer;

    /**
     * Looked up under R.id.preview_container and declared as FrameLayout, so a view of another
     * class under that id fails with ClassCastException in the constructor rather than leaving the
     * field null.
     */
    @NonNull
    public final FrameLayout previewContainer;

    @NonNull
    public final ConstraintLayout constraintLayoutCameraMode;

    @NonNull
    public final TextView textViewTimerCenter;

    @NonNull
    public final TextView textViewTimer;

    @NonNull
    public final ImageView imageViewPreview;

    @NonNull
    public final ConstraintLayout timerLayout;

    @NonNull
    public final TextView textViewZoomMinValue;

    /**
     * All 49 parameters are positional and several neighbours share a type, for example textTimer,
     * textMode and textLabel are consecutive TextViews, so swapping two arguments still compiles
     * but stores the wrong views; the call in bind has to follow this exact order. The views are
     * stored as given, without checks.
     */
    public CameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
            @NonNull TextView textTitle, @NonNull TextView textSubtitle,
            @NonNull ConstraintLayout layoutTop, @NonNull ConstraintLayout layoutBottom,
            @NonNull ConstraintLayout layoutSide, @NonNull ImageView imageSide,
            @NonNull ConstraintLayout layoutOverlay, @NonNull View viewDivider,
            @NonNull View viewSeparator, @NonNull GridOverlay gridOverlay,
            @NonNull ImageView imageFlash, @NonNull ImageView imageTimer,
            @NonNull ImageView imageSwitch, @NonNull ImageView imageGallery,
            @NonNull ImageView imageShutter, @NonNull CircleImageView circleAvatar,
            @NonNull ImageView imageFilter, @NonNull ImageView imageZoom,
            @NonNull ImageView imageGrid, @NonNull ImageView imageSettings,
            @NonNull ConstraintLayout layoutControls, @NonNull LinearLayout linearStrip,
            @NonNull LottieAnimationView lottieAnimation, @NonNull ConstraintLayout layoutPanel,
            @NonNull ImageView imageBadge, @NonNull TextView textCounter,
            @NonNull TextView textTimer, @NonNull TextView textMode, @NonNull TextView textLabel,
            @NonNull ConstraintLayout layoutInfo, @NonNull TextView textValue,
            @NonNull TextView textUnit, @NonNull TextView textHint, @NonNull TextView textStatus,
            @NonNull TextView textFormat, @NonNull TextView textRatio, @NonNull TextView textQuality,
            @NonNull TextView textFocus, @NonNull TextView textZoom, @NonNull TextView textExposure,
            @NonNull ConstraintLayout layoutHeader, @NonNull Guideline guidelineCenter,
            @NonNull View viewIndicator, @NonNull PreviewView previewView,
            @NonNull LinearLayout linearFooter, @NonNull RulerView rulerView,
            @NonNull ConstraintLayout layoutFooter) {
        // The same root reference arrives a second time as layoutInfo when bind builds the
        // instance, because bind passes the root view for both parameters.
        this.rootLayout = rootView;
        this.imageView = imageView;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.layoutSide = layoutSide;
        this.imageSide = imageSide;
        this.layoutOverlay = layoutOverlay;
        this.viewDivider = viewDivider;
        this.viewSeparator = viewSeparator;
        this.gridOverlay = gridOverlay;
        this.imageFlash = imageFlash;
        this.imageTimer = imageTimer;
        this.imageSwitch = imageSwitch;
        this.imageGallery = imageGallery;
        this.imageShutter = imageShutter;
        this.circleAvatar = circleAvatar;
        this.imageFilter = imageFilter;
        this.imageZoom = imageZoom;
        this.imageGrid = imageGrid;
        this.imageSettings = imageSettings;
        this.layoutControls = layoutControls;
        this.linearStrip = linearStrip;
        this.lottieAnimation = lottieAnimation;
        this.layoutPanel = layoutPanel;
        this.imageBadge = imageBadge;
        this.textCounter = textCounter;
        this.textTimer = textTimer;
        this.textMode = textMode;
        this.textLabel = textLabel;
        this.layoutInfo = layoutInfo;
        this.textValue = textValue;
        this.textUnit = textUnit;
        this.textHint = textHint;
        this.textStatus = textStatus;
        this.textFormat = textFormat;
        this.textRatio = textRatio;
        this.textQuality = textQuality;
        this.textFocus = textFocus;
        this.textZoom = textZoom;
        this.textExposure = textExposure;
        this.layoutHeader = layoutHeader;
        this.guidelineCenter = guidelineCenter;
        this.viewIndicator = viewIndicator;
        this.previewView = previewView;
        this.linearFooter = linearFooter;
        this.rulerView = rulerView;
        this.layoutFooter = layoutFooter;
        // The views CameraFragment and its helpers read beside the ones above.
        this.zoomLayout = ViewBindings.findChildViewById(rootView, R.id.zoom_layout);
        // ViewBindings.findChildViewById searches the children of rootView and their descendants
        // but never rootView itself, and returns null when nothing matches; no result here is
        // checked, so an absent id raises no exception and only its field stays null.
        this.differentAccountLayout = ViewBindings.findChildViewById(rootView, R.id.different_account_layout);
        this.zunuDriveNotSignedLayout = ViewBindings.findChildViewById(rootView, R.id.zunu_drive_not_signed_layout);
        this.imageViewProfile = ViewBindings.findChildViewById(rootView, R.id.image_view_profile);
        this.imageTimerMode = ViewBindings.findChildViewById(rootView, R.id.image_timer_mode);
        this.imageViewCameraSwitch = ViewBindings.findChildViewById(rootView, R.id.image_view_camera_switch);
        this.dialogImageViewProfile = ViewBindings.findChildViewById(rootView, R.id.dialog_image_view_profile);
        this.dialogTextContact = ViewBindings.findChildViewById(rootView, R.id.dialog_text_contact);
        this.notSignedDialogImageViewProfile = ViewBindings.findChildViewById(rootView, R.id.not_signed_dialog_image_view_profile);
        this.imageAspectRatio = ViewBindings.findChildViewById(rootView, R.id.image_aspect_ratio);
        this.imageFlashMode = ViewBindings.findChildViewById(rootView, R.id.image_flash_mode);
        this.imageCancelTimer = ViewBindings.findChildViewById(rootView, R.id.image_cancel_timer);
        this.previewContainer = ViewBindings.findChildViewById(rootView, R.id.preview_container);
        this.constraintLayoutCameraMode = ViewBindings.findChildViewById(rootView, R.id.constraint_layout_camera_mode);
        this.textViewTimerCenter = ViewBindings.findChildViewById(rootView, R.id.text_view_timer_center);
        this.textViewTimer = ViewBindings.findChildViewById(rootView, R.id.text_view_timer);
        this.imageViewPreview = ViewBindings.findChildViewById(rootView, R.id.image_view_preview);
        this.timerLayout = ViewBindings.findChildViewById(rootView, R.id.timer_layout);
        // Last of the constructor's lookups; adding another looked-up view means a new final field
        // and one more line here, with no change to bind or the parameter list.
        this.textViewZoomMinValue = ViewBindings.findChildViewById(rootView, R.id.text_view_zoom_min_value);
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
     * cast; it returns the stored field and does no lookup.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * With no parent the root receives only default layout parameters and stays detached until the
     * caller adds it somewhere.
     */
    @NonNull
    public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false; a non-null parent then only supplies
     * LayoutParams matching its own type, and attaching, when asked for, is done afterwards with
     * addView. Returning the binding rather than the parent keeps the result typed to this layout.
     */
    @NonNull
    public static CameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_camera, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; with a null parent this
            // call throws NullPointerException.
            parent.addView(root);
        }
        // If a required view is missing, bind throws after addView has already run, so the parent
        // keeps the inflated view although no binding is returned.
        return bind(root);
    }

    /**
     * Runs every required lookup inside the block labelled missingId; the first null result breaks
     * out of the block, skipping the constructor call, and falls through to the throw. Only the
     * first missing id is reported: with both text_title and layout_top absent, the message names
     * text_title because it is checked earlier.
     */
    @NonNull
    public static CameraBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a break it still holds the id of the lookup that
        // found nothing.
        int id;
        // The label shares its name with the String declared after the block; Java keeps labels
        // and local variables in separate namespaces, so both are legal.
        missingId: {
        id = R.id.image_view;
        // findChildViewById infers its return type from this assignment, so a view of an
        // incompatible class under the id fails here with ClassCastException instead of taking the
        // missing-view path.
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            break missingId;
        }

        id = R.id.text_title;
        TextView textTitle = ViewBindings.findChildViewById(rootView, id);
        if (textTitle == null) {
            break missingId;
        }

        id = R.id.text_subtitle;
        TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (textSubtitle == null) {
            break missingId;
        }

        id = R.id.layout_top;
        ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
        if (layoutTop == null) {
            break missingId;
        }

        id = R.id.layout_bottom;
        ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
        if (layoutBottom == null) {
            break missingId;
        }

        id = R.id.layout_side;
        ConstraintLayout layoutSide = ViewBindings.findChildViewById(rootView, id);
        if (layoutSide == null) {
            break missingId;
        }

        id = R.id.image_side;
        ImageView imageSide = ViewBindings.findChildViewById(rootView, id);
        if (imageSide == null) {
            break missingId;
        }

        id = R.id.layout_overlay;
        ConstraintLayout layoutOverlay = ViewBindings.findChildViewById(rootView, id);
        if (layoutOverlay == null) {
            break missingId;
        }

        id = R.id.view_divider;
        View viewDivider = ViewBindings.findChildViewById(rootView, id);
        if (viewDivider == null) {
            break missingId;
        }

        id = R.id.view_separator;
        View viewSeparator = ViewBindings.findChildViewById(rootView, id);
        if (viewSeparator == null) {
            break missingId;
        }

        id = R.id.grid_overlay;
        // A project view type is looked up exactly like the platform ones; if its class is
        // renamed, this local and the matching field and constructor parameter change together.
        GridOverlay gridOverlay = ViewBindings.findChildViewById(rootView, id);
        if (gridOverlay == null) {
            break missingId;
        }

        id = R.id.image_flash;
        ImageView imageFlash = ViewBindings.findChildViewById(rootView, id);
        if (imageFlash == null) {
            break missingId;
        }

        id = R.id.image_timer;
        ImageView imageTimer = ViewBindings.findChildViewById(rootView, id);
        if (imageTimer == null) {
            break missingId;
        }

        id = R.id.image_switch;
        ImageView imageSwitch = ViewBindings.findChildViewById(rootView, id);
        if (imageSwitch == null) {
            break missingId;
        }

        id = R.id.image_gallery;
        ImageView imageGallery = ViewBindings.findChildViewById(rootView, id);
        if (imageGallery == null) {
            break missingId;
        }

        id = R.id.image_shutter;
        ImageView imageShutter = ViewBindings.findChildViewById(rootView, id);
        if (imageShutter == null) {
            break missingId;
        }

        id = R.id.circle_avatar;
        CircleImageView circleAvatar = ViewBindings.findChildViewById(rootView, id);
        if (circleAvatar == null) {
            break missingId;
        }

        id = R.id.image_filter;
        ImageView imageFilter = ViewBindings.findChildViewById(rootView, id);
        if (imageFilter == null) {
            break missingId;
        }

        id = R.id.image_zoom;
        ImageView imageZoom = ViewBindings.findChildViewById(rootView, id);
        if (imageZoom == null) {
            break missingId;
        }

        id = R.id.image_grid;
        ImageView imageGrid = ViewBindings.findChildViewById(rootView, id);
        if (imageGrid == null) {
            break missingId;
        }

        id = R.id.image_settings;
        ImageView imageSettings = ViewBindings.findChildViewById(rootView, id);
        if (imageSettings == null) {
            break missingId;
        }

        id = R.id.layout_controls;
        ConstraintLayout layoutControls = ViewBindings.findChildViewById(rootView, id);
        if (layoutControls == null) {
            break missingId;
        }

        id = R.id.linear_strip;
        LinearLayout linearStrip = ViewBindings.findChildViewById(rootView, id);
        if (linearStrip == null) {
            break missingId;
        }

        // The one required id written in camel case rather than with underscores; a rename in the
        // layout must keep this spelling in step.
        id = R.id.lottieAnimation;
        LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
        if (lottieAnimation == null) {
            break missingId;
        }

        id = R.id.layout_panel;
        ConstraintLayout layoutPanel = ViewBindings.findChildViewById(rootView, id);
        if (layoutPanel == null) {
            break missingId;
        }

        id = R.id.image_badge;
        ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
        if (imageBadge == null) {
            break missingId;
        }

        id = R.id.text_counter;
        TextView textCounter = ViewBindings.findChildViewById(rootView, id);
        if (textCounter == null) {
            break missingId;
        }

        id = R.id.text_timer;
        TextView textTimer = ViewBindings.findChildViewById(rootView, id);
        if (textTimer == null) {
            break missingId;
        }

        id = R.id.text_mode;
        TextView textMode = ViewBindings.findChildViewById(rootView, id);
        if (textMode == null) {
            break missingId;
        }

        id = R.id.text_label;
        TextView textLabel = ViewBindings.findChildViewById(rootView, id);
        if (textLabel == null) {
            break missingId;
        }

        // Not found by id: the root view itself is cast and used. A root that is not a
        // ConstraintLayout therefore fails here with ClassCastException, after all earlier lookups
        // have succeeded, and never produces the missing-view message.
        ConstraintLayout layoutInfo = (ConstraintLayout) rootView;

        id = R.id.text_value;
        TextView textValue = ViewBindings.findChildViewById(rootView, id);
        if (textValue == null) {
            break missingId;
        }

        id = R.id.text_unit;
        TextView textUnit = ViewBindings.findChildViewById(rootView, id);
        if (textUnit == null) {
            break missingId;
        }

        id = R.id.text_hint;
        TextView textHint = ViewBindings.findChildViewById(rootView, id);
        if (textHint == null) {
            break missingId;
        }

        id = R.id.text_status;
        TextView textStatus = ViewBindings.findChildViewById(rootView, id);
        if (textStatus == null) {
            break missingId;
        }

        id = R.id.text_format;
        TextView textFormat = ViewBindings.findChildViewById(rootView, id);
        if (textFormat == null) {
            break missingId;
        }

        id = R.id.text_ratio;
        TextView textRatio = ViewBindings.findChildViewById(rootView, id);
        if (textRatio == null) {
            break missingId;
        }

        id = R.id.text_quality;
        TextView textQuality = ViewBindings.findChildViewById(rootView, id);
        if (textQuality == null) {
            break missingId;
        }

        id = R.id.text_focus;
        TextView textFocus = ViewBindings.findChildViewById(rootView, id);
        if (textFocus == null) {
            break missingId;
        }

        id = R.id.text_zoom;
        TextView textZoom = ViewBindings.findChildViewById(rootView, id);
        if (textZoom == null) {
            break missingId;
        }

        id = R.id.text_exposure;
        TextView textExposure = ViewBindings.findChildViewById(rootView, id);
        if (textExposure == null) {
            break missingId;
        }

        id = R.id.layout_header;
        ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
        if (layoutHeader == null) {
            break missingId;
        }

        // A Guideline is a real child view of the ConstraintLayout, so it can be found by id like
        // the others.
        id = R.id.guideline_center;
        Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
        if (guidelineCenter == null) {
            break missingId;
        }

        id = R.id.view_indicator;
        View viewIndicator = ViewBindings.findChildViewById(rootView, id);
        if (viewIndicator == null) {
            break missingId;
        }

        id = R.id.preview_view;
        PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
        if (previewView == null) {
            break missingId;
        }

        id = R.id.linear_footer;
        LinearLayout linearFooter = ViewBindings.findChildViewById(rootView, id);
        if (linearFooter == null) {
            break missingId;
        }

        id = R.id.ruler_view;
        RulerView rulerView = ViewBindings.findChildViewById(rootView, id);
        if (rulerView == null) {
            break missingId;
        }

        id = R.id.layout_footer;
        ConstraintLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
        if (layoutFooter == null) {
            break missingId;
        }

        // Arguments follow the same order as the lookups above and the constructor parameters; the
        // root appears twice, once cast as the root and once as layoutInfo.
        return new CameraBinding((ConstraintLayout) rootView, imageView, textTitle, textSubtitle,
                layoutTop, layoutBottom, layoutSide, imageSide, layoutOverlay, viewDivider,
                viewSeparator, gridOverlay, imageFlash, imageTimer, imageSwitch, imageGallery,
                imageShutter, circleAvatar, imageFilter, imageZoom, imageGrid, imageSettings,
                layoutControls, linearStrip, lottieAnimation, layoutPanel, imageBadge, textCounter,
                textTimer, textMode, textLabel, layoutInfo, textValue, textUnit, textHint,
                textStatus, textFormat, textRatio, textQuality, textFocus, textZoom, textExposure,
                layoutHeader, guidelineCenter, viewIndicator, previewView, linearFooter, rulerView,
                layoutFooter);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full name in
        // the form package:id/entry, so a missing text_title gives a message ending in
        // id/text_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
