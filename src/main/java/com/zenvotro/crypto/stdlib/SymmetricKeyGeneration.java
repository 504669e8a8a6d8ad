/*
 * Declares how key and IV material is obtained: random keys of a default or caller-given size,
 * keys derived from a string or a byte array, and IVs. Only the two derivation methods declare
 * ZenvotroCryptoException.
 */
package com.zenvotro.crypto.stdlib;

public interface SymmetricKeyGeneration {
	/**
	 * 
	 * @return return a random key
	 */
	public byte[] getRandomKey();

	/**
	 * 
	 * @param keySize
	 * @return return a random key based on the length specified by the user
	 */
	public byte[] getKey(int keySize);

	/**
	 * 
	 * @param input
	 * @return return a key derived from the input string
	 * @throws ZenvotroCryptoException
	 */
	public byte[] getKeyFromMessage(String input) throws ZenvotroCryptoException;

	/**
	 * 
	 * @param input
	 * @return return a key derived from the input byte array
	 * @throws ZenvotroCryptoException
	 */
	public byte[] getKeyFromBytes(byte[] input) throws ZenvotroCryptoException;

	/**
	 * 
	 * @return return an IV
	 */
	public byte[] generateIV();

}
