/*
 * Finds several QR codes in one binary image. QrFinderDetector returns candidate finder-pattern
 * triplets, and each one is passed to the inherited processFinderPatternInfo to build a
 * DetectorResult. Triplets that fail are dropped, so the result can be empty even though
 * candidates existed. When no triplet qualifies, the finder throws NotFoundException.
 */
package app.qrcode;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.detector.Detector;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import java.util.ArrayList;
import java.util.Map;


public final class MultiQrCodeReader extends Detector {
    public static final DetectorResult[] EMPTY_RESULTS = new DetectorResult[0];

    public MultiQrCodeReader(BitMatrix image) {
        super(image);
    }

    public DetectorResult[] decodeMultiple(Map<DecodeHintType, ?> map) throws NotFoundException {
        ResultPointCallback resultPointCallback;
        BitMatrix image = getImage();
        if (map == null) {
            resultPointCallback = null;
        } else {
            // Without hints there is no callback; otherwise the value stored under
            // NEED_RESULT_POINT_CALLBACK is used, if present.
            resultPointCallback = (ResultPointCallback) map.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
        }
        // The trailing 0 selects the three-argument constructor, which ignores it.
        FinderPatternInfo[] detectMultiple = new QrFinderDetector(image, resultPointCallback, 0).detectMultiple(map);
        if (detectMultiple.length == 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        ArrayList arrayList = new ArrayList();
        for (FinderPatternInfo info : detectMultiple) {
            try {
                arrayList.add(processFinderPatternInfo(info));
            } catch (ReaderException unused) {
                // Patterns that cannot be processed are skipped
            }
        }
        // The shared zero-length array is returned when nothing succeeded; otherwise it serves
        // only as the type template for toArray.
        return arrayList.isEmpty() ? EMPTY_RESULTS : (DetectorResult[]) arrayList.toArray(EMPTY_RESULTS);
    }

    public MultiQrCodeReader(BitMatrix image, int i) {
        super(image);
    }
}
