/*
 * A checked exception that carries a cause and an int code, so callers must catch or declare it.
 */
package errors;

/**
 * A statement or connection failure of the SQL layer, with the cause and an error code.
 */
public class QueryException extends Exception {
    private final int code;

    public QueryException(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
