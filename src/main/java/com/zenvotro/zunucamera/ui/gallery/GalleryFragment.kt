/*
 * Shows the cached capture files in a swipeable pager and offers edit, open, details and back
 * actions on the page being viewed. Files come from the activity-scoped MainViewModel flow while
 * the view is at least started. Each emission replaces the local file list and the adapter's
 * media. The page change callback keeps currentIndex in step with the visible page, and each file
 * action looks up its file by that index, doing nothing when no file exists there. Window insets
 * decide whether the top bar and the open and back buttons are shown.
 */
package com.zenvotro.zunucamera.ui.gallery

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import camera.GalleryLauncher
import camera.isImageFile
import com.zenvotro.zunucamera.MainViewModel
import com.zenvotro.zunucamera.ui.edit.PhotoEditActivity
import com.zenvotro.zunucamera.ui.edit.VideoEditActivity
import dagger.hilt.android.AndroidEntryPoint
import details.MediaDetailsDialog
import details.MediaDetailsReader
import app.gallery.preview.GalleryPagerAdapter
import app.gallery.preview.toGalleryMedia
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.camera.util2.fileToUri
import views.GalleryBinding

@AndroidEntryPoint
class GalleryFragment : Fragment() {
    private var _binding: GalleryBinding? = null
    /**
     * Non-null accessor valid only between onCreateView and onDestroyView; the !! throws outside
     * that window.
     */
    private val binding get() = _binding!!
    private lateinit var galleryPagerAdapter: GalleryPagerAdapter
    /**
     * Selected pager position, set by the page change callback and used as an index into files.
     */
    private var currentIndex = 0

    companion object {
        const val TAG = "GalleryFragment"
    }

    private val viewModel: MainViewModel by activityViewModels()
    /**
     * Kept in the same order as the media given to the adapter, so currentIndex maps a page to its
     * file.
     */
    private var files = emptyList<File>()

    @SuppressLint("NewApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        GalleryBinding.inflate(layoutInflater, null, false).also {
            _binding = it
            // Must run after _binding is assigned, because setupPager reads binding.pager.
            setupPager()

            binding.editButton.setOnClickListener {
                val file = files.getOrNull(currentIndex) ?: return@setOnClickListener
                // Image files open the photo editor; any other file opens the video editor.
                val intent = Intent(
                    requireActivity(),
                    if (file.isImageFile()) PhotoEditActivity::class.java else VideoEditActivity::class.java
                )
                intent.data = file.fileToUri(requireContext())
                intent.putExtra("KEY_FROM_DRIVE", false)
                startActivity(intent)
            }

            binding.root.setOnApplyWindowInsetsListener { _, insets ->
                val statusBars = insets.isVisible(WindowInsets.Type.statusBars())
                val navigationBar = insets.isVisible(WindowInsets.Type.navigationBars())
                // Controls show only when both bar types are visible, so hiding either bar, for
                // example in immersive mode, hides them.
                setControlsVisible(statusBars && navigationBar)
                insets
            }
            binding.openButton.setOnClickListener {
                val file = files.getOrNull(currentIndex) ?: return@setOnClickListener
                GalleryLauncher.openGallery(requireContext(), file.name, {}, {}, {})
            }
            binding.backButton.setOnClickListener {
                findNavController().navigateUp()
            }
            binding.detailsButton.setOnClickListener {
                val file = files.getOrNull(currentIndex) ?: return@setOnClickListener
                lifecycleScope.launch {
                    // The read runs on the IO dispatcher; the dialog is then shown back on
                    // lifecycleScope's main thread.
                    val details = withContext(Dispatchers.IO) {
                        MediaDetailsReader.read(file)
                    }
                    MediaDetailsDialog(details).show(
                        requireActivity().supportFragmentManager,
                        TAG
                    )
                }
            }
        }.root

    /**
     * Enables and shows, or disables and hides, the top bar and the open and back buttons
     * together; INVISIBLE keeps their layout space, and the edit and details buttons are left as
     * they are.
     */
    private fun setControlsVisible(visibility: Boolean) {
        binding.topBar.isEnabled = visibility
        binding.openButton.isEnabled = visibility
        binding.backButton.isEnabled = visibility

        if (visibility) {
            binding.topBar.visibility = View.VISIBLE
            binding.openButton.visibility = View.VISIBLE
            binding.backButton.visibility = View.VISIBLE
        } else {
            binding.topBar.visibility = View.INVISIBLE
            binding.openButton.visibility = View.INVISIBLE
            binding.backButton.visibility = View.INVISIBLE
        }
    }

    private fun setupPager() {
        // Initialize the adapter with an empty list - it will be updated when files are loaded
        galleryPagerAdapter = GalleryPagerAdapter(this, ArrayList())
        binding.pager.adapter = galleryPagerAdapter

        // Add page change callback to update currentIndex
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentIndex = position
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding with the view; binding must not be read after this point.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and re-subscribes to cachedFiles
            // when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels an unfinished handler when a newer list arrives.
                viewModel.cachedFiles().collectLatest { files ->
                    this@GalleryFragment.files = files
                    galleryPagerAdapter.updateMedia(files.toGalleryMedia())
                }
            }
        }
    }
}
