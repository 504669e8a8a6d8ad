/*
 * Declares only the operations; each implementation decides how readers and writers wait.
 */
package locking;

/**
 * The lock a database's users share: readLock/writeLock wait until they may go on, and each is
 * paired with its release.
 */
public interface ReadWriteLock {

    boolean isBusy();

    void readLock();

    void releaseReadLock();

    void writeLock();

    void releaseWriteLock();
}
