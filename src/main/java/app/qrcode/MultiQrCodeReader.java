package app.qrcode;

import M9.c_2;
import M9.f_2;

import j9.e_2;
import j9.m_2;
import j9.q_2;
import j9.u_2;

import java.util.ArrayList;
import java.util.Map;

import p9.g_2;

public final class MultiQrCodeReader extends c_2 {
    public static final g_2[] EMPTY_RESULTS = new g_2[0];

    public MultiQrCodeReader(p9.b_2 image) {
        super(image);
    }

    public g_2[] decodeMultiple(Map<e_2, ?> map) throws m_2 {
        u_2 resultPointCallback;
        p9.b_2 image = this.a;
        // Hints are optional; without them no result-point callback is passed on.
        if (map == null) {
            resultPointCallback = null;
        } else {
            resultPointCallback = (u_2) map.get(e_2.NEED_RESULT_POINT_CALLBACK);
        }
        f_2[] detectMultiple = new QrFinderDetector(image, resultPointCallback, 0).detectMultiple(map);
        // Finding no candidates is an error, unlike the case where every candidate fails to
        // decode.
        if (detectMultiple.length == 0) {
            throw m_2.b();
        }
        ArrayList arrayList = new ArrayList();
        for (f_2 info : detectMultiple) {
            try {
                arrayList.add(j(info));
            } catch (q_2 unused) {
                // Patterns that cannot be processed are skipped
            }
        }
        // An empty array, not an exception, is returned when every candidate was skipped.
        return arrayList.isEmpty() ? EMPTY_RESULTS : (g_2[]) arrayList.toArray(EMPTY_RESULTS);
    }

    public MultiQrCodeReader(p9.b_2 image, int i) {
        super(image);
    }
}
