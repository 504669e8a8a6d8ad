/*
 * Declares the encrypt and decrypt operations of a symmetric cipher over raw bytes, strings,
 * Base64 text and files. Every variant comes down to encryptFromBytes or decryptToBytes, which
 * take and return raw bytes. The other methods add input checks, text encoding or file I/O around
 * those two. The file-based decrypt methods pass FileRWException on to callers, while the
 * file-based encrypt methods declare only ZenvotroCryptoException.
 */
package com.zenvotro.crypto.stdlib;

public interface SymmetricEncryption {

	/**
	 * Reads the whole file at filePath and returns its decrypted bytes.
	 */
	public byte[] decryptFromFileToByteArray(String filePath) throws ZenvotroCryptoException, FileRWException;

	/**
	 * Reads filePath, decrypts its contents and writes the plaintext to destinationPath.
	 */
	public void decryptFromFileToFile(String filePath, String destinationPath)
			throws ZenvotroCryptoException, FileRWException;

	/**
	 * 
	 * @param data to be decrypted
	 * @return return decrypted message in base 64
	 * @throws ZenvotroCryptoException
	 */
	public String decryptToBase64(byte[] data) throws ZenvotroCryptoException;

	/**
	 * 
	 * @param data to be decrypted for
	 * @return decrypted message in byte
	 * @throws ZenvotroCryptoException
	 */
	public byte[] decryptToBytes(byte[] data) throws ZenvotroCryptoException;

	/**
	 * 
	 * @param data     to be decrypted
	 * @param filePath to write decrypted message
	 * @throws ZenvotroCryptoException
	 */
	public void decryptToFile(byte[] data, String filePath) throws ZenvotroCryptoException, FileRWException;

	/**
	 * 
	 * @param data to be decrypted
	 * @return return decrypted message as a UTF-8 string
	 * @throws ZenvotroCryptoException
	 */
	public String decryptToUTF8String(byte[] data) throws ZenvotroCryptoException;

	/**
	 * 
	 * @param data to be encrypted
	 * @return return encrypted message in byte
	 * @throws ZenvotroCryptoException
	 */
	public byte[] encryptFromBytes(byte[] data) throws ZenvotroCryptoException;

	/**
	 * 
	 * @param filePath from where to encrypt
	 * @return return encrypted message in byte
	 * @throws ZenvotroCryptoException
	 */
	public byte[] encryptFromFilePath(String filePath) throws ZenvotroCryptoException;

	/**
	 * Reads inputPath, encrypts its bytes and writes the ciphertext to outputPath, reporting read
	 * and write failures as ZenvotroCryptoException.
	 */
	public void encryptFromFileToFile(String inputPath, String outputPath) throws ZenvotroCryptoException;

	/**
	 * 
	 * @param message to be encrypted
	 * @return return encrypted message in byte
	 * @throws ZenvotroCryptoException
	 */
	public byte[] encryptFromString(String message) throws ZenvotroCryptoException;

	/**
	 * 
	 * @param message to be encrypted
	 * @return return encrypted message in base 64
	 * @throws ZenvotroCryptoException
	 */
	public String encryptFromStringToBase64(String message) throws ZenvotroCryptoException;

	/**
	 * 
	 * @param message to be encrypted
	 * @return return encrypted message in UTF-8
	 * @throws ZenvotroCryptoException
	 */
	public String encryptFromStringToUTF8(String message) throws ZenvotroCryptoException;

}
