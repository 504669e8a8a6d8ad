package app.update

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/**
 * Forwards install state updates to [listener] and calls [disposeAction] once the install
 * reaches an unknown, downloaded, failed or canceled state.
 */
internal class DisposableInstallListener(
    val listener: InstallStateUpdatedListener,
    val disposeAction: (DisposableInstallListener) -> Unit,
) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        listener.onStateUpdate(state)
        // The wrapped listener sees every state first; on DOWNLOADED, FAILED, CANCELED or 0,
        // disposeAction then runs, and again on each later such update.
        if (when (state.installStatus()) {
                InstallStatus.DOWNLOADED,
                InstallStatus.FAILED,
                InstallStatus.CANCELED,
                0,
                -> true
                else -> false
            }
        ) {
            disposeAction(this)
        }
    }
}
