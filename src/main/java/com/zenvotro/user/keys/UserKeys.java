/*
 * Holds, in final fields, a credential key, an RSA key and an FHE key as produced by KeyFactory.
 */
package com.zenvotro.user.keys;

import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.securestringclient.symmetric.Key;

public class UserKeys
{
	private final byte[] credentialKey;
	private final RSAKey rsaKey;
	private final Key fheKey;

	public UserKeys(byte[] credentialKey, RSAKey rsaKey, Key fheKey)
	{
		this.credentialKey = credentialKey;
		this.rsaKey = rsaKey;
		this.fheKey = fheKey;
	}

	public byte[] getCredentialKey()
	{
		// Returns the array itself, so changes a caller makes to it show here.
		return credentialKey;
	}

	public Key getFheKey()
	{
		return fheKey;
	}

	public RSAKey getRsaKey()
	{
		return rsaKey;
	}
}
