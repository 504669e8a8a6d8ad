/*
 * Plain string holder for a user's key record, filled through setters. Nothing is set at
 * construction, so every field starts null. Several fields pair by name with an IV field, but the
 * class keeps no link between them, so each setter changes only its own field.
 */
package com.zenvotro.user.keys;

public class UserKeysInternal
{
	/**
	 * activityKey pairs by name with activityKeyIV, and cloudStorageKey with cloudStorageIV. Each
	 * is its own string.
	 */
	private String activityKey;
	private String activityKeyIV;
	private String cloudStorageIV;
	private String cloudStorageKey;
	private String contactManagementIV;
	private String contactManagementKey;
	private String credentialKey;
	private String credentialKeyIV;
	/**
	 * dropInID and dropInId are separate fields with separate accessors. Setting one leaves the
	 * other untouched, so a reader must use the spelling the record was filled under.
	 */
	private String dropInID;
	private String dropInId;
	/**
	 * encryptedSalt and encryptedUserSalt are independent. Only the user salt has an IV partner by
	 * name, userSaltIV.
	 */
	private String encryptedSalt;
	private String encryptedUserSalt;
	/**
	 * The FHE key and the local root ID pair with fheKeyIv and localRootIv, which are spelled with
	 * a lowercase v, unlike the other IV fields.
	 */
	private String fheKeyEncrypted;
	private String fheKeyIv;
	private String localRootIdEncrypted;
	private String localRootIv;
	private String metadataIV;
	private String metadataKey;
	private String rootIV;
	private String rootIdEncrypted;
	private String rsaPrivateKeyEncrypted;
	private String rsaPrivateKeyIV;
	/**
	 * rsaPublicKey has no IV partner, unlike rsaPrivateKeyEncrypted, which pairs with
	 * rsaPrivateKeyIV.
	 */
	private String rsaPublicKey;
	private String userSaltIV;

	public String getActivityKey()
	{
		return activityKey;
	}

	public String getActivityKeyIV()
	{
		return activityKeyIV;
	}

	public String getCloudStorageIV()
	{
		return cloudStorageIV;
	}

	public String getCloudStorageKey()
	{
		return cloudStorageKey;
	}

	public String getContactManagementIV()
	{
		return contactManagementIV;
	}

	public String getContactManagementKey()
	{
		return contactManagementKey;
	}

	public String getCredentialKey()
	{
		return credentialKey;
	}

	public String getCredentialKeyIV()
	{
		return credentialKeyIV;
	}

	/**
	 * Reads only the uppercase-ID field; getDropInId below reads the other one.
	 */
	public String getDropInID()
	{
		return dropInID;
	}

	/**
	 * Reads the lowercase-Id field, which is independent of getDropInID.
	 */
	public String getDropInId()
	{
		return dropInId;
	}

	public String getEncryptedSalt()
	{
		return encryptedSalt;
	}

	public String getEncryptedUserSalt()
	{
		return encryptedUserSalt;
	}

	public String getFheKeyEncrypted()
	{
		return fheKeyEncrypted;
	}

	public String getFheKeyIv()
	{
		return fheKeyIv;
	}

	public String getLocalRootIdEncrypted()
	{
		return localRootIdEncrypted;
	}

	public String getLocalRootIv()
	{
		return localRootIv;
	}

	public String getMetadataIV()
	{
		return metadataIV;
	}

	public String getMetadataKey()
	{
		return metadataKey;
	}

	public String getRootIV()
	{
		return rootIV;
	}

	public String getRootIdEncrypted()
	{
		return rootIdEncrypted;
	}

	public String getRsaPrivateKeyEncrypted()
	{
		return rsaPrivateKeyEncrypted;
	}

	public String getRsaPrivateKeyIV()
	{
		return rsaPrivateKeyIV;
	}

	public String getRsaPublicKey()
	{
		return rsaPublicKey;
	}

	public String getUserSaltIV()
	{
		return userSaltIV;
	}

	public void setActivityKey(String activityKey)
	{
		this.activityKey = activityKey;
	}

	public void setActivityKeyIV(String activityKeyIV)
	{
		this.activityKeyIV = activityKeyIV;
	}

	public void setCloudStorageIV(String cloudStorageIV)
	{
		this.cloudStorageIV = cloudStorageIV;
	}

	public void setCloudStorageKey(String cloudStorageKey)
	{
		this.cloudStorageKey = cloudStorageKey;
	}

	public void setContactManagementIV(String contactManagementIV)
	{
		this.contactManagementIV = contactManagementIV;
	}

	public void setContactManagementKey(String contactManagementKey)
	{
		this.contactManagementKey = contactManagementKey;
	}

	/**
	 * Setting credentialKey does not touch credentialKeyIV; each is written separately.
	 */
	public void setCredentialKey(String credentialKey)
	{
		this.credentialKey = credentialKey;
	}

	public void setCredentialKeyIV(String credentialKeyIV)
	{
		this.credentialKeyIV = credentialKeyIV;
	}

	/**
	 * Writes only dropInID, so a record read through getDropInId will not see it.
	 */
	public void setDropInID(String dropInID)
	{
		this.dropInID = dropInID;
	}

	/**
	 * Writes only dropInId; getDropInID keeps its own value.
	 */
	public void setDropInId(String dropInId)
	{
		this.dropInId = dropInId;
	}

	public void setEncryptedSalt(String encryptedSalt)
	{
		this.encryptedSalt = encryptedSalt;
	}

	public void setEncryptedUserSalt(String encryptedUserSalt)
	{
		this.encryptedUserSalt = encryptedUserSalt;
	}

	public void setFheKeyEncrypted(String fheKeyEncrypted)
	{
		this.fheKeyEncrypted = fheKeyEncrypted;
	}

	public void setFheKeyIv(String fheKeyIv)
	{
		this.fheKeyIv = fheKeyIv;
	}

	public void setLocalRootIdEncrypted(String localRootIdEncrypted)
	{
		this.localRootIdEncrypted = localRootIdEncrypted;
	}

	public void setLocalRootIv(String localRootIv)
	{
		this.localRootIv = localRootIv;
	}

	public void setMetadataIV(String metadataIV)
	{
		this.metadataIV = metadataIV;
	}

	public void setMetadataKey(String metadataKey)
	{
		this.metadataKey = metadataKey;
	}

	public void setRootIV(String rootIV)
	{
		this.rootIV = rootIV;
	}

	public void setRootIdEncrypted(String rootIdEncrypted)
	{
		this.rootIdEncrypted = rootIdEncrypted;
	}

	public void setRsaPrivateKeyEncrypted(String rsaPrivateKeyEncrypted)
	{
		this.rsaPrivateKeyEncrypted = rsaPrivateKeyEncrypted;
	}

	public void setRsaPrivateKeyIV(String rsaPrivateKeyIV)
	{
		this.rsaPrivateKeyIV = rsaPrivateKeyIV;
	}

	public void setRsaPublicKey(String rsaPublicKey)
	{
		this.rsaPublicKey = rsaPublicKey;
	}

	public void setUserSaltIV(String userSaltIV)
	{
		this.userSaltIV = userSaltIV;
	}
}
