/*
 * Builds a MediaDetails from a file on disk: its name as is, its length as a B, KB or MB string,
 * and its creation time as text.
 */
package details

import com.zenvotro.zunucamera.domain.model.MediaDetails
import java.io.File
import java.nio.file.Files
import java.nio.file.attribute.BasicFileAttributes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Reads what the gallery's details dialog shows of a capture: its name, size and creation time. */
object MediaDetailsReader {
    fun read(file: File): MediaDetails {
        // Reads the creation time through java.nio. A missing file makes this throw an
        // IOException, which read passes to its caller because it catches nothing.
        val created = Files.readAttributes(file.toPath(), BasicFileAttributes::class.java).creationTime().toMillis()
        return MediaDetails(
            name = file.name,
            formattedSize = formatSize(file.length()),
            createdOn = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.US).format(Date(created))
        )
    }

    /** 512 gives "512 B", 2048 gives "2.0 KB", 3145728 gives "3.0 MB". */
    private fun formatSize(bytes: Long): String = when {
        // The boundaries are powers of 1024: 1023 stays in bytes, 1024 becomes 1.0 KB, and 1536
        // gives 1.5 KB.
        bytes < 1024 -> "$bytes B"
        bytes < 1024 * 1024 -> String.format(Locale.US, "%.1f KB", bytes / 1024.0)
        else -> String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0))
    }
}
