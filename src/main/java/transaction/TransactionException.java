/*
 * Keeps a numeric code beside the message, with or without a cause; getCode returns it as it was
 * given to the constructor.
 */
package transaction;

/**
 * A transaction that is not started, or whose commit, close or start failed.
 */
public class TransactionException extends Exception {
    /**
     * Final, so the code set at construction never changes.
     */
    private final int code;

    public TransactionException(String message, int code) {
        super(message);
        this.code = code;
    }

    public TransactionException(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
