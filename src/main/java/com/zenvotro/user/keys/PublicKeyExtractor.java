/*
 * Derives a public RSA key by copying only E and Modulus into a new RSAKey. The source key keeps
 * its other fields.
 */
package com.zenvotro.user.keys;

import com.zenvotro.crypto.stdlib.RSAKey;

public class PublicKeyExtractor
{
	private PublicKeyExtractor()
	{
	}

	public static RSAKey extract(RSAKey rsaKey)
	{
		RSAKey res = new RSAKey();
		res.E = rsaKey.E;
		res.Modulus = rsaKey.Modulus;
		return res;
	}
}
