/*
 * Supplies ViewPager2 with one fragment per gallery item, choosing ImagePreviewFragment or
 * VideoFragment by the item's mediaType value. Stable ids come from hashing each file's absolute
 * path, so containsItem lets FragmentStateAdapter keep fragments whose file is still listed after
 * updateMedia.
 */
package app.gallery.preview

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenvotro.zunucamera.domain.enums.CameraMode
import com.zenvotro.zunucamera.domain.model.GalleryMedia

class GalleryPagerAdapter(
  fragment: Fragment,
  private var mediaFiles: MutableList<GalleryMedia>
) : FragmentStateAdapter(fragment) {

  override fun createFragment(position: Int): Fragment {
    val media = mediaFiles[position]
    val type = getItemViewType(position)

    return when (type) {
      CameraMode.PHOTO.value -> ImagePreviewFragment.newInstance(media)
      CameraMode.VIDEO.value -> VideoFragment.newInstance(media)
      else -> throw IllegalArgumentException("Unknown view type")
    }
  }

  override fun getItemCount(): Int = mediaFiles.size

  override fun getItemId(position: Int): Long = idOf(mediaFiles[position])

  /**
   * Starts from a fixed seed and folds each character as 31 * h + code, wrapping on Long overflow.
   */
  private fun idOf(media: GalleryMedia): Long =
    media.mediaFile.absolutePath.fold(1125899906842597L) { h, c -> 31 * h + c.code }

  override fun containsItem(itemId: Long): Boolean {
    return mediaFiles.any { idOf(it) == itemId }
  }

  override fun getItemViewType(position: Int): Int =
    mediaFiles[position].mediaType.value

  @SuppressLint("NotifyDataSetChanged")
  fun updateMedia(newMediaFiles: List<GalleryMedia>) {
    // Clears the list given to the constructor itself, so the caller's list changes too.
    mediaFiles.clear()
    mediaFiles.addAll(newMediaFiles)
    notifyDataSetChanged()
  }
}
