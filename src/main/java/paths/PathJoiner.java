/*
 * Plain concatenation: join("api", "/org") gives "api/org", and a null part is appended as the
 * text null.
 */
package paths;

/**
 * Joins two parts as they are, with nothing added between them: callers pass a base URL and a path
 * that starts with "/" (join(baseUrl, "/org/user")), or a text and its salt.
 */
public final class PathJoiner {

    private PathJoiner() {
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
