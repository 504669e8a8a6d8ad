/*
 * Unchecked exception carrying no message or cause.
 */
package com.zenvotro.passwordless.auth.user;

public class NoInternetException extends RuntimeException {}
