package com.zenvotro.util.codec;

public interface Codec<I, O> {

    I decode(O input);

    O encode(I input);
}
