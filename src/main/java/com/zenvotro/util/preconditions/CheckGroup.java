/*
 * Static-only helper: nullOrEmpty is true for null or zero-length arrays, while an array holding
 * only nulls counts as non-empty.
 */
package com.zenvotro.util.preconditions;

public class CheckGroup {
    private CheckGroup(){}

    public static boolean nullOrEmpty(Object[] group){
        return group == null || group.length == 0;
    }
}
