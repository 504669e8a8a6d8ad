/*
 * Wraps one cipher object, chosen from a SymmetricModes value at construction, behind the
 * SymmetricEncryption operations for bytes, strings, Base64 text and files. The constructor stores
 * key, iv and mode and then calls init, which builds cryptoBasic. Every encrypt and decrypt path
 * ends in encryptFromBytes or decryptToBytes, which forward to that object. Files are read through
 * readFileBytes and written through writeToFile. The decrypt methods that return strings also keep
 * their result in decryptedData.
 */
package com.zenvotro.crypto.stdlib;

import com.zenvotro.crypto.stdlib.utils.FileReader;
import com.zenvotro.crypto.stdlib.utils.FileWriter;
import com.zenvotro.crypto.stdlib.utils.Strings;

import java.nio.charset.StandardCharsets;

public class SymmetricCryptoSystem implements SymmetricEncryption {

	/**
	 * Assigned only in init; all encryption and decryption goes through this object.
	 */
	SymmetricCryptoBasic cryptoBasic;

	/**
	 * Holds the last string returned by decryptToBase64 or decryptToUTF8String and is overwritten
	 * on each such call.
	 */
	String decryptedData;
	byte[] key;
	byte[] iv;
	SymmetricModes chosenMode;

	public SymmetricCryptoSystem(byte[] key, byte[] iv, SymmetricModes chosenMode) {
		this.key = key;
		this.iv = iv;
		this.chosenMode = chosenMode;
		// init has to run after the three fields are set, because it passes key and iv to the
		// cipher constructors and selects by chosenMode.
		init();
	}

	@Override
	public byte[] decryptFromFileToByteArray(String filePath) throws ZenvotroCryptoException, FileRWException {
		if (filePath == null || filePath.length() == 0)
			throw new ZenvotroCryptoException("Input File Path cannot be null or empty.");
		// Read failures reach the caller here as FileRWException, unwrapped, while the encrypt
		// file methods rethrow them as ZenvotroCryptoException.
		byte[] bytes = readFileBytes(filePath);
		return decryptToBytes(bytes);
	}

	@Override
	public void decryptFromFileToFile(String filePath, String destinationPath)
			throws ZenvotroCryptoException, FileRWException {
		if (filePath == null || filePath.length() == 0)
			throw new ZenvotroCryptoException("Input File Path cannot be null or empty.");

		byte[] bytes = readFileBytes(filePath);
		byte[] decryptedBytes = decryptToBytes(bytes);
		writeToFile(decryptedBytes, destinationPath);
	}

	@Override
	public String decryptToBase64(byte[] data) throws ZenvotroCryptoException {
		// An empty array is rejected here, although decryptToBytes itself forwards any input to
		// cryptoBasic unchecked.
		if (data == null || data.length == 0)
			throw new ZenvotroCryptoException("Input Bytes cannot be null");
		byte[] decryptedBytes = decryptToBytes(data);

		ZenvotroCryptoUtils utils = new ZenvotroCryptoUtils();
		return decryptedData = utils.convertToBase64(decryptedBytes);
	}

	@Override
	public byte[] decryptToBytes(byte[] data) throws ZenvotroCryptoException {
		return cryptoBasic.decryptToBytes(data);
	}

	@Override
	public void decryptToFile(byte[] data, String filePath) throws ZenvotroCryptoException, FileRWException {
		if (data == null || data.length == 0)
			throw new ZenvotroCryptoException("Input Bytes cannot be null");

		byte[] decryptedBytes = decryptToBytes(data);
		writeToFile(decryptedBytes, filePath);
	}

	@Override
	public String decryptToUTF8String(byte[] data) throws ZenvotroCryptoException {
		if (data == null || data.length == 0)
			throw new ZenvotroCryptoException("Input Bytes cannot be null");

		byte[] decryptedBytes = decryptToBytes(data);
		// trim removes leading and trailing characters up to U+0020, so whitespace at either end
		// of the plaintext is not returned.
		return decryptedData = new String(decryptedBytes, StandardCharsets.UTF_8).trim();
	}

	@Override
	public byte[] encryptFromBytes(byte[] data) throws ZenvotroCryptoException {
		return cryptoBasic.encryptFromBytes(data);
	}

	@Override
	public byte[] encryptFromFilePath(String filePath) throws ZenvotroCryptoException {

		if (filePath.length() == 0 || Strings.isNullOrEmpty(filePath))
			throw new ZenvotroCryptoException("Input File Path cannot be null or empty.");

		byte[] bytes;
		try {
			bytes = readFileBytes(filePath);
		} catch (FileRWException e) {
			// A read failure is rethrown as ZenvotroCryptoException, so callers of the encrypt
			// methods deal with a single exception type.
			throw new ZenvotroCryptoException("Error while reading a file");
		}

		// A file that exists but is empty is rejected before any encryption.
		if (bytes.length == 0)
			throw new ZenvotroCryptoException("Input Bytes cannot be null");

		return encryptFromBytes(bytes);
	}

	@Override
	public void encryptFromFileToFile(String inputPath, String outputPath) throws ZenvotroCryptoException {

		if (Strings.isNullOrEmpty(inputPath))
			throw new ZenvotroCryptoException("Input File Path cannot be null or empty.");

		if (Strings.isNullOrEmpty(outputPath))
			throw new ZenvotroCryptoException("Destination File Path cannot be null or empty");

		byte[] bytes;
		try {
			bytes = readFileBytes(inputPath);
		} catch (FileRWException e1) {
			throw new ZenvotroCryptoException("Error while reading a file");
		}

		if (bytes.length == 0)
			throw new ZenvotroCryptoException("File Content cannot be null");

		// Encryption finishes before the output file is opened, so a failed encryption never
		// creates or truncates the destination.
		byte[] encrypted = encryptFromBytes(bytes);

		try {
			writeToFile(encrypted, outputPath);
		} catch (FileRWException e) {
			throw new ZenvotroCryptoException("Error while writing a file");
		}
	}

	@Override
	public byte[] encryptFromString(String message) throws ZenvotroCryptoException {
		if (message.length() == 0 || Strings.isNullOrEmpty(message))
			throw new ZenvotroCryptoException("Input Message cannot be null or empty, valid input is required");
		// getBytes() encodes the message with the platform default charset.
		byte[] inputBytes = message.getBytes();
		return encryptFromBytes(inputBytes);
	}

	@Override
	public String encryptFromStringToBase64(String message) throws ZenvotroCryptoException {
		if (message.length() == 0 || Strings.isNullOrEmpty(message))
			throw new ZenvotroCryptoException("Input Message cannot be null or empty, valid input is required");

		byte[] inputBytes = message.getBytes();
		ZenvotroCryptoUtils utils = new ZenvotroCryptoUtils();
		return utils.convertToBase64(encryptFromBytes(inputBytes));
	}

	@Override
	public String encryptFromStringToUTF8(String message) throws ZenvotroCryptoException {

		if (message.length() == 0 || Strings.isNullOrEmpty(message))
			throw new ZenvotroCryptoException("Input Message cannot be null or empty, valid input is required");

		byte[] inputBytes = message.getBytes();

		// new string is created from encrypted bytes, one char a byte, so that getBytes with
		// ISO-8859-1 gives them back for decryption
		return new String(encryptFromBytes(inputBytes), StandardCharsets.ISO_8859_1);

	}

	public void init() {

		// The mode checks are independent, and each mode matches at most one branch.
		// BlowFish448CBC is built from the key alone and does not use iv.
		if (chosenMode == SymmetricModes.AES256CBC) {
			cryptoBasic = new AES256CBCCrypto(key, iv);
		}

		if (chosenMode == SymmetricModes.AES256GCM) {
			cryptoBasic = new AES256GCMCrypto(key, iv);
		}

		if (chosenMode == SymmetricModes.BlowFish448CBC) {
			cryptoBasic = new BlowFishCrypto(key);
		}

		if (chosenMode == SymmetricModes.DES3CBCPKCS7) {
			cryptoBasic = new DES3Crypto(key, iv);
		}

	}

	public byte[] readFileBytes(String filePath) throws FileRWException {
		// A new reader or writer is created on every call, and neither keeps state between calls.
		FileReader fileReader = new FileReader();
		return fileReader.readAll(filePath);
	}

	public void writeToFile(byte[] data, String filePath) throws FileRWException {
		FileWriter fileWriter = new FileWriter();
		fileWriter.writeToFile(filePath, data);
	}

}
