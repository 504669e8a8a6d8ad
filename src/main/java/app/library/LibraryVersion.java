/*
 * Immutable name-and-version pair, and the only concrete LibraryVersionEntry shown. Both fields
 * are checked for null on construction, and equality and hashing use both fields, so two entries
 * with the same name and version count as one in hash-based sets.
 */
package app.library;

import javax.annotation.Nonnull;

/** Value implementation of {@link LibraryVersionEntry}. */
public final class LibraryVersion extends LibraryVersionEntry {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // Calls the int-taking LibraryVersionEntry constructor, whose body is empty.
        super(0);
        // libraryName is checked first, so when both arguments are null the exception message
        // names libraryName.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Nonnull
    @Override
    public String getLibraryName() {
        return this.libraryName;
    }

    @Nonnull
    @Override
    public String getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            // Accepts any LibraryVersionEntry and compares through its getters, so equality is not
            // limited to this class.
            if (o instanceof LibraryVersionEntry) {
                LibraryVersionEntry other = (LibraryVersionEntry)o;
                if (this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion())) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
