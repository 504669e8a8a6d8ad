/*
 * Builds a UserKeys bundle from three generators: a symmetric credential key, an RSA key and an
 * FHE key from KeyGenerator.
 */
package com.zenvotro.user.keys;

import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.crypto.stdlib.RSAKeyGenerator;
import com.zenvotro.crypto.stdlib.SymKeyGenerator;
import com.zenvotro.securestringclient.symmetric.Key;
import com.zenvotro.securestringclient.symmetric.KeyGenerator;

public class KeyFactory
{
	private final KeyGenerator keyGenerator;
	private final SymKeyGenerator keyGen;
	private final RSAKeyGenerator rsaKeyGenerator;

	public KeyFactory()
	{
		this.keyGenerator = new KeyGenerator();
		this.keyGen = new SymKeyGenerator();
		this.rsaKeyGenerator = new RSAKeyGenerator();
	}

	private RSAKey createAsymmetricKeys()
	{
		return rsaKeyGenerator.generateKey(4096);
	}

	private Key createFHEKey()
	{
		try
		{
			return keyGenerator.generateKeys();
		}
		catch (Throwable e)
		{
			// sneakyThrow never returns. The throw here only satisfies the compiler, and the
			// caught throwable propagates unchanged without a checked declaration.
			throw sneakyThrow(e);
		}
	}

	private byte[] createUserKey()
	{
		// 256 bits (getKey takes bits), which is 32 bytes.
		return keyGen.getKey(256);
	}

	private RSAKey extract(RSAKey rsaKey)
	{
		RSAKey key = new RSAKey();
		key.E = rsaKey.E;
		key.Modulus = rsaKey.Modulus;
		return key;
	}

	public UserKeys create()
	{
		// Arguments are evaluated left to right, so the credential key is made first and the FHE
		// key last. A failure in any of them leaves no UserKeys.
		return new UserKeys(createUserKey(), createAsymmetricKeys(), createFHEKey());
	}

	// Rethrows the original throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
