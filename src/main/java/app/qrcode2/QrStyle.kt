package app.qrcode2

import qrcode.BasicShape
import qrcode.StyleColor
import qrcode.StyleShape

/**
 * The base type for all styles that could be applied to QR code design.
 */
sealed interface QrStyle {

    /** Style that sets the shapes and colors of the QR code elements. */
    class Styled(
        /**
         * The main shape of a QR image.
         *
         * *Default:* [BasicShape.Solid]
         */
        val shape: StyleShape = BasicShape.Solid,
        /**
         * The main color of a QR image.
         *
         * *Default:* white
         */
        val color: StyleColor = StyleColor.Solid(-1),
        /**
         * An optional shape for the elements.
         *
         * If not set, [getElementShapeOrNull] returns `null`
         *
         * *Default:* `null`
         */
        val elementShape: StyleShape? = null,
        /**
         * The color of the elements.
         *
         * [getValidElementColor] returns `null` while this color is not valid.
         *
         * *Default:* black
         */
        val elementColor: StyleColor = StyleColor.Solid(-16777216)
    ) : QrStyle

    /**
     * The extension getters treat this like any non-Styled value: no color, no element shape or
     * color, and BasicShape.Solid as shape.
     */
    object Unstyled : QrStyle

    /**
     * The extension getters give this the same fallbacks as Unstyled, so they cannot tell the two
     * apart.
     */
    object Unshaped : QrStyle
}
