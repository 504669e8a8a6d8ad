/*
 * Produces a space-separated list of name/version entries. The entries from the container's set
 * are joined once at construction, while the registry's entries are joined again on every describe
 * call, so entries registered after construction still appear. componentBuilder wires this through
 * VersionComponentRegistrar, which calls createInstance with the container.
 */
package app.library;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class VersionInfo implements VersionDescriber {
    public final String versionList;
    public final LibraryVersionRegistry registry;

    public VersionInfo(Set<LibraryVersionEntry> set, LibraryVersionRegistry libraryVersionRegistry) {
        this.versionList = joinVersions(set);
        this.registry = libraryVersionRegistry;
    }

    public static VersionDescriber create(ComponentContainer container) {
        return createInstance(container);
    }

    public static Component<VersionDescriber> componentBuilder() {
        return Component.builder(VersionDescriber.class).add(Dependency.setOf(LibraryVersionEntry.class)).factory(new VersionComponentRegistrar(0)).build();
    }

    public static VersionDescriber createInstance(ComponentContainer container) {
        return new VersionInfo(container.setOf(LibraryVersionEntry.class), LibraryVersionRegistry.getInstance());
    }

    @Override
    public String describe() {
        // With an empty registry only the stored list is returned, which avoids a trailing space
        // after it.
        if (this.registry.getVersions().isEmpty()) {
            return this.versionList;
        }
        return this.versionList + " " + joinVersions(this.registry.getVersions());
    }

    /**
     * Example: entries a/1 and b/2 yield "a/1 b/2" in the set's iteration order, and an empty set
     * yields an empty string.
     */
    public static String joinVersions(Set<LibraryVersionEntry> set) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<LibraryVersionEntry> it = set.iterator();
        while (it.hasNext()) {
            LibraryVersionEntry next = it.next();
            stringBuilder.append(next.getLibraryName());
            stringBuilder.append('/');
            stringBuilder.append(next.getVersion());
            // The separator is added only when another entry follows, so the result never ends in
            // a space.
            if (it.hasNext()) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }
}
