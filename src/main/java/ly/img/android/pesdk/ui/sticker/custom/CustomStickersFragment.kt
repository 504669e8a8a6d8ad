package ly.img.android.pesdk.ui.sticker.custom

import androidx.fragment.app.Fragment
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * This class can be used to create custom sticker selections.
 */
public abstract class CustomStickersFragment : Fragment() {

    /**
     * Is called when the sticker panel gets closed. In default it does nothing.
     */
    public open fun onStickerPanelClosed() {}

    /**
     * This listener is called when a sticker is selected.
     * In default it has no implementation.
     */
    public var stickerSelectedListener: CustomStickerSelectedListener = object : CustomStickerSelectedListener {
        // Does nothing by default, so the fragment can report a selection before a real listener
        // is assigned without a null check.
        override fun onStickerSelected(stickerSource: ImageSource) {}
    }
}
