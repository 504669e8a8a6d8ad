/*
 * baseTime holds the clock time at the last start, pause or update, and startedAt holds
 * System.nanoTime at that moment. While running, a reading adds the nanoseconds elapsed since
 * then.
 */
package ly.img.android.pesdk.utils

/**
 * A play clock in nanoseconds: it runs from a start time while started, stands while paused, and
 * loops inside its range (min to max) when one is set.
 */
class ImpulseNanosecondClock {
  private var baseTime = 0L
  private var startedAt = 0L
  private var rangeMin = 0L
  /**
   * -1 above a min of 0 leaves the range unset, and time is then never looped.
   */
  private var rangeMax = -1L

  @Volatile
  var running = false
    private set

  private fun now() = System.nanoTime()

  /** The clock time, looped into the range. */
  val time: Long
    @Synchronized get() {
      val raw = if (running) baseTime + (now() - startedAt) else baseTime
      // With min 1000 and max 3000, a raw time of 3500 gives 1000 + 2500 % 2000 = 1500. A raw time
      // below max passes unchanged, even when it is below min.
      return if (rangeMax > rangeMin && raw >= rangeMax) rangeMin + (raw - rangeMin) % (rangeMax - rangeMin) else raw
    }

  @Synchronized
  fun start() {
    if (!running) {
      startedAt = now()
      running = true
    }
  }

  @Synchronized
  fun start(time: Long) {
    update(time)
    start()
  }

  @Synchronized
  fun pause() {
    if (running) {
      // Reading time first stores the looped value, so a paused clock holds a time inside the
      // range.
      baseTime = time
      running = false
    }
  }

  @Synchronized
  fun pause(time: Long) {
    pause()
    update(time)
  }

  /** Sets the clock to time; a running clock runs on from there. */
  @Synchronized
  fun update(time: Long) {
    baseTime = time
    startedAt = now()
  }

  @Synchronized
  fun setRange(min: Long, max: Long) {
    rangeMin = min
    rangeMax = max
  }
}
