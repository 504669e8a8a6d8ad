/*
 * Helper methods for random identifiers, key material, six-digit numeric codes, and Hex and Base64
 * conversion. Random bytes from SecuredRandomBC are hashed with DigestSHA512 and returned either
 * as hex text or as raw bytes. get160bitIdentifier feeds that hex text into DigestSHA1. The class
 * holds no fields, so a single instance can be shared, as ConverterImpl does.
 */
package com.zenvotro.crypto.stdlib;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashSet;
import java.util.Random;

import org.bouncycastle.util.encoders.Hex;

public class ZenvotroCryptoUtils {
	/**
	 * 
	 * @param length
	 * @return return randomString in hex string
	 * @throws ZenvotroCryptoException
	 */
	public String generateRandomString(int length) throws ZenvotroCryptoException {

		SecuredRandomBC secRan = new SecuredRandomBC();

		// length controls only how many random bytes go into the digest, not the length of the
		// returned string.
		byte[] randomInputMaterial = secRan.getRandomBytes(length);

		DigestSHA512 sha512 = new DigestSHA512();

		byte[] hashedMaterial = sha512.computeDigest(randomInputMaterial);

		String identifier = byteToHexString(hashedMaterial);

		return identifier;

	}

	private static byte[] generateRandomString() throws ZenvotroCryptoException {
		SecuredRandomBC secRan = new SecuredRandomBC();

		byte[] randomInputMaterial = secRan.getRandomBytes(1024);// creating 1 kb size byte

		DigestSHA512 sha512 = new DigestSHA512();

		byte[] hashedMaterial = sha512.computeDigest(randomInputMaterial);

		return hashedMaterial;
	}

	/**
	 * Returns raw digest bytes, not hex text, made from 1024 random bytes by the private
	 * generateRandomString.
	 */
	public static byte[] getUserDirRootKey() throws ZenvotroCryptoException {

		byte[] key = generateRandomString();
		return key;
	}

	/**
	 * Converting the byte to hex string. 
	 * @param bytes
	 * @return
	 */
	public String byteToHexString(byte[] bytes) {

		return Hex.toHexString(bytes);
	}

	public String convertToBase64(byte[] input) {

		return Base64.getEncoder().encodeToString(input);
	}

	
	public byte[] fromBase64toByteArray(String base64input) {

		// The basic decoder rejects line breaks and other characters outside the Base64 alphabet
		// with IllegalArgumentException.
		return Base64.getDecoder().decode(base64input);
	}

	public String generate6digitnumber() {
		Random r = new SecureRandom();
		HashSet<Integer> hashSet = new HashSet<>();

		// picks a single number in the range 100000..999999
		while (hashSet.size() < 1) {

			// nextInt(900000) yields 0 to 899999, so a draw of 42 gives 100042. The set starts
			// empty, so this line runs exactly once.
			int randomNumber = (100000 + r.nextInt(900000));
			hashSet.add(Integer.valueOf(randomNumber));
		}

		// This starting value is always replaced, because the set holds exactly one number when
		// the loop ends.
		String s = String.valueOf(6);
		for (Integer i : hashSet)
			s = Integer.toString(i);
		return s;

	}

	/**
	 * Hashes a random hex string with SHA-1.
	 * @return return the SHA-1 digest as a hex string, usable as an identifier
	 * @throws ZenvotroCryptoException
	 */
	
	public String get160bitIdentifier() throws ZenvotroCryptoException {
		// The digest receives the random hex string itself, not raw bytes.
		String identifier = generateRandomString(20);
		DigestSHA1 sha1 = new DigestSHA1();

		identifier = byteToHexString(sha1.computeDigest(identifier));
		return identifier;
	}
	

	public byte[] hexToByteArray(String hexString) {

		return Hex.decode(hexString);
	}


}
