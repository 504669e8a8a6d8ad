/*
 * Unchecked exception that codec implementations use to wrap decoding failures, such as HexCodec
 * given malformed hex.
 */
package com.zenvotro.util.codec;

public class CodecException extends RuntimeException{
    public CodecException(String message) {
        super(message);
    }

    public CodecException(String message, Throwable cause) {
        super(message, cause);
    }
}
