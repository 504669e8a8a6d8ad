/*
 * Cipher choices that the init method of SymmetricCryptoSystem maps to cipher implementations.
 */
package com.zenvotro.crypto.stdlib;

public enum SymmetricModes {
	
	AES256CBC,
	AES256GCM,
	AES256OFB,
	DES3CBCPKCS7,
	BlowFish448CBC;
	
}
