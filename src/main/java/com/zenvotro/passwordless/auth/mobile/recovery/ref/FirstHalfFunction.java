/*
 * Adapts Splitter.first to a Function so RefRecoveryGenerator.split can take the first half of
 * each encrypted field.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.ref;

import java.util.function.Function;

@SuppressWarnings("NullableProblems")
public final class FirstHalfFunction implements Function<byte[], byte[]> {
    @Override
    public final byte[] apply(byte[] bytes) {
        return Splitter.first(bytes);
    }
}
