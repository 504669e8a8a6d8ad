/*
 * Implements Converter by handing both directions to one shared ZenvotroCryptoUtils instance,
 * which holds no state.
 */
package com.zenvotro.crypto.util;

import com.zenvotro.crypto.stdlib.ZenvotroCryptoUtils;

@Deprecated(forRemoval = true)
class ConverterImpl implements Converter {

	private static final ZenvotroCryptoUtils utils = new ZenvotroCryptoUtils();
	
	
	public ConverterImpl() {
	}
	
	@Override
	public String convert(byte[] data) {
		return utils.convertToBase64(data);
	}

	@Override
	public byte[] convert(String hexData) {
		// Decodes the argument as Base64, the reverse of convert(byte[]).
		return utils.fromBase64toByteArray(hexData);
	}
	

}
