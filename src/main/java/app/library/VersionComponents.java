package app.library;

import J7.r_2;

import android.content.Context;

public class VersionComponents {
    public static LibraryVersionEntry create(String libraryName, VersionExtractor versionExtractor, J7.d_2 container) {
        return resolveVersion(libraryName, versionExtractor, container);
    }

    /**
     * The version is fixed at call time; null arguments throw here.
     */
    public static J7.c_2<?> staticComponent(String libraryName, String version) {
        return J7.c_2.p(new LibraryVersion(libraryName, version), LibraryVersionEntry.class);
    }

    /**
     * The version is resolved only when the container builds the component, from its Context.
     */
    public static J7.c_2<?> contextComponent(final String libraryName, final VersionExtractor<Context> versionExtractor) {
        return J7.c_2.r(LibraryVersionEntry.class).b(r_2.m(Context.class)).f(container -> resolveVersion(libraryName, versionExtractor, container)).d();
    }

    public static LibraryVersionEntry resolveVersion(String libraryName, VersionExtractor versionExtractor, J7.d_2 container) {
        // The extractor receives the container's Context; a null result is rejected by
        // LibraryVersion.
        return new LibraryVersion(libraryName, versionExtractor.extract((Context) container.get(Context.class)));
    }

    public interface VersionExtractor<T> {
        String extract(T t);
    }
}
