package app.qrcode;

import M9.d_2;
import M9.e_2;
import M9.f_2;

import j9.m_2;
import j9.t_2;
import j9.u_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

/**
 * Finds every acceptable triplet of centers in the image, so one image can yield several results.
 */
public final class QrFinderDetector extends e_2 {
    /**
     * Same module-count bounds as the literals 180 and 9 in selectTriplets.
     */
    public static final float MAX_ANGLE_DEGREES = 180.0f;
    public static final float MAX_RATIO_DELTA = 0.05f;
    public static final float MAX_SIDE_DIFFERENCE = 0.5f;
    public static final float MIN_ANGLE_DEGREES = 9.0f;
    public static final f_2[] EMPTY_RESULTS = new f_2[0];
    public static final d_2[] EMPTY_PATTERNS = new d_2[0];
    public static final d_2[][] EMPTY_GROUPS = new d_2[0][];

    /** Orders centers by decreasing estimated module size. */
    public static final class ModuleSizeComparator implements Comparator<d_2>, Serializable {
        public ModuleSizeComparator() {
        }

        @Override
        public int compare(d_2 first, d_2 second) {
            // A NaN difference falls through to 0, so such centers compare equal to everything.
            double d = second.c - first.c;
            if (d < 0.0) {
                return -1;
            }
            return d > 0.0 ? 1 : 0;
        }

        public ModuleSizeComparator(int i) {
        }
    }

    public QrFinderDetector(p9.b_2 image, u_2 resultPointCallback) {
        super(image, resultPointCallback);
    }

    public f_2[] detectMultiple(Map<j9.e_2, ?> map) throws m_2 {
        boolean tryHarder;
        // Only the presence of TRY_HARDER matters; its mapped value is ignored.
        if (map != null && map.containsKey(j9.e_2.TRY_HARDER)) {
            tryHarder = true;
        } else {
            tryHarder = false;
        }
        p9.b_2 image = this.a;
        int height = image.b;
        int width = image.a;
        // The row step scales with height: 776 rows give 776*3/388 = 6. Short images and
        // TRY_HARDER fall back to 3.
        int rowStep = (height * 3) / 388;
        if (rowStep < 3 || tryHarder) {
            rowStep = 3;
        }
        int[] stateCount = new int[5];
        // The first scanned row is rowStep-1, e.g. row 2 for a step of 3.
        int row = rowStep - 1;
        while (row < height) {
            // Even states count pixels where image.f holds, odd states pixels where it does not,
            // so five runs fill stateCount.
            int state = 0;
            Arrays.fill(stateCount, 0);
            for (int column = 0; column < width; column++) {
                if (image.f(column, row)) {
                    if ((state & 1) == 1) {
                        state++;
                    }
                    stateCount[state] = stateCount[state] + 1;
                } else if ((state & 1) == 0) {
                    if (state == 4) {
                        // On success the counts restart from zero; otherwise they pass through
                        // e_2.g and scanning resumes at state 3 rather than at 0.
                        if (e_2.j(stateCount) && o(stateCount, row, column)) {
                            Arrays.fill(stateCount, 0);
                            state = 0;
                        } else {
                            e_2.g(stateCount);
                            state = 3;
                        }
                    } else {
                        state++;
                        stateCount[state] = stateCount[state] + 1;
                    }
                } else {
                    stateCount[state] = stateCount[state] + 1;
                }
            }
            // A run sequence touching the right edge has no closing pixel, so it is checked once
            // more with column = width.
            if (e_2.j(stateCount)) {
                o(stateCount, row, width);
            }
            row += rowStep;
        }
        // selectTriplets throws rather than returning no groups, so too few centers surfaces as
        // m_2 here.
        d_2[][] patternGroups = selectTriplets();
        ArrayList arrayList = new ArrayList();
        for (d_2[] group : patternGroups) {
            t_2.e(group);
            arrayList.add(new f_2(group));
        }
        return arrayList.isEmpty() ? EMPTY_RESULTS : (f_2[]) arrayList.toArray(EMPTY_RESULTS);
    }

    /**
     * Groups centers with similar module size whose spacing forms a near right isosceles triangle.
     * Throws m_2 when fewer than three centers qualify or no triplet fits.
     */
    public final d_2[][] selectTriplets() throws m_2 {
        ArrayList arrayList = new ArrayList();
        for (d_2 center : this.b) {
            // Only centers confirmed at least twice are considered
            if (center.d >= 2) {
                arrayList.add(center);
            }
        }
        int size = arrayList.size();
        if (size >= 3) {
            // Exactly three centers form one group with no size or geometry check.
            if (size == 3) {
                return new d_2[][]{(d_2[]) arrayList.toArray(EMPTY_PATTERNS)};
            }
            // Descending size lets the loops below break early, since every later center is no
            // larger.
            Collections.sort(arrayList, new ModuleSizeComparator(0));
            ArrayList arrayList2 = new ArrayList();
            for (int i = 0; i < size - 2; i++) {
                d_2 first = (d_2) arrayList.get(i);
                if (first != null) {
                    for (int j = i + 1; j < size - 1; j++) {
                        d_2 second = (d_2) arrayList.get(j);
                        if (second != null) {
                            float firstSize = first.c;
                            float secondSize = second.c;
                            float sizeRatio = (firstSize - secondSize) / Math.min(firstSize, secondSize);
                            // A pair is rejected only when the sizes differ by more than 0.5 and
                            // by at least 5%. Example: 10 and 9.4 differ by 0.6 and 6.4%, so the
                            // loop breaks.
                            if (Math.abs(first.c - second.c) > 0.5f && sizeRatio >= 0.05f) {
                                break;
                            }
                            for (int k = j + 1; k < size; k++) {
                                d_2 third = (d_2) arrayList.get(k);
                                if (third != null) {
                                    float middleSize = second.c;
                                    float thirdSize = third.c;
                                    if (Math.abs(second.c - third.c) > 0.5f && (middleSize - thirdSize) / Math.min(middleSize, thirdSize) >= 0.05f) {
                                        break;
                                    }
                                    d_2[] triplet = {first, second, third};
                                    t_2.e(triplet);
                                    f_2 info = new f_2(triplet);
                                    float edgeA = t_2.b(info.b, info.a);
                                    float diagonal = t_2.b(info.c, info.a);
                                    float edgeB = t_2.b(info.b, info.c);
                                    // Estimates modules per edge: edges of 100 and 100 with module
                                    // size 4 give 200/8 = 25.
                                    float moduleCount = (edgeA + edgeB) / (first.c * 2.0f);
                                    // Reject implausible sizes and edges of clearly different length
                                    if (!(moduleCount > 180.0f) && !(moduleCount < 9.0f) && !(Math.abs((edgeA - edgeB) / Math.min(edgeA, edgeB)) >= 0.1f)) {
                                        double sideA = edgeA;
                                        double sideB = edgeB;
                                        // Expected diagonal by Pythagoras: edges 30 and 40 give
                                        // 50. A measured 54 is off by 4/50 = 8% and passes.
                                        float expectedDiagonal = (float) Math.sqrt((sideA * sideA) + (sideB * sideB));
                                        // The diagonal must fit a right angle between the edges
                                        if (!(Math.abs((diagonal - expectedDiagonal) / Math.min(diagonal, expectedDiagonal)) >= 0.1f)) {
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
                return (d_2[][]) arrayList2.toArray(EMPTY_GROUPS);
            }
            // With four or more centers, no fitting triplet throws the same m_2 as too few
            // centers.
            throw m_2.b();
        }
        throw m_2.b();
    }

    public QrFinderDetector(p9.b_2 image, u_2 resultPointCallback, int i) {
        super(image, resultPointCallback);
    }
}
