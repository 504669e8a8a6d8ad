/*
 * Pairs message classes with shared instances held in the static field a of matching classes,
 * through 108 calls to config.b inside one method a. Y1_2 and Z0_2 are two of those matching
 * classes, and each one's method a casts its first argument to the class paired with it here. The
 * method reads nothing back from config and keeps no state of its own, so its only effect is the
 * sequence of config.b calls.
 */
package U5;

public final class Y2_2 implements f8.a_2 {
    /**
     * Built with the int constructor and typed as f8.a_2, so holders see only the interface method
     * a.
     */
    public static final f8.a_2 a = new Y2_2(0);

    public Y2_2() {}

    // Registers the encoder for each message type.
    @Override
    public final void a(f8.b_2 config) {
        config.b(T3_2.class, Z1_2.a);
        config.b(K4_2.class, Q2_2.a);
        config.b(U3_2.class, a2_2.a);
        config.b(X3_2.class, c2_2.a);
        config.b(V3_2.class, b2_2.a);
        config.b(W3_2.class, d2_2.a);
        config.b(t3_2.class, I1_2.a);
        config.b(s3_2.class, G1_2.a);
        config.b(H3_2.class, S1_2.a);
        config.b(G4_2.class, K2_2.a);
        config.b(r3_2.class, F1_2.a);
        config.b(q3_2.class, E1_2.a);
        config.b(d4_2.class, m2_2.a);
        config.b(d5_2.class, O1_2.a);
        config.b(D3_2.class, Q1_2.a);
        config.b(z3_2.class, N1_2.a);
        config.b(e4_2.class, n2_2.a);
        config.b(D4_2.class, G2_2.a);
        config.b(E4_2.class, H2_2.a);
        config.b(b4_2.class, k2_2.a);
        config.b(c5_2.class, o1_2.a);
        config.b(c4_2.class, l2_2.a);
        config.b(f4_2.class, o2_2.a);
        config.b(i4_2.class, r2_2.a);
        config.b(h4_2.class, q2_2.a);
        config.b(g4_2.class, p2_2.a);
        config.b(o4_2.class, w2_2.a);
        config.b(p4_2.class, x2_2.a);
        config.b(r4_2.class, z2_2.a);
        config.b(q4_2.class, y2_2.a);
        config.b(a4_2.class, j2_2.a);
        config.b(s4_2.class, A2_2.a);
        config.b(t4_2.class, B2_2.a);
        config.b(w4_2.class, C2_2.a);
        config.b(A4_2.class, D2_2.a);
        config.b(C4_2.class, E2_2.a);
        config.b(B4_2.class, F2_2.a);
        config.b(n4_2.class, s2_2.a);
        config.b(M3_2.class, X1_2.a);
        config.b(k4_2.class, u2_2.a);
        config.b(j4_2.class, t2_2.a);
        config.b(l4_2.class, v2_2.a);
        config.b(F4_2.class, I2_2.a);
        config.b(P4_2.class, U2_2.a);
        config.b(e3_2.class, t1_2.a);
        config.b(c3_2.class, r1_2.a);
        config.b(b3_2.class, q1_2.a);
        config.b(d3_2.class, s1_2.a);
        config.b(g3_2.class, v1_2.a);
        config.b(f3_2.class, u1_2.a);
        config.b(h3_2.class, w1_2.a);
        config.b(i3_2.class, x1_2.a);
        config.b(j3_2.class, y1_2.a);
        config.b(l3_2.class, z1_2.a);
        config.b(m3_2.class, A1_2.a);
        config.b(N0_2.class, k1_2.a);
        config.b(P0_2.class, m1_2.a);
        config.b(O0_2.class, l1_2.a);
        config.b(J3_2.class, V1_2.a);
        config.b(u3_2.class, J1_2.a);
        config.b(r0_2.class, R0_2.a);
        config.b(q0_2.class, S0_2.a);
        config.b(x3_2.class, L1_2.a);
        config.b(t0_2.class, T0_2.a);
        config.b(s0_2.class, U0_2.a);
        config.b(x0_2.class, X0_2.a);
        config.b(w0_2.class, Y0_2.a);
        config.b(v0_2.class, V0_2.a);
        config.b(u0_2.class, W0_2.a);
        // z0_2 goes to Z0_2.a, whose method a casts its first argument to z0_2; pairing a class
        // with an instance that casts to a different type would raise ClassCastException when that
        // instance runs.
        config.b(z0_2.class, Z0_2.a);
        config.b(y0_2.class, a1_2.a);
        config.b(B0_2.class, b1_2.a);
        config.b(A0_2.class, c1_2.a);
        config.b(M0_2.class, i1_2.a);
        config.b(L0_2.class, j1_2.a);
        config.b(D0_2.class, d1_2.a);
        config.b(C0_2.class, e1_2.a);
        config.b(K0_2.class, f1_2.a);
        config.b(I0_2.class, h1_2.a);
        config.b(X4_2.class, N2_2.a);
        config.b(Q4_2.class, K1_2.a);
        config.b(U4_2.class, h2_2.a);
        config.b(T4_2.class, g2_2.a);
        config.b(R4_2.class, P1_2.a);
        config.b(W4_2.class, M2_2.a);
        config.b(V4_2.class, L2_2.a);
        config.b(Y4_2.class, O2_2.a);
        config.b(S4_2.class, T1_2.a);
        config.b(b5_2.class, W2_2.a);
        config.b(a5_2.class, X2_2.a);
        config.b(Z4_2.class, V2_2.a);
        config.b(H4_2.class, P2_2.a);
        config.b(I3_2.class, U1_2.a);
        // N3_2 goes to Y1_2.a, matching the N3_2 cast at the start of Y1_2's method a.
        config.b(N3_2.class, Y1_2.a);
        config.b(a3_2.class, p1_2.a);
        config.b(E3_2.class, R1_2.a);
        config.b(K3_2.class, W1_2.a);
        config.b(y3_2.class, M1_2.a);
        config.b(Z3_2.class, f2_2.a);
        config.b(Y3_2.class, e2_2.a);
        config.b(p0_2.class, Q0_2.a);
        config.b(L4_2.class, R2_2.a);
        config.b(O4_2.class, T2_2.a);
        config.b(M4_2.class, S2_2.a);
        config.b(Z2_2.class, n1_2.a);
        config.b(p3_2.class, D1_2.a);
        config.b(o3_2.class, C1_2.a);
        config.b(n3_2.class, B1_2.a);
    }

    /**
     * Called with 0 by the initializer of field a; the argument is ignored.
     */
    public Y2_2(int i) {}
}
