package ly.img.android.pesdk.ui.utils

/** The memory the editor may still take. */
object MemoryUtility {
    /** Bytes the heap can still grow by. */
    @JvmStatic
    val maxFreeMemory: Long
        get() = Runtime.getRuntime().let { it.maxMemory() - (it.totalMemory() - it.freeMemory()) }
}
