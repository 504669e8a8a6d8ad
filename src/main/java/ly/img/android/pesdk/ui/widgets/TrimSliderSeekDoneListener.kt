/*
 * A trim-slider seek-done callback whose empty body ignores the dragged thumb.
 */
package ly.img.android.pesdk.ui.widgets

internal val TrimSliderSeekDoneListener: (TrimSlider.DraggedThump) -> Unit = {
}
