/*
 * Shared instance, paired with z0_2 by Y2_2, with three static d8.d_2 values that j0_2.a builds
 * from the names "logEventKey", "eventCount" and "inferenceDurationStats" and c0_2 objects whose
 * field a is 1, 2 and 3 in turn. Its method a casts both arguments and then throws, so none of the
 * three values is read there.
 */
package U5;

import java.io.IOException;

public final class Z0_2 implements d8.e_2 {
    public static final Z0_2 a = new Z0_2(0);
    public static final d8.d_2 b;
    public static final d8.d_2 c;
    public static final d8.d_2 d;

    static {
        // Each of the three blocks builds its own c0_2 before calling j0_2.a, so no c0_2 object is
        // shared between the values b, c and d.
        d8.d_2.b_2 keyBuilder = new d8.d_2.b_2("logEventKey");
        c0_2 keyProperty = new c0_2();
        keyProperty.a = 1;
        b = j0_2.a(keyProperty, keyBuilder);
        d8.d_2.b_2 countBuilder = new d8.d_2.b_2("eventCount");
        c0_2 countProperty = new c0_2();
        countProperty.a = 2;
        c = j0_2.a(countProperty, countBuilder);
        d8.d_2.b_2 statsBuilder = new d8.d_2.b_2("inferenceDurationStats");
        c0_2 statsProperty = new c0_2();
        statsProperty.a = 3;
        d = j0_2.a(statsProperty, statsBuilder);
    }

    public Z0_2() {}

    // Checks both argument types, then always fails with a NullPointerException.
    @Override
    public final void a(Object o, Object o1) throws IOException {
        z0_2 logEvent = (z0_2) o;
        d8.f_2 context = (d8.f_2) o1;
        throw null;
    }

    public Z0_2(int i) {}
}
