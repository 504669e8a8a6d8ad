/*
 * Decodes every QR code found in one image using ZXing. A multi-code detector locates candidate
 * symbols, and each is decoded with the inherited QRCodeReader decoder and turned into a Result
 * carrying its metadata. Symbols that fail to decode are dropped. Results with a Structured Append
 * sequence number are then sorted and merged into one combined Result, while standalone codes pass
 * through unchanged.
 */
package qrcode;

import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;

import app.qrcode.MultiQrCodeReader;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;

import com.google.zxing.multi.MultipleBarcodeReader;

public final class MultiQRCodeReader extends com.google.zxing.qrcode.QRCodeReader implements MultipleBarcodeReader {
    /**
     * A shared zero-length array, returned when nothing decodes and used as the type template for
     * toArray.
     */
    public static final Result[] EMPTY_RESULT_ARRAY = new Result[0];

    /**
     * The points given to a merged result, since its parts lie at different places in the image.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    @Override
    public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
        // Passes null hints, so the detector and decoder use their defaults.
        return decodeMultiple(image, null);
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        List<Result> results = new ArrayList<>();
        // getBlackMatrix binarizes the image and can throw NotFoundException. That exception
        // propagates out of this method instead of giving an empty array.
        MultiQrCodeReader detector = new MultiQrCodeReader(image.getBlackMatrix(), 0);
        for (DetectorResult d : detector.decodeMultiple(hints)) {
            try {
                // A ReaderException, which covers ZXing checksum and format errors, skips only
                // this symbol; the other symbols are still returned.
                DecoderResult decoderResult = getDecoder().decode(d.getBits(), hints);
                ResultPoint[] points = d.getPoints();
                // When the symbol was read mirrored, this metadata reorders the corner points to
                // match the image's real orientation.
                if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
                    QRCodeDecoderMetaData rpcb = (QRCodeDecoderMetaData) decoderResult.getOther();
                    rpcb.applyMirroredCorrection(points);
                }
                Result result = new Result(decoderResult.getText(),
                        decoderResult.getRawBytes(),
                        points, BarcodeFormat.QR_CODE);
                // Optional metadata is attached only when the decoder produced it, so readers of
                // the Result must allow for missing keys.
                List<byte[]> byteSegments = decoderResult.getByteSegments();
                if (byteSegments != null) {
                    result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
                }
                String ecLevel = decoderResult.getECLevel();
                if (ecLevel != null) {
                    result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
                }
                // Sequence number and parity are stored so that processStructuredAppend can
                // recognize series members by the sequence key.
                if (decoderResult.hasStructuredAppend()) {
                    result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE,
                            decoderResult.getStructuredAppendSequenceNumber());
                    result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY,
                            decoderResult.getStructuredAppendParity());
                }
                results.add(result);
            } catch (ReaderException re) {
                // ignore and continue
            }
        }
        if (results.isEmpty()) {
            return EMPTY_RESULT_ARRAY;
        } else {
            // Merging only runs when at least one symbol decoded.
            results = processStructuredAppend(results);
            return results.toArray(EMPTY_RESULT_ARRAY);
        }
    }

    /**
     * Looks for results that are part of a Structured Append series, and if they exist, combines them together into a single result.
     */
    public static List<Result> processStructuredAppend(List<Result> results) {
        // split into standalone results and parts of a series
        List<Result> newResults = new ArrayList<>();
        List<Result> saResults = new ArrayList<>();
        for (Result result : results) {
            // Every result carrying a sequence number goes into one shared list of series parts.
            if (result.getResultMetadata().containsKey(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)) {
                saResults.add(result);
                continue;
            }
            newResults.add(result);
        }
        // bail out if there is no series
        if (saResults.isEmpty()) {
            // With no series present, the input list is returned as is, keeping the detector's
            // order.
            return results;
        }

        //Sort the array, otherwise it is not possible to combine the series
        Collections.sort(saResults, new SAComparator());

        // Text, raw bytes and byte segments are concatenated in sorted sequence order. For
        // example, parts with sequence 1 "WORLD" and 0 "HELLO" sort to 0, 1 and give the text
        // "HELLOWORLD".
        StringBuilder concatedText = new StringBuilder();
        ByteArrayOutputStream rawBytesStream = new ByteArrayOutputStream();
        ByteArrayOutputStream byteSegmentStream = new ByteArrayOutputStream();

        for (Result saResult : saResults) {
            concatedText.append(saResult.getText());
            byte[] rawBytes = saResult.getRawBytes();
            rawBytesStream.write(rawBytes, 0, rawBytes.length);
            @SuppressWarnings("unchecked")
            Iterable<byte[]> byteSegments =
                    (Iterable<byte[]>) saResult.getResultMetadata().get(ResultMetadataType.BYTE_SEGMENTS);
            // Segments from all parts are flattened into one stream, so the merged result holds a
            // single segment instead of one per part.
            if (byteSegments != null) {
                for (byte[] segment : byteSegments) {
                    byteSegmentStream.write(segment, 0, segment.length);
                }
            }
        }

        Result newResult = new Result(concatedText.toString(), rawBytesStream.toByteArray(), NO_POINTS, BarcodeFormat.QR_CODE);

        // BYTE_SEGMENTS is set only if some part contributed segment bytes.
        if (byteSegmentStream.size() > 0) {
            newResult.putMetadata(ResultMetadataType.BYTE_SEGMENTS, Collections.singletonList(byteSegmentStream.toByteArray()));
        }
        // The merged result is placed after all standalone results.
        newResults.add(newResult);

        return newResults;
    }

    /** Orders results by their Structured Append sequence number. */
    public static final class SAComparator implements Comparator<Result>, Serializable {
        @Override
        public int compare(Result a, Result b) {
            // Unboxing expects both results to carry STRUCTURED_APPEND_SEQUENCE, which holds
            // because only series parts are sorted with this comparator. Integer.compare avoids
            // the overflow that subtracting the two numbers could cause.
            int aNumber = (Integer) a.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE);
            int bNumber = (Integer) b.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE);
            return Integer.compare(aNumber, bNumber);
        }
    }
}
