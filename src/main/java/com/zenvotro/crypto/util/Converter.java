/*
 * Deprecated factory interface; create returns ConverterImpl, which turns bytes into Base64 text
 * and back.
 */
package com.zenvotro.crypto.util;

@Deprecated(forRemoval = true)
public interface Converter {

	static Converter create() {
		return new ConverterImpl();
	}

	String convert(byte[] data);

	byte[] convert(String hexData);
}
