package app.groups

import Mc.g0_2

import yd.m_2
import yd.n_2
import yd.o_2

/**
 * Returns the group with the given [name] from this collection, as looked up by the named-group
 * collection.
 *
 * Throws [UnsupportedOperationException] when this collection does not support lookup by name.
 */
@g0_2(version = "1.2")
public fun n_2.findGroupByName(name: String): m_2? {
    // Name lookup needs this collection to also be an o_2; any other collection throws here
    // instead of returning null.
    val namedGroups = this as? o_2
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return namedGroups.get(name)
}
