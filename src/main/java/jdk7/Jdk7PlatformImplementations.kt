package jdk7

import platform.PlatformImplementations
import kotlin.jvm.JvmField

/**
 * Platform implementations that use the JDK 7 suppressed-exceptions API,
 * unless running on an Android SDK level below 19.
 */
internal open class Jdk7PlatformImplementations : PlatformImplementations() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    override fun getSuppressed(exception: Throwable): List<Throwable> =
        if (isSdkAtLeast(19)) {
            exception.suppressed.asList()
        } else {
            super.getSuppressed(exception)
        }


    /**
     * Nested object, so the reflective lookup runs once, on first use of isSdkAtLeast.
     */
    private object ReflectSdkVersion {
        @JvmField
        val SDK_INT: Int? = run {
            // Reads Build.VERSION.SDK_INT reflectively; stays null when not running on Android
            try {
                (Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int)
                    ?.takeIf { it > 0 }
            } catch (t: Throwable) {
                // Any Throwable
                null
            }
        }

    }


    /**
     * A null SDK_INT means not Android, so the check passes and a plain JVM always uses the JDK 7
     * API.
     */
    private fun isSdkAtLeast(apiLevel: Int): Boolean =
        ReflectSdkVersion.SDK_INT?.let { it >= apiLevel } ?: true

}
