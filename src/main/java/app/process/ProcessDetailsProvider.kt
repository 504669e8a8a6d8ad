/*
 * Builds ProcessDetails records from the ActivityManager's list of running processes, keeping only
 * those that share the app's uid. getCurrentProcessDetails looks up the calling pid in that list.
 * When the pid is absent, it builds a fallback record from getProcessName, with importance zero
 * and no default flag.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessDetailsProvider {

    fun createProcessDetails(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false,
    ): ProcessDetails {
        return ProcessDetails(processName, pid, importance, isDefaultProcess)
    }

    fun getSameUidProcesses(context: Context): List<ProcessDetails> {
        val uid = context.applicationInfo.uid
        val defaultProcessName = context.applicationInfo.processName
        // A missing service, one that is not an ActivityManager, or a null process list all yield
        // an empty list rather than an exception.
        val processes = with(context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager) {
            this?.runningAppProcesses ?: listOf()
        }
        return processes.filterNotNull().filter {
            it.uid == uid
        }.map {
            // A process is marked default only when its name equals the process name in the
            // application's info.
            ProcessDetails(it.processName, it.pid, it.importance, it.processName == defaultProcessName)
        }
    }

    fun getCurrentProcessDetails(context: Context): ProcessDetails {
        val pid = Process.myPid()
        return ProcessDetailsProvider.getSameUidProcesses(context).find {
            it.pid == pid
        } ?: ProcessDetailsProvider.createProcessDetails(getProcessName(), pid)
    }

    // Before API 28, or when Application.getProcessName() returns null,
    // falls back to the legacy process name lookup.
    fun getProcessName(): String {
        val processName = when {
            Build.VERSION.SDK_INT >= 33 -> Process.myProcessName()
            Build.VERSION.SDK_INT >= 28 -> Application.getProcessName() ?: com.google.android.gms.common.util.ProcessUtils.getMyProcessName()
            else -> com.google.android.gms.common.util.ProcessUtils.getMyProcessName()
        }
        // Returns an empty string when no lookup yields a name.
        return processName ?: ""
    }
}
