package app.library;

import J7.r_2;

import java.util.Iterator;
import java.util.Set;

public class VersionInfo implements VersionDescriber {
    public final String versionList;
    public final LibraryVersionRegistry registry;

    /**
     * The startup set is joined once here, while the registry is read again on every describe()
     * call.
     */
    public VersionInfo(Set<LibraryVersionEntry> set, LibraryVersionRegistry libraryVersionRegistry) {
        this.versionList = joinVersions(set);
        this.registry = libraryVersionRegistry;
    }

    public static VersionDescriber create(J7.d_2 container) {
        return createInstance(container);
    }

    public static J7.c_2<VersionDescriber> componentBuilder() {
        return J7.c_2.h(VersionDescriber.class).b(r_2.q(LibraryVersionEntry.class)).f(new VersionComponentRegistrar(0)).d();
    }

    public static VersionDescriber createInstance(J7.d_2 container) {
        return new VersionInfo(container.d(LibraryVersionEntry.class), LibraryVersionRegistry.getInstance());
    }

    @Override
    public String describe() {
        // Skips the separator so an empty registry adds no trailing space.
        if (this.registry.getVersions().isEmpty()) {
            return this.versionList;
        }
        return this.versionList + " " + joinVersions(this.registry.getVersions());
    }

    /**
     * Joins entries as name/version separated by single spaces, e.g. {a/1, b/2} gives "a/1 b/2";
     * an empty set gives "". Order follows the set's iterator.
     */
    public static String joinVersions(Set<LibraryVersionEntry> set) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<LibraryVersionEntry> it = set.iterator();
        while (it.hasNext()) {
            LibraryVersionEntry next = it.next();
            stringBuilder.append(next.getLibraryName());
            stringBuilder.append('/');
            stringBuilder.append(next.getVersion());
            if (it.hasNext()) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }
}
