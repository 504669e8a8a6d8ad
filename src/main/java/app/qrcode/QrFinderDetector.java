/*
 * Finds QR finder-pattern centers in a binary image and groups them into candidate codes.
 * detectMultiple scans selected rows, tracking five alternating dark and light runs and passing
 * each complete set to the inherited foundPatternCross and handlePossibleCenter, which collect
 * centers in the inherited possible-centers list. selectTriplets reads that list, so it must run
 * after the scan. It keeps triplets of similar module size whose corners form a near right
 * isosceles triangle. Each kept triplet is ordered into corner roles and wrapped as a
 * FinderPatternInfo.
 */
package app.qrcode;

import com.google.zxing.qrcode.detector.FinderPattern;
import com.google.zxing.qrcode.detector.FinderPatternFinder;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

public final class QrFinderDetector extends FinderPatternFinder {
    public static final float MAX_ANGLE_DEGREES = 180.0f;
    public static final float MAX_RATIO_DELTA = 0.05f;
    public static final float MAX_SIDE_DIFFERENCE = 0.5f;
    public static final float MIN_ANGLE_DEGREES = 9.0f;
    /**
     * Shared zero-length arrays used as empty results and as type templates for toArray.
     */
    public static final FinderPatternInfo[] EMPTY_RESULTS = new FinderPatternInfo[0];
    public static final FinderPattern[] EMPTY_PATTERNS = new FinderPattern[0];
    public static final FinderPattern[][] EMPTY_GROUPS = new FinderPattern[0][];

    /** Orders centers by decreasing estimated module size. */
    public static final class ModuleSizeComparator implements Comparator<FinderPattern>, Serializable {
        public ModuleSizeComparator() {
        }

        /**
         * d is second minus first, so a larger first yields -1; for example, sizes 4.0 and 3.0
         * give d = -1.0 and place the 4.0 center earlier.
         */
        @Override
        public int compare(FinderPattern first, FinderPattern second) {
            double d = second.getEstimatedModuleSize() - first.getEstimatedModuleSize();
            if (d < 0.0) {
                return -1;
            }
            return d > 0.0 ? 1 : 0;
        }

        public ModuleSizeComparator(int i) {
        }
    }

    public QrFinderDetector(BitMatrix image, ResultPointCallback resultPointCallback) {
        super(image, resultPointCallback);
    }

    public FinderPatternInfo[] detectMultiple(Map<DecodeHintType, ?> map) throws NotFoundException {
        boolean tryHarder;
        // Only the presence of the TRY_HARDER key matters; its value is never read.
        if (map != null && map.containsKey(DecodeHintType.TRY_HARDER)) {
            tryHarder = true;
        } else {
            tryHarder = false;
        }
        BitMatrix image = getImage();
        int height = image.getHeight();
        int width = image.getWidth();
        // Integer division: height 1000 gives 3000 / 388 = 7, while height 300 gives 2, which is
        // raised to the minimum of 3. TRY_HARDER forces 3 regardless of height.
        int rowStep = (height * 3) / 388;
        if (rowStep < 3 || tryHarder) {
            rowStep = 3;
        }
        int[] stateCount = new int[5];
        // Scanning starts at row rowStep - 1, so a step of 7 visits rows 6, 13, 20 and so on.
        int row = rowStep - 1;
        while (row < height) {
            // Even states 0, 2 and 4 count dark runs, and odd states 1 and 3 count light runs; the
            // counts are cleared at the start of every row.
            int state = 0;
            Arrays.fill(stateCount, 0);
            for (int column = 0; column < width; column++) {
                if (image.get(column, row)) {
                    // A dark pixel while in a light state starts the next dark run.
                    if ((state & 1) == 1) {
                        state++;
                    }
                    stateCount[state] = stateCount[state] + 1;
                } else if ((state & 1) == 0) {
                    // A light pixel that ends the fifth run means five runs are complete and can
                    // be tested as a finder-pattern cross-section.
                    if (state == 4) {
                        // On success the counts restart from zero; otherwise they pass through
                        // doShiftCounts2 and scanning resumes at state 3 rather than at 0.
                        if (foundPatternCross(stateCount) && handlePossibleCenter(stateCount, row, column)) {
                            Arrays.fill(stateCount, 0);
                            state = 0;
                        } else {
                            doShiftCounts2(stateCount);
                            state = 3;
                        }
                    } else {
                        // A light pixel ending dark run 0 or 2 opens the next light run and counts
                        // itself in it.
                        state++;
                        stateCount[state] = stateCount[state] + 1;
                    }
                } else {
                    stateCount[state] = stateCount[state] + 1;
                }
            }
            // A pattern that runs into the right edge is still tested, with width as its end
            // column.
            if (foundPatternCross(stateCount)) {
                handlePossibleCenter(stateCount, row, width);
            }
            row += rowStep;
        }
        // selectTriplets throws rather than returning no groups, so too few centers surfaces as
        // NotFoundException here.
        FinderPattern[][] patternGroups = selectTriplets();
        ArrayList arrayList = new ArrayList();
        for (FinderPattern[] group : patternGroups) {
            // Orders the three centers in place into the corner roles FinderPatternInfo expects.
            ResultPoint.orderBestPatterns(group);
            arrayList.add(new FinderPatternInfo(group));
        }
        return arrayList.isEmpty() ? EMPTY_RESULTS : (FinderPatternInfo[]) arrayList.toArray(EMPTY_RESULTS);
    }

    /**
     * Groups centers with similar module size whose spacing forms a near right isosceles triangle.
     * Throws NotFoundException when fewer than three centers qualify or no triplet fits.
     */
    public final FinderPattern[][] selectTriplets() throws NotFoundException {
        ArrayList arrayList = new ArrayList();
        for (FinderPattern center : getPossibleCenters()) {
            // Only centers confirmed at least twice are considered
            if (center.getCount() >= 2) {
                arrayList.add(center);
            }
        }
        int size = arrayList.size();
        // Exactly three centers are returned as the single group without any size or geometry
        // check.
        if (size >= 3) {
            if (size == 3) {
                return new FinderPattern[][]{(FinderPattern[]) arrayList.toArray(EMPTY_PATTERNS)};
            }
            // Sorting by decreasing module size lets each inner loop stop at the first center that
            // differs too much, since every later center is smaller still.
            Collections.sort(arrayList, new ModuleSizeComparator(0));
            ArrayList arrayList2 = new ArrayList();
            // The bounds visit each unordered triple at most once, so four centers give up to four
            // candidate triplets and five give up to ten.
            for (int i = 0; i < size - 2; i++) {
                FinderPattern first = (FinderPattern) arrayList.get(i);
                if (first != null) {
                    for (int j = i + 1; j < size - 1; j++) {
                        FinderPattern second = (FinderPattern) arrayList.get(j);
                        if (second != null) {
                            float firstSize = first.getEstimatedModuleSize();
                            float secondSize = second.getEstimatedModuleSize();
                            // sizeRatio is never negative because the list is sorted, so first is
                            // at least as large as second.
                            float sizeRatio = (firstSize - secondSize) / Math.min(firstSize, secondSize);
                            // A pair counts as too different only when the absolute gap exceeds
                            // 0.5 and the relative gap is also at least 5%. For example, 4.0 and
                            // 3.6 pass on their 0.4 gap, while 4.0 and 3.0 break with a gap of 1.0
                            // and a ratio of 0.33.
                            if (Math.abs(first.getEstimatedModuleSize() - second.getEstimatedModuleSize()) > 0.5f && sizeRatio >= 0.05f) {
                                break;
                            }
                            for (int k = j + 1; k < size; k++) {
                                FinderPattern third = (FinderPattern) arrayList.get(k);
                                if (third != null) {
                                    float middleSize = second.getEstimatedModuleSize();
                                    float thirdSize = third.getEstimatedModuleSize();
                                    // The same two-part size test, applied between the second and
                                    // third centers.
                                    if (Math.abs(second.getEstimatedModuleSize() - third.getEstimatedModuleSize()) > 0.5f && (middleSize - thirdSize) / Math.min(middleSize, thirdSize) >= 0.05f) {
                                        break;
                                    }
                                    FinderPattern[] triplet = {first, second, third};
                                    ResultPoint.orderBestPatterns(triplet);
                                    FinderPatternInfo info = new FinderPatternInfo(triplet);
                                    // edgeA and edgeB are the two sides meeting at the top-left
                                    // corner, and diagonal joins the other two corners.
                                    float edgeA = ResultPoint.distance(info.getTopLeft(), info.getBottomLeft());
                                    float diagonal = ResultPoint.distance(info.getTopRight(), info.getBottomLeft());
                                    float edgeB = ResultPoint.distance(info.getTopLeft(), info.getTopRight());
                                    // Average edge length in modules, measured with the first
                                    // center's size; edges of 100 and 100 pixels with module size
                                    // 4 give 200 / 8 = 25, inside the 9 to 180 range.
                                    float moduleCount = (edgeA + edgeB) / (first.getEstimatedModuleSize() * 2.0f);
                                    // Reject implausible sizes and edges of clearly different length
                                    if (!(moduleCount > 180.0f) && !(moduleCount < 9.0f) && !(Math.abs((edgeA - edgeB) / Math.min(edgeA, edgeB)) >= 0.1f)) {
                                        double sideA = edgeA;
                                        double sideB = edgeB;
                                        // Pythagoras on the two edges: edges of 100 give an
                                        // expected diagonal of about 141.4, so a measured 150
                                        // differs by about 0.061 and stays under the 0.1 limit.
                                        float expectedDiagonal = (float) Math.sqrt((sideA * sideA) + (sideB * sideB));
                                        // The diagonal must fit a right angle between the edges
                                        if (!(Math.abs((diagonal - expectedDiagonal) / Math.min(diagonal, expectedDiagonal)) >= 0.1f)) {
                                            // Triplets may share centers, so one center can appear
                                            // in several returned groups.
                                            arrayList2.add(triplet);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (!arrayList2.isEmpty()) {
                return (FinderPattern[][]) arrayList2.toArray(EMPTY_GROUPS);
            }
            // With four or more centers, no fitting triplet throws the same NotFoundException as too few
            // centers.
            throw NotFoundException.getNotFoundInstance();
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * The int argument is ignored; this is the constructor MultiQrCodeReader uses.
     */
    public QrFinderDetector(BitMatrix image, ResultPointCallback resultPointCallback, int i) {
        super(image, resultPointCallback);
    }
}
