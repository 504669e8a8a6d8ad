/*
 * Keeps a live list of the files in the app's private "camera" directory, newest first, leaving
 * out names that start with "CameraX". The constructor creates the directory, registers it for
 * create and delete events, and fills the list once. After that, startWatching blocks a single
 * background thread on the watch service. Deletions refresh the list at once, while creations
 * start a coroutine that waits for the file size to settle first. stop() shuts down that executor,
 * which also ends the polling loops at their next check.
 */
package camera

import android.content.Context
import java.io.File
import java.nio.file.FileSystems
import java.nio.file.Path
import java.nio.file.StandardWatchEventKinds
import java.nio.file.WatchService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CameraFolderObserver(context: Context) {
    private val folder: Path = File(context.filesDir, "camera").toPath()
    private val watcher: WatchService = FileSystems.getDefault().newWatchService()
    private val _cameraFiles = MutableStateFlow<List<File>>(emptyList()) // ✅ Hot StateFlow
    val cameraFiles: StateFlow<List<File>> get() = _cameraFiles        // ✅ Expose StateFlow
    private val executor = Executors.newSingleThreadExecutor()

    init {
        ensureDirectory()
        // Registration comes after ensureDirectory because registering a missing directory fails.
        // The first refresh picks up files that were already there before watching began.
        folder.register(watcher, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_DELETE)
        refreshFileList()
    }

    private fun ensureDirectory() {
        try {
            val folderFile = File(folder.toString())
            if (!folderFile.exists()) folderFile.mkdirs()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Polls the file size until it stops changing, then refreshes the list
    private fun waitForWriteComplete(file: File) {
        // Image files with content are re-checked without pausing; other files, and empty ones,
        // are sampled every 1250 ms. Polling ends when the file is gone or watching has stopped.
        val waitTime = if (file.isImageFile()) 0L else 1250L
        CoroutineScope(Dispatchers.IO).launch {
            var lastSize = 0L
            while (file.exists() && !executor.isShutdown) {
                val size = file.length()
                // The same nonzero size must be read twice in a row. For example, readings of 0,
                // 4096, 8192 and 8192 trigger the refresh on the fourth.
                if (size > 0 && size == lastSize) {
                    refreshFileList()
                    break
                }
                lastSize = size
                TimeUnit.MILLISECONDS.sleep(if (size == 0L) 1250L else waitTime)
            }
        }
    }

    fun startWatching() {
        executor.submit {
            while (true) {
                val key = watcher.take()
                for (event in key.pollEvents()) {
                    val kind = event.kind()
                    // Overflow events carry no filename, so they are skipped.
                    if (kind == StandardWatchEventKinds.OVERFLOW) continue

                    val filename = event.context() as Path
                    val fullPath = folder.resolve(filename).toFile()

                    when (kind) {
                        StandardWatchEventKinds.ENTRY_CREATE -> waitForWriteComplete(fullPath)
                        StandardWatchEventKinds.ENTRY_DELETE -> refreshFileList()
                    }
                }
                // Resetting re-arms the key; without it, no further events from the folder would
                // arrive.
                key.reset()
            }
        }
    }

    fun stop() {
        executor.shutdownNow()
    }

    private fun refreshFileList() {
        // Sorting happens before filtering, so excluded names do not affect the order; a null
        // listing becomes an empty list.
        val sortedFiles = folder.toFile().listFiles()
            ?.sortedByDescending { it.lastModified() }
            ?.filter { !it.name.startsWith("CameraX", ignoreCase = true) }
            ?: emptyList()

        _cameraFiles.value = sortedFiles
    }
}

/**
 * Compares only the name's ending, ignoring case, and does not require a dot before the extension.
 */
fun File.isImageFile(): Boolean {
    return listOf("png", "jpg").any { extension -> this.name.endsWith(extension, ignoreCase = true) }
}
