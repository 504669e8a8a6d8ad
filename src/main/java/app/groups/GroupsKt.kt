package app.groups

import kotlin.text.MatchGroup
import kotlin.text.MatchGroupCollection
import kotlin.text.MatchNamedGroupCollection

/**
 * Returns the group with the given [name] from this collection, as looked up by the named-group
 * collection.
 *
 * Throws [UnsupportedOperationException] when this collection does not support lookup by name.
 */
@SinceKotlin("1.2")
public fun MatchGroupCollection.findGroupByName(name: String): MatchGroup? {
    // Name lookup needs this collection to also be an o_2; any other collection throws here
    // instead of returning null.
    val namedGroups = this as? MatchNamedGroupCollection
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return namedGroups.get(name)
}
