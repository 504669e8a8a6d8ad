/*
 * Argument checks for strings: checkNullEmpty throws IllegalArgumentException with the caller's
 * message when the input is null or empty, while whitespace-only strings pass.
 */
package com.zenvotro.util.preconditions;

public class Strings {
    private Strings(){}

    public static void checkNullEmpty(String input, String message){
        if(isNullOrEmpty(input)){
            throw new IllegalArgumentException(message);
        }
    }

    public static boolean isNullOrEmpty(String input){
        return input == null || input.isEmpty();
    }
}
