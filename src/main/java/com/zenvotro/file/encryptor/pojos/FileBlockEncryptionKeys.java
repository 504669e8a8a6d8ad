/*
 * Carries a file block's key and IV as Base64 text; the metadata record stores it in FileKeys.
 */
package com.zenvotro.file.encryptor.pojos;

public class FileBlockEncryptionKeys {

  public String Key;
  public String IV;

  public FileBlockEncryptionKeys(String key, String IV) {
    this.Key = key;
    this.IV = IV;
  }

  public String getIV() {
    return IV;
  }

  public String getKey() {
    return Key;
  }

  public void setIV(String IV) {
    this.IV = IV;
  }

  public void setKey(String key) {
    Key = key;
  }
}
