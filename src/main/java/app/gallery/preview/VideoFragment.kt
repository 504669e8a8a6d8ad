/*
 * Plays one gallery video in a pager page, with a thumbnail overlay acting as the play button, a
 * seek bar, elapsed and total time, a mute toggle and tap-to-toggle system bars. onCreateView
 * loads the item from the arguments and wires the listeners, and a main-thread handler polls the
 * position while playing.
 */
package app.gallery.preview

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.VideoView
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import app.ui.binding.VideoPlayerBinding
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.model.GalleryMedia
import java.util.concurrent.TimeUnit

class VideoFragment : Fragment() {

  /**
   * Drives the progress loop on the main thread; onPause removes every pending callback so the
   * loop stops.
   */
  private val handler = Handler(Looper.getMainLooper())

  var media: GalleryMedia? = null
  private var _binding: VideoPlayerBinding? = null

  /**
   * Starts false; read by applyVolume and flipped by the mute button once the player is prepared.
   */
  var muted = false

  companion object {
    private const val ARG_FILE_PATH = "file_path"
    /**
     * Stores the item under the same key that onCreate reads through ARG_FILE_PATH.
     */
    fun newInstance(filePath: GalleryMedia): VideoFragment {
      return VideoFragment().apply {
        arguments = bundleOf("file_path" to filePath)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    media = arguments?.getParcelable<GalleryMedia>(ARG_FILE_PATH)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    _binding = VideoPlayerBinding.inflate(inflater, null, false)

    loadVideo()
    setupCenterPlayButton()
    setupListeners()
    setupFullscreenToggle()

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onPause() {
    super.onPause()
    handler.removeCallbacksAndMessages(null)
    if (binding.videoView.isPlaying) {
      binding.videoView.pause()
      binding.thumbnailImage.visibility = View.VISIBLE
    }
  }

  @SuppressLint("DefaultLocale")
  private fun formatTime(milliseconds: Int): String {
    val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds.toLong())
    val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds.toLong()) -
      TimeUnit.MINUTES.toSeconds(minutes)
    return String.format("%02d:%02d", minutes, seconds)
  }

  /**
   * The play button shows the icon for the current volume state and doubles as the mute toggle.
   */
  private fun applyVolume(mediaPlayer: MediaPlayer) {
    if (muted) {
      mediaPlayer.setVolume(0f, 0f)
      binding.playButton.setImageResource(R.drawable.baseline_volume_off_24)
    } else {
      mediaPlayer.setVolume(1f, 1f)
      binding.playButton.setImageResource(R.drawable.baseline_volume_up_24)
    }
  }

  private fun loadVideo() {
    binding.videoView.setVideoURI(Uri.fromFile(media?.mediaFile))
  }

  /**
   * Valid only between onCreateView and onDestroyView; access outside that window throws.
   */
  private val binding: VideoPlayerBinding get() = _binding!!

  private fun setupCenterPlayButton() {
    // Starting playback hides the overlay and starts the progress loop.
    binding.thumbnailImage.setOnClickListener {
      binding.videoView.start()
      binding.thumbnailImage.visibility = View.GONE
      updateProgress()
    }
  }

  private fun setupListeners() {
    binding.videoView.apply {
      // Once ready, the seek bar range becomes the duration in milliseconds, playback rewinds to 0
      // and the mute toggle is rebound to this MediaPlayer.
      setOnPreparedListener { mp ->
        // Prepare UI
        if (binding.thumbnailImage.visibility != View.VISIBLE) {
          binding.thumbnailImage.visibility = View.VISIBLE
        }
        binding.seekBar.max = duration
        binding.durationText.text = formatTime(duration)

        // Reset position
        seekTo(0)

        // Force UI update
        updateProgress()

        // Apply current mute state to MediaPlayer
        applyVolume(mp)
        binding.playButton.setOnClickListener {
          muted = !muted
          applyVolume(mp)
        }
      }

      // At the end the overlay returns and the bar and time reset to zero.
      setOnCompletionListener {
        binding.thumbnailImage.visibility = View.VISIBLE
        binding.seekBar.progress = 0
        binding.currentTimeText.text = formatTime(0)
      }
    }

    binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags seek; progress set by updateProgress would otherwise seek back into the
        // video.
        if (fromUser) {
          binding.videoView.seekTo(progress)
          binding.currentTimeText.text = formatTime(progress)
        }
      }

      override fun onStartTrackingTouch(seekBar: SeekBar?) {}
      override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    })
  }

  @SuppressLint("NewApi")
  private fun setupFullscreenToggle() {
    val windowInsetsController =
      WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView)
        .apply {
          systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

    // Each tap flips system bar visibility and pauses playback if running.
    binding.videoView.setOnClickListener { it ->
      val videoView: VideoView = it as VideoView
      if (isStatusBarVisible(requireActivity().window)) {
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
      } else {
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
      }

      if (videoView.isPlaying) {
        videoView.pause()
        binding.thumbnailImage.visibility = View.VISIBLE
      }
    }
  }

  private fun updateProgress() {
    with(binding) {
      seekBar.progress = videoView.currentPosition
      currentTimeText.text = formatTime(videoView.currentPosition)

      if (videoView.isPlaying) {
        // Reschedules itself every 10 ms while playing; once playback stops, the next call ends
        // the loop.
        handler.postDelayed({ updateProgress() }, 10)
      }
    }
  }
}
