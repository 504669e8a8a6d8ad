/*
 * Holds a single start-up hook that takes a context and does nothing with it.
 */
package bootstrap

import android.content.Context

/**
 * The first step of ZunuCameraApplication.onCreate. Nothing in the program shows any work for it to
 * do (the DI graph injects the application before it runs, and the service URL is set right after
 * it), so it is an empty initialiser.
 */
object Injector {
    fun initialize(context: Context) {
    }
}
