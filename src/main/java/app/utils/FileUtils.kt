/*
 * Moves content between content Uris, reads Uri or stream content into byte arrays, and writes
 * bytes into a subfolder of the public Downloads directory without overwriting existing files.
 * copyUriContent runs its blocking reads and writes on the IO dispatcher. saveToDownloads picks a
 * free file name, writes the bytes, asks for a media scan of Downloads, and returns the path
 * starting at the Download folder. readUriBytes delegates to readStreamBytes and closes the stream
 * for it.
 */
package app.utils

import android.content.ContentResolver
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileUtils {
    // Copies the source content to the destination and deletes the source file afterwards
    suspend fun copyUriContent(sourceUri: Uri, destUri: Uri, resolver: ContentResolver) {
        // Declared outside the try so that the finally block can close whichever streams were
        // actually opened.
        var input: InputStream? = null
        var output: OutputStream? = null
        // Set only once the loop reaches end of stream; if either stream is null, the early return
        // leaves it false and the source is kept.
        var copied = false
        try {
            input = resolver.openInputStream(sourceUri)
            output = resolver.openOutputStream(destUri)
            val inp = input ?: return
            val out = output ?: return
            val buf = ByteArray(1024)
            var len: Int
            // Each chunk of up to 1024 bytes is read and written on Dispatchers.IO; the loop stops
            // when read returns -1 at end of stream, or 0.
            while (withContext(Dispatchers.IO) {
                    inp.read(buf)
                }.also { len = it } > 0) {
                withContext(Dispatchers.IO) {
                    out.write(buf, 0, len)
                }
            }
            copied = true
        } finally {
            withContext(Dispatchers.IO) {
                input?.close()
                output?.close()
                // The source is deleted through its Uri path as a plain File, so this only removes
                // a file at that exact path; the result of delete is ignored.
                if (copied) sourceUri.path?.let { File(it).delete() }
            }
        }
    }

    /**
     * Returns null when the resolver yields no stream or when opening or reading throws; use
     * closes the stream either way.
     */
    fun readUriBytes(context: Context, uri: Uri): ByteArray? {
        return try {
            context.contentResolver.openInputStream(uri)?.use {
                readStreamBytes(it)
            }
        } catch (ex: Exception) {
            null
        }
    }

    @Throws(IOException::class)
    fun readStreamBytes(stream: InputStream): ByteArray {
        val buffer = ByteArrayOutputStream()
        var nRead: Int
        val data = ByteArray(1024)
        while (true) {
            nRead = stream.read(data,)
            if (nRead != -1) {
                buffer.write(data, 0, nRead)
            } else
                break
        }
        return buffer.toByteArray()
    }

    fun saveToDownloads(
        context: Context,
        fileBytes: ByteArray,
        directoryName: String,
        fileName: String
    ): String {
        try {
            val filePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            )
            val dir = File(filePath, directoryName)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            var file = File(dir, fileName)
            val extension = fileName.substringAfterLast(".", "")
            val filenameWithoutExtension = fileName.substringBeforeLast(".")
            // A name collision gets a counter before the extension: if report.pdf and
            // report(1).pdf exist, the bytes go to report(2).pdf.
            var count = 1
            while (file.exists()) {
                val fileNameWithIterator = "$filenameWithoutExtension($count).$extension"
                file = File(dir, fileNameWithIterator)
                count++
            }
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(file)
                fos.write(fileBytes)
                fos.flush()
            } catch (e: IOException) {
                e.printStackTrace()
                throw e
            } finally {
                fos?.close()
            }
            scanDownloads(context)
            return toDownloadRelativePath(file.absolutePath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Keeps everything from the first "Download/" on, so /storage/emulated/0/Download/docs/a.pdf
     * becomes Download/docs/a.pdf; a path without it is returned unchanged.
     */
    fun toDownloadRelativePath(path: String): String =
        if (path.indexOf("Download/") != -1) {
            path.substring(path.indexOf("Download/"))
        } else {
            path
        }

    /**
     * Requests a scan of the whole Downloads directory with no MIME types and an empty completion
     * callback; the call returns before the scan finishes.
     */
    fun scanDownloads(context: Context) {
        MediaScannerConnection.scanFile(
            context,
            arrayOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path),
            arrayOf<String>()
        ) { _, _ -> }
    }

    /**
     * Creates or overwrites destination with exactly these bytes.
     */
    fun writeBytesToFile(sourceBytes: ByteArray, destination: File) {
        val stream = FileOutputStream(destination)
        stream.write(sourceBytes)
        stream.flush()
        stream.close()
    }
}
