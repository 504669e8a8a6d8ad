/*
 * Checked exception carrying only a message, thrown for rejected input and for wrapped file
 * errors.
 */
package com.zenvotro.crypto.stdlib;

public class ZenvotroCryptoException extends Exception {

	private static final long serialVersionUID = 1L;

	public ZenvotroCryptoException(String message) {
		super(message);

	}

}
