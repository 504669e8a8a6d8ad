/*
 * Abstract contract for a library name and version pair; of always builds a LibraryVersion, so it
 * throws NullPointerException when either argument is null.
 */
package app.library;

import javax.annotation.Nonnull;

@com.google.auto.value.AutoValue
public abstract class LibraryVersionEntry {
    public LibraryVersionEntry() {}

    @Nonnull
    public abstract String getLibraryName();

    @Nonnull
    public abstract String getVersion();

    public static LibraryVersionEntry of(String libraryName, String version) {
        return new LibraryVersion(libraryName, version);
    }

    public LibraryVersionEntry(int i) {}
}
