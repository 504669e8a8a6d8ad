/*
 * Checked exception for file read or write failures; it carries only a message, with no cause
 * attached.
 */
package com.zenvotro.crypto.stdlib;

/**
 * Exception for file read/write errors. <br>
 * FileRWException is extended from Exception, which is in-turn extended form
 * Throwable.
 */
public class FileRWException extends Exception {

    private static final long serialVersionUID = 1L;

    public FileRWException(String message) {
        super(message);
    }

}
