/*
 * Copies a FontItem's id, which must be non-null, and its name; FontPreviewViewHolder binds it,
 * and it equals the entry it was made from.
 */
package ly.img.android.pesdk.ui.panels.item

import ly.img.android.pesdk.ui.text.R
import ly.img.android.pesdk.ui.viewholder.FontPreviewViewHolder

/** A font of the big font list: the text being edited, shown in the font, above the font's name. */
open class FontPreviewItem(font: FontItem) : FontItem(font.id!!, font.name) {

  override fun getLayout() = R.layout.imgly_list_item_font_preview

  override fun getViewHolderClass() = FontPreviewViewHolder::class.java
}
