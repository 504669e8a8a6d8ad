/*
 * Holds a shared instance, which Y2_2 pairs with N3_2, and one static d8.d_2 made by j0_2.a from
 * the name "api" and a c0_2 whose field a is 1; its method a never returns normally.
 */
package U5;

import java.io.IOException;

public final class Y1_2 implements d8.e_2 {
    public static final Y1_2 a = new Y1_2(0);
    public static final d8.d_2 b;

    static {
        d8.d_2.b_2 builder = new d8.d_2.b_2("api");
        c0_2 property = new c0_2();
        property.a = 1;
        b = j0_2.a(property, builder);
    }

    public Y1_2() {}

    // Checks both argument types, then always fails with a NullPointerException.
    @Override
    public final void a(Object o, Object o1) throws IOException {
        N3_2 message = (N3_2) o;
        d8.f_2 context = (d8.f_2) o1;
        throw null;
    }

    public Y1_2(int i) {}
}
