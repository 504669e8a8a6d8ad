/*
 * Base for stickers drawn in code onto a canvas, giving subclasses a fixed set of bundled font ids
 * and a way to turn one into a DrawableFont.
 */
package ly.img.android.pesdk.backend.smart

import android.content.Context
import ly.img.android.pesdk.backend.decoder.vector.CanvasDecoderDrawable
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.text_design.type.DrawableFont
import ly.img.android.pesdk.kotlin_extension.requireAssetById

abstract class SmartSticker(context: Context?) : CanvasDecoderDrawable(context) {

    enum class Font(val id: String) {
        OpenSans("imgly_font_open_sans_bold"),
        NunitoBold("imgly_font_nunito_bold");
    }

    /**
     * Looks the id up as a FontAsset in the inherited assets and wraps its typeface.
     */
    fun getDrawableFont(font: Font): DrawableFont {
        return DrawableFont(assets.requireAssetById(FontAsset::class, font.id).typeface)
    }

}
