package ly.img.android.pesdk.backend.model.config

import androidx.annotation.ColorInt

/** A colour of the editor's colour lists, as an ARGB int. */
class ColorAsset(@ColorInt val color: Int)
