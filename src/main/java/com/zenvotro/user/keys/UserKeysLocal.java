/*
 * Holds a user's keys in usable form: symmetric keys as byte arrays, the FHE key as a Key object,
 * the RSA pair as two RSAKeyOStor string records, plus drop-in and root IDs. It has only the
 * default constructor, so every field stays null until its setter runs.
 */
package com.zenvotro.user.keys;

import com.zenvotro.securestringclient.symmetric.Key;

public class UserKeysLocal
{
	private byte[] activityKey;
	private byte[] cloudStorageKey;
	private byte[] contactManagementKey;
	private byte[] credentialKey;
	/**
	 * There is only one drop-in ID spelling here, dropInId, unlike UserKeysInternal.
	 */
	private String dropInId;
	private Key fheKey;
	private String localRootId;
	private byte[] metadataKey;
	/**
	 * Both halves of the pair use the same type, so the type does not limit which key fields are
	 * filled.
	 */
	private RSAKeyOStor privateKey;
	private RSAKeyOStor publicKey;
	private String rootId;

	public byte[] getActivityKey()
	{
		return activityKey;
	}

	public byte[] getCloudStorageKey()
	{
		return cloudStorageKey;
	}

	public byte[] getContactManagementKey()
	{
		return contactManagementKey;
	}

	public byte[] getCredentialKey()
	{
		return credentialKey;
	}

	public String getDropInId()
	{
		return dropInId;
	}

	public Key getFheKey()
	{
		return fheKey;
	}

	public String getLocalRootId()
	{
		return localRootId;
	}

	public byte[] getMetadataKey()
	{
		return metadataKey;
	}

	public RSAKeyOStor getPrivateKey()
	{
		return privateKey;
	}

	public RSAKeyOStor getPublicKey()
	{
		return publicKey;
	}

	public String getRootId()
	{
		return rootId;
	}

	/**
	 * Stores the array reference itself, so later changes to the caller's array show through the
	 * getter.
	 */
	public void setActivityKey(byte[] activityKey)
	{
		this.activityKey = activityKey;
	}

	public void setCloudStorageKey(byte[] cloudStorageKey)
	{
		this.cloudStorageKey = cloudStorageKey;
	}

	public void setContactManagementKey(byte[] contactManagementKey)
	{
		this.contactManagementKey = contactManagementKey;
	}

	public void setCredentialKey(byte[] credentialKey)
	{
		this.credentialKey = credentialKey;
	}

	public void setDropInId(String dropInId)
	{
		this.dropInId = dropInId;
	}

	public void setFheKey(Key fheKey)
	{
		this.fheKey = fheKey;
	}

	public void setLocalRootId(String localRootId)
	{
		this.localRootId = localRootId;
	}

	public void setMetadataKey(byte[] metadataKey)
	{
		this.metadataKey = metadataKey;
	}

	public void setPrivateKey(RSAKeyOStor privateKey)
	{
		this.privateKey = privateKey;
	}

	public void setPublicKey(RSAKeyOStor publicKey)
	{
		this.publicKey = publicKey;
	}

	public void setRootId(String rootId)
	{
		this.rootId = rootId;
	}
}
