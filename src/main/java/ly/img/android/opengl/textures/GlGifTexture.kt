/*
 * Decodes a GIF from an input stream and uploads one frame at a time into an ordinary 2D GL
 * texture, choosing the frame from a caller-supplied time. setInputStream builds the decoder and a
 * timeline of frame start times. setTime maps a time onto that timeline and seeks the decoder.
 * updateTexture copies the current frame to the GPU. Replacing or releasing the decoder takes the
 * write lock of a fair lock, while seeking and uploading take its read lock.
 */
package ly.img.android.opengl.textures

import android.opengl.GLES20
import android.util.Log
import java.io.InputStream
import java.util.TreeMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import ly.img.android.opengl.canvas.GlObject
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.utils.ThreadUtils
import pl.droidsonroids.gif.GifOptions
import pl.droidsonroids.gif.GifTexImage2D
import pl.droidsonroids.gif.InputSource

/**
 * A Texture class which can render GIFs.
 */
open class GlGifTexture : GlTexture(GLES20.GL_TEXTURE_2D), AsyncTextureInterface {
    var gifTexture: GifTexImage2D? = null

    /**
     * Reported as the texture size until a GIF loads, then replaced by the decoder's dimensions.
     */
    private var gifWidth: Int = 1
    private var gifHeight: Int = 1

    override fun getTextureWidth(): Int = gifWidth

    override fun getTextureHeight(): Int = gifHeight

    override fun isExternalTexture(): Boolean {
        return false
    }

    override fun onAttach(handle: Int) {
    }

    /**
     * Recycling under the write lock waits for any seek or upload holding the read lock, so
     * neither works on a recycled decoder.
     */
    override fun onRelease() {
        super.onRelease()
        readWriteLock.write {
            gifTexture?.recycle()
            gifTexture = null
        }
    }

    override fun bindTexture(uniform: Int, slot: Int) {
        super.bindTexture(uniform, slot)
    }

    override fun bindTexture(slot: Int): Int {
        return super.bindTexture(slot)
    }

    /**
     * Keys are frame start times, each the sum of the preceding frame durations; values are frame
     * indices.
     */
    val frameList = TreeMap<Long, Int>()

    var completeDuration: Long = 0

    private val readWriteLock = ReentrantReadWriteLock(true)
    fun setInputStream(stream: InputStream) {
        readWriteLock.write {
            val oldGifTexture = gifTexture
            gifTexture = GifTexImage2D(InputSource.InputStreamSource(stream), GifOptions().apply {
                setInIsOpaque(false)
                setInSampleSize(1)
            }).apply {
                // The near-zero speed keeps the decoder's own playback from advancing, leaving
                // frame choice to setTime.
                setSpeed(1f / 100_000f)
                completeDuration = 0L
                frameList.clear()
                repeat(numberOfFrames) { i ->
                    frameList[completeDuration] = i
                    completeDuration += getFrameDuration(i)
                }
                gifWidth = width
                gifHeight = height
            }
            oldGifTexture?.recycle()
        }
        setTime(0)
    }

    fun setTime(time: Long, skipFirstFrame: Boolean = true) {
        readWriteLock.read {
            // Example: durations 100, 50 and 200 give keys 0, 100 and 150 and a total of 350; time
            // 420 wraps to 70, whose floor key 0 selects frame 0.
            frameList.floorKey(time % completeDuration)?.let {
                frameList[it]
            }?.let { frameIndex ->
                var l_gifTexture = gifTexture
                val index = let {
                    // With skipFirstFrame, a time inside the first frame's span picks the index
                    // derived from 1 and the last index instead of frame 0.
                    if (skipFirstFrame && frameIndex == 0) {
                        1.butMax(frameList.size - 1)
                    } else frameIndex
                }
                if (l_gifTexture != null) {
                    try {
                        // Seeking only on a change avoids decoding the same frame again; a failed
                        // seek is printed and the previous frame stays.
                        if (l_gifTexture.currentFrameIndex != index) {
                            l_gifTexture.seekToFrame(index)
                        }
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }
                }

            }
        }
    }


    override fun updateTexture(): Boolean {
        readWriteLock.read {
            val gifTexture = this.gifTexture ?: return false
            attach()
            if (textureHandle != -1) {
                var reTryCount = 5
                // Each upload that leaves GL out of memory asks the render thread to free memory.
                // Up to ten tries make a round, and each round ends with a 1 ms pause. After five
                // rounds (fifty tries), false is returned.
                while (reTryCount-- > 0) {
                    var oomTries = 10
                    while (oomTries-- > 0) {
                        GLES20.glBindTexture(textureTarget, textureHandle)
                        gifTexture.glTexImage2D(textureTarget, 0)
                        if (!GlObject.glIsOutOfMemory()) {
                            textureChanged()
                            return true
                        }
                        ThreadUtils.getGlRenderIfExists()?.freeMemory()
                    }
                    Thread.sleep(1)
                }
                return false
            }
            Log.e("Texture", "Error loading texture.")
        }
        return false
    }


}
