/*
 * Holds the message strings passed to ZenvotroCryptoException and IllegalArgumentException across
 * the package; the private constructor keeps it a holder of constants only.
 */
package com.zenvotro.crypto.stdlib;

public class ErrorMessages {

    private ErrorMessages() {
        // prevents instantiation
    }

    public static final String READ_FILE_ERROR = "Error while reading a file";
    public static final String WRITE_FILE_ERROR = "Error while writing a file";
    public static final String FILE_INPUT_PATH_ERROR = "Input File Path cannot be null or empty.";
    public static final String FILE_OUTPUT_PATH_ERROR = "Destination File Path cannot be null or empty";
    public static final String INPUT_CONTENT_ERROR = "File Content cannot be null";
    /**
     * Thrown by the digest String overloads and by the RSA encrypt methods when the text is null
     * or empty.
     */
    public static final String INPUT_MESSAGE_ERROR = "Input Message cannot be null or empty, valid input is required";
    /**
     * The digest byte[] overloads throw this for both null and zero-length arrays.
     */
    public static final String INPUT_BYTES_ERROR = "Input Bytes cannot be null";
    /**
     * RSACryptoSystem throws this and PUBLIC_KEY_ERROR only when a key field is null.
     */
    public static final String PRIVATE_KEY_ERROR = "Private key cannot be null or empty";
    public static final String PUBLIC_KEY_ERROR = "PUBLIC key cannot be null or empty";
    public static final String UNSUPPORTED_ENCODING_EXCEPTION = null;
}
