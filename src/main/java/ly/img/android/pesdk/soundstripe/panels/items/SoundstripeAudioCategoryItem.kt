package ly.img.android.pesdk.soundstripe.panels.items

import ly.img.android.pesdk.ui.panels.item.AbstractIdItem

/** The audio tool's category of Soundstripe tracks (the default audio category InitUiAll sets). */
open class SoundstripeAudioCategoryItem : AbstractIdItem("imgly_audio_category_soundstripe")
