/*
 * Builds stack-trace text from a fresh Throwable, whose frame 0 is the helper itself: stackAll
 * drops that frame, and calle skips it and its caller, giving unknown when the stack is too short.
 */
package ly.img.android.pesdk.utils

import android.util.Log

/** Stack and log helpers for diagnostics. */
object Trace {
  /** The whole current stack, one frame a line. */
  @JvmStatic
  fun stackAll(): String = Throwable().stackTrace.drop(1).joinToString("\n") { "  at $it" }

  /** The frame that called the caller, [depth] frames further up. */
  @JvmStatic
  @JvmOverloads
  fun calle(depth: Int = 0): String = Throwable().stackTrace.getOrNull(2 + depth)?.toString() ?: "unknown"

  @JvmStatic
  fun out(tag: String, message: String) {
    Log.d(tag, message)
  }
}
