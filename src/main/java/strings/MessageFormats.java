/*
 * Both helpers are plain concatenation: format("a", "b") gives "ab", concat("Code : ", 500) gives
 * "Code : 500", and a null becomes the text null.
 */
package strings;

/**
 * Text helpers for building messages and URLs.
 */
public final class MessageFormats {

    private MessageFormats() {
    }

    /**
     * The prefix followed directly by the value, e.g. ("jdbc:sqlite:", "/data/app.db").
     */
    public static String format(String prefix, String value) {
        return prefix + value;
    }

    /**
     * The message followed directly by the value, e.g. ("Request Failed, Code : ", 500).
     */
    public static String concat(String message, Object value) {
        return message + value;
    }
}
