/*
 * Holds one lazily created, process-wide set of library entries. register adds to the set and
 * getVersions exposes it read-only, and both hold the set's own monitor while they work.
 */
package app.library;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryVersionRegistry {
    public static volatile LibraryVersionRegistry instance;
    public final Set<LibraryVersionEntry> versions = new HashSet();

    /**
     * Double-checked creation: the volatile instance is read into a local outside the lock and
     * read again inside it, so at most one registry is ever built.
     */
    public static LibraryVersionRegistry getInstance() {
        LibraryVersionRegistry libraryVersionRegistry = instance;
        if (libraryVersionRegistry == null) {
            synchronized (LibraryVersionRegistry.class) {
                libraryVersionRegistry = instance;
                if (libraryVersionRegistry == null) {
                    libraryVersionRegistry = new LibraryVersionRegistry();
                    instance = libraryVersionRegistry;
                }
            }
        }
        return libraryVersionRegistry;
    }

    public Set<LibraryVersionEntry> getVersions() {
        Set<LibraryVersionEntry> unmodifiableSet;
        synchronized (this.versions) {
            // The wrapper is a read-only view over the live set, not a copy, so entries registered
            // later still show through it.
            unmodifiableSet = Collections.unmodifiableSet(this.versions);
        }
        return unmodifiableSet;
    }

    public void register(String libraryName, String version) {
        synchronized (this.versions) {
            // Registering the same name and version again adds nothing, since LibraryVersion
            // equality covers both fields.
            this.versions.add(new LibraryVersion(libraryName, version));
        }
    }
}
