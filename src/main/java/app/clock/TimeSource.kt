/*
 * Sends every now() call through the mutable timeSource function, which starts on the system clock
 * and can be swapped for a constant value.
 */
package app.clock

object TimeSource {
    @JvmField
    var timeSource: () -> Long = DefaultTimeSource
    
    fun now(): Long = timeSource.invoke()
    
    fun useSystemClock() {
        timeSource = SystemTimeSource
    }
    
    /**
     * After this call, now() returns time on every call until useSystemClock or a new assignment
     * replaces the source.
     */
    fun setFixedTime(time: Long) {
        timeSource = FixedTimeSource(time)
    }
    
    private object DefaultTimeSource : () -> Long {
        override fun invoke(): Long = System.currentTimeMillis()
    }
    
    private object SystemTimeSource : () -> Long {
        override fun invoke(): Long = System.currentTimeMillis()
    }
    
    private class FixedTimeSource(private val time: Long) : () -> Long {
        override fun invoke(): Long = time
    }
}
