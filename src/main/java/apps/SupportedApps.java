/*
 * Holds a fixed list of four package names, exposed both as a public constant and through a static
 * getter that returns that same list object.
 */
package apps;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class SupportedApps {

    @NotNull
    public static final List<String> getSupportedPackages() {
        return SUPPORTED_PACKAGES;
    }


    @NotNull
    public static final List<String> SUPPORTED_PACKAGES = CollectionsKt.listOf(new String[]{
            "com.zenvotro.zunumessage",
            "com.zenvotro.zunumail",
            "com.zenvotro.zunudrive",
            "com.zenvotro.zunuinfinity"
    });
}
