/*
 * Bundles keys in stored form: the credential key as Bytes, and the RSA and FHE keys as strings.
 */
package com.zenvotro.user.keys;

import com.zenvotro.util.json.bytecodec.Bytes;

public class StorableKeys
{
	private Bytes credentialsKey;
	private String rsaKey;
	private String fheKey;

	public StorableKeys(Bytes credentialsKey, String rsaKey, String fheKey)
	{
		this.credentialsKey = credentialsKey;
		this.rsaKey = rsaKey;
		this.fheKey = fheKey;
	}

	/**
	 * Leaves all three fields null until the setters fill them.
	 */
	public StorableKeys()
	{
	}

	public Bytes getCredentialsKey()
	{
		return credentialsKey;
	}

	public String getFheKey()
	{
		return fheKey;
	}

	public String getRsaKey()
	{
		return rsaKey;
	}

	public void setCredentialsKey(Bytes credentialsKey)
	{
		this.credentialsKey = credentialsKey;
	}

	public void setFheKey(String fheKey)
	{
		this.fheKey = fheKey;
	}

	public void setRsaKey(String rsaKey)
	{
		this.rsaKey = rsaKey;
	}
}
