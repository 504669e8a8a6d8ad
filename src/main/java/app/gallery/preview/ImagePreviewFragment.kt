/*
 * Shows one gallery item full screen and lets a tap on the image hide or show the system bars.
 * newInstance stores the media as a Parcelable argument, onCreate reads it back under the same
 * key, and onCreateView inflates the binding and starts an asynchronous Coil load of the media
 * path into the image view. onViewCreated then sets the swipe behavior for the bars and wires the
 * tap handler. The binding exists only between onCreateView and onDestroyView.
 */
package app.gallery.preview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import app.ui.binding.ImagePreviewBinding
import coil.ImageLoader
import coil.imageLoader
import coil.request.ImageRequest
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.model.GalleryMedia

class ImagePreviewFragment : Fragment() {
    /**
     * Non-null only from onCreateView until onDestroyView; getBinding throws outside that span.
     */
    private var binding: ImagePreviewBinding? = null
    private var media: GalleryMedia? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments this stays null, and the request gets null data.
        media = arguments?.getParcelable(ARG_FILE_PATH)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ImagePreviewBinding.inflate(inflater, null, false)
        // Must come after the binding is assigned, since loadImage reads the image view through
        // getBinding.
        loadImage()
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window: Window = requireActivity().window
        val windowInsetsController = WindowInsetsControllerCompat(window, requireActivity().window.decorView)
        // Once hidden, the bars can come back temporarily with a swipe.
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        getBinding().imageView.setOnClickListener {
            toggleSystemBars(this, windowInsetsController, it)
        }
    }

    private fun getBinding(): ImagePreviewBinding {
        return binding!!
    }

    private fun loadImage() {
        val imageView = getBinding().imageView
        val imageLoader: ImageLoader = imageView.context.imageLoader
        // The placeholder shows until the image is decoded; enqueue returns at once and the result
        // is set on the target view later.
        val request = ImageRequest.Builder(imageView.context)
            .data(media?.mediaPath)
            .target(imageView)
            .placeholder(R.drawable.black_medium_square)
            .build()
        imageLoader.enqueue(request)
    }

    companion object {
        const val ARG_FILE_PATH = "file_path"

        fun newInstance(galleryMedia: GalleryMedia) =
            ImagePreviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_FILE_PATH, galleryMedia)
                }
            }

        // Hides the system bars while the status bar is shown, otherwise shows them again
        private fun toggleSystemBars(fragment: ImagePreviewFragment, windowInsetsController: WindowInsetsControllerCompat, view: View) {
            // Only the status bar is checked, but all system bars are hidden or shown together.
            val isStatusBarVisible = isStatusBarVisible(fragment.requireActivity().window)
            if (isStatusBarVisible) {
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
            } else {
                windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
            }
        }
    }
}
