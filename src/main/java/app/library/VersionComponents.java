/*
 * Helpers that produce LibraryVersionEntry values for the container's entry set. staticComponent
 * contributes a fixed name and version. contextComponent declares a required Context dependency
 * and computes the version through resolveVersion when the component is created.
 */
package app.library;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import android.content.Context;

public class VersionComponents {
    public static LibraryVersionEntry create(String libraryName, VersionExtractor versionExtractor, ComponentContainer container) {
        return resolveVersion(libraryName, versionExtractor, container);
    }

    public static Component<?> staticComponent(String libraryName, String version) {
        return Component.intoSet(new LibraryVersion(libraryName, version), LibraryVersionEntry.class);
    }

    public static Component<?> contextComponent(final String libraryName, final VersionExtractor<Context> versionExtractor) {
        // Declaring Context as required lets the container supply the Context that resolveVersion
        // reads and casts.
        return Component.intoSetBuilder(LibraryVersionEntry.class).add(Dependency.required(Context.class)).factory(container -> resolveVersion(libraryName, versionExtractor, container)).build();
    }

    public static LibraryVersionEntry resolveVersion(String libraryName, VersionExtractor versionExtractor, ComponentContainer container) {
        // An extractor that returns null makes the LibraryVersion constructor throw
        // NullPointerException.
        return new LibraryVersion(libraryName, versionExtractor.extract((Context) container.get(Context.class)));
    }

    public interface VersionExtractor<T> {
        String extract(T t);
    }
}
