/*
 * Base metadata for a file: identity, name, size, type, thumbnail and the keys for its encrypted
 * block. Fields are public, and each getter or setter only reads or writes its field.
 */
package com.zenvotro.file.encryptor.pojos;

public class FileMetadata {

  /**
   * Holds the generated file id, which also names the encrypted block file in the destination
   * folder.
   */
  public String Id;
  public String Name;
  public String Extension;
  /**
   * Byte count from the filesystem attributes at extraction.
   */
  public long FileSize;
  public String OwnerId;
  /**
   * Base64 JPEG thumbnail, null unless the MIME type contains image or video.
   */
  public String ThumbNailBytes;
  public String MimeType;
  /**
   * RecyclebinRestoreParentId, FilePath, AbsolutePath, SharedExpiryDate and Version are left null
   * or zero by the encryption path.
   */
  public String RecyclebinRestoreParentId;
  /**
   * Block key and IV as plain Base64; they are covered only by the encryption of the whole
   * serialized record under the metadata key.
   */
  public FileBlockEncryptionKeys FileKeys;
  public String FilePath;
  public String AbsolutePath;
  public double SharedExpiryDate;
  public String Version;

  public FileMetadata() {
  }

  public String getAbsolutePath() {
    return AbsolutePath;
  }

  public String getExtension() {
    return Extension;
  }

  public FileBlockEncryptionKeys getFileKeys() {
    return FileKeys;
  }

  public String getFilePath() {
    return FilePath;
  }

  public long getFileSize() {
    return FileSize;
  }

  public String getId() {
    return Id;
  }

  public String getMimeType() {
    return MimeType;
  }

  public String getName() {
    return Name;
  }

  public String getOwnerId() {
    return OwnerId;
  }

  public String getRecyclebinRestoreParentId() {
    return RecyclebinRestoreParentId;
  }

  public double getSharedExpiryDate() {
    return SharedExpiryDate;
  }

  public String getThumbNailBytes() {
    return ThumbNailBytes;
  }

  public String getVersion() {
    return Version;
  }

  public void setAbsolutePath(String absolutePath) {
    AbsolutePath = absolutePath;
  }

  public void setExtension(String extension) {
    Extension = extension;
  }

  public void setFileKeys(FileBlockEncryptionKeys fileKeys) {
    FileKeys = fileKeys;
  }

  public void setFilePath(String filePath) {
    FilePath = filePath;
  }

  public void setFileSize(long fileSize) {
    FileSize = fileSize;
  }

  public void setId(String id) {
    Id = id;
  }

  public void setMimeType(String mimeType) {
    MimeType = mimeType;
  }

  public void setName(String name) {
    Name = name;
  }

  public void setOwnerId(String ownerId) {
    OwnerId = ownerId;
  }

  public void setRecyclebinRestoreParentId(String recyclebinRestoreParentId) {
    RecyclebinRestoreParentId = recyclebinRestoreParentId;
  }

  public void setSharedExpiryDate(double sharedExpiryDate) {
    SharedExpiryDate = sharedExpiryDate;
  }

  public void setThumbNailBytes(String thumbNailBytes) {
    ThumbNailBytes = thumbNailBytes;
  }

  public void setVersion(String version) {
    Version = version;
  }
}
