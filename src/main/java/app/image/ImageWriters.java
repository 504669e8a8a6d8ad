/*
 * Queries the ImageIO writer registry for Thumbnailator: which output formats exist, which
 * compression types the first writer for a format offers, and whether a format and compression
 * pair can be written. ThumbnailParameter.ORIGINAL_FORMAT and DEFAULT_FORMAT_TYPE are matched by
 * reference, not equals, so only those exact constants get their special handling.
 */
package app.image;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;

import net.coobird.thumbnailator.ThumbnailParameter;

public final class ImageWriters {

    public static List<String> getCompressionTypes2(String formatName) {
        if (formatName == ThumbnailParameter.ORIGINAL_FORMAT) {
            return Collections.emptyList();
        } else {
            // Only the first registered writer is consulted; no writer, a null type array, or a
            // write param that throws UnsupportedOperationException for compression all yield an
            // empty list.
            Iterator<ImageWriter> allWriters = ImageIO.getImageWritersByFormatName(formatName);
            if (!allWriters.hasNext()) {
                return Collections.emptyList();
            } else {
                ImageWriter firstWriter = allWriters.next();
                try {
                    String[] ret = firstWriter.getDefaultWriteParam().getCompressionTypes();
                    return ret == null ? Collections.emptyList() : Arrays.asList(ret);
                } catch (UnsupportedOperationException e) {
                    return Collections.emptyList();
                }
            }
        }
    }

    public static List<String> listWriterFormats() {
        String[] ret = ImageIO.getWriterFormatNames();
        return ret == null ? Collections.emptyList() : Arrays.asList(ret);
    }

    public static boolean isFormatSupported(String formatName) {
        if (formatName == ThumbnailParameter.ORIGINAL_FORMAT) {
            return true;
        } else {
            List<String> supportedFormats = listWriterFormats();
            Iterator iterator = supportedFormats.iterator();

            String format;
            // Linear scan using case-sensitive String.equals, so only an exact match among the
            // registered writer names counts.
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                format = (String) iterator.next();
            } while (!format.equals(formatName));

            return true;
        }
    }

    public static boolean isCompressionSupported(String formatName, String compressionType) {

        // The original-format marker accepts only the default compression type; a real format
        // accepts the default type without asking any writer, or a type its first writer lists.
        if (!isFormatSupported(formatName)) {
            return false;
        } else if (formatName == ThumbnailParameter.ORIGINAL_FORMAT && compressionType == ThumbnailParameter.DEFAULT_FORMAT_TYPE) {
            return true;
        } else if (formatName == ThumbnailParameter.ORIGINAL_FORMAT && compressionType != ThumbnailParameter.DEFAULT_FORMAT_TYPE) {
            return false;
        } else {
            return compressionType == ThumbnailParameter.DEFAULT_FORMAT_TYPE || getCompressionTypes2(formatName).contains(compressionType);
        }
    }
}
