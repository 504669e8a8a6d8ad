/*
 * Builds the eye shape and reads optional shape and color settings from a QrStyle. Only the Styled
 * variant carries values, so every other style yields null, false or BasicShape.Solid.
 */
package app.qrcode2

import qrcode.BasicShape
import qrcode.ImageRectCall
import qrcode.LoadStateInitCall
import qrcode.StyleColor
import qrcode.StyleShape
import qrcode.combine
import qrcode.isValid
import qrcode.scaled

fun eyeShape(
    frame: LoadStateInitCall = LoadStateInitCall.Default,
    ball: ImageRectCall = ImageRectCall.Default
): StyleShape {
    // A frame of any size other than 5 throws IllegalArgumentException before the union is built.
    if (frame.size != 5) {
        throw IllegalArgumentException("Frame for QrVersionEyeShape must be created with the size = 5")
    }
    return frame.combine(ball.scaled(0.2f), android.graphics.Path.Op.UNION)
}

/**
 * A Styled color that fails isValid is reported as null, the same as for an unstyled style.
 */
fun QrStyle.getColorOrNull(): StyleColor? = (this as? QrStyle.Styled)
    ?.let { style -> style.color.takeIf { it.isValid() } }

fun QrStyle.getShapeOrDefault(): StyleShape = (this as? QrStyle.Styled)?.shape
    ?: BasicShape.Solid

fun QrStyle.hasElementShape(): Boolean = (this as? QrStyle.Styled)
    ?.elementShape != null

fun QrStyle.getElementShapeOrNull(): StyleShape? =
    (this as? QrStyle.Styled)?.elementShape

fun QrStyle.getValidElementColor(): StyleColor? =
    (this as? QrStyle.Styled)?.run { elementColor.takeIf { it.isValid() } }


fun QrStyle.hasValidElementColor(): Boolean {
    // The result is false both for non-Styled styles and for Styled ones whose element color fails
    // isValid.
    return (this as? QrStyle.Styled)?.elementColor?.isValid() ?: false
}
