/*
 * Carries an error code and message; with no setters, only the constructor or a field-writing JSON
 * mapper fills them.
 */
package com.zenvotro.restclient.common;

/**
 * Base of the server's JSON answers: {"errorCode": int, "errorMessage": str}, where errorCode 0
 * means success.
 */
public class Result {
    private String errorMessage;
    private int errorCode;

    /**
     * If left unfilled, this reports code 0, meaning success, with a null message.
     */
    public Result() {
    }

    public Result(String errorMessage, int errorCode) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
