/*
 * Full metadata record for one file, adding state flags, a parent link and timestamps to the base
 * fields; every field is public and its getters and setters only read or write it.
 */
package com.zenvotro.file.encryptor.pojos;

public class File extends FileMetadata {

  /**
   * Flags default to false; the encryption path sets only IsFavorite to false and IsDownloaded to
   * true.
   */
  public boolean IsDirectory;
  public boolean IsFavorite;
  public boolean IsDeleted;
  public boolean IsDownloaded;
  /**
   * Holds the filesystem creation time in whole epoch seconds, stored as a double.
   */
  public double CreatedOn;
  public boolean IsCloudDirectory;
  public String ParentId;
  /**
   * origIV and origKey, like ParentId, are left null by the encryption path.
   */
  public String origIV;
  public String origKey;
  /**
   * LastAccessed and LastModified are set to the extraction time, not the file's own times.
   */
  public double LastAccessed;
  public double LastModified;
  /**
   * SyncedOn and IsSynced stay at zero and false when the record comes from the extractor.
   */
  public double SyncedOn;
  public boolean IsSynced;

  public File() {
  }

  public double getCreatedOn() {
    return CreatedOn;
  }

  public boolean getIsCloudDirectory() {
    return IsCloudDirectory;
  }

  public boolean getIsDeleted() {
    return IsDeleted;
  }

  public boolean getIsDirectory() {
    return IsDirectory;
  }

  public boolean getIsDownloaded() {
    return IsDownloaded;
  }

  public boolean getIsFavorite() {
    return IsFavorite;
  }

  public boolean getIsSynced() {
    return IsSynced;
  }

  public double getLastAccessed() {
    return LastAccessed;
  }

  public double getLastModified() {
    return LastModified;
  }

  public String getOrigIV() {
    return origIV;
  }

  public String getOrigKey() {
    return origKey;
  }

  public String getParentId() {
    return ParentId;
  }

  public double getSyncedOn() {
    return SyncedOn;
  }

  /**
   * Named without the Is prefix, unlike the other flag setters; it writes IsCloudDirectory.
   */
  public void setCloudDirectory(boolean cloudDirectory) {
    IsCloudDirectory = cloudDirectory;
  }

  public void setCreatedOn(double createdOn) {
    CreatedOn = createdOn;
  }

  public void setIsDeleted(boolean deleted) {
    IsDeleted = deleted;
  }

  public void setIsDirectory(boolean directory) {
    IsDirectory = directory;
  }

  public void setIsDownloaded(boolean downloaded) {
    IsDownloaded = downloaded;
  }

  public void setIsFavorite(boolean favorite) {
    IsFavorite = favorite;
  }

  public void setIsSynced(boolean synced) {
    IsSynced = synced;
  }

  public void setLastAccessed(double lastAccessed) {
    LastAccessed = lastAccessed;
  }

  public void setLastModified(double lastModified) {
    LastModified = lastModified;
  }

  public void setOrigIV(String origIV) {
    this.origIV = origIV;
  }

  public void setOrigKey(String origKey) {
    this.origKey = origKey;
  }

  public void setParentId(String parentId) {
    ParentId = parentId;
  }

  public void setSyncedOn(double syncedOn) {
    SyncedOn = syncedOn;
  }
}
