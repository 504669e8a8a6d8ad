/*
 * Null-safe emptiness check, used by the encrypt methods before they read their input.
 */
package com.zenvotro.crypto.stdlib.utils;

public class Strings {

	public static boolean isNullOrEmpty(String input) {

		return (input == null || input.isEmpty());

	}

}
