/*
 * An empty final class with no fields, constants or methods.
 */
package ly.img.android.pesdk.ui.widgets;

public final class WidgetConstants {
}
