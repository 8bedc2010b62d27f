/*
 * Gives a map's entry set its membership and removal by delegating to the owning map; subclasses
 * must also be MapEntryOwner, since both methods cast this to reach it.
 */
package util.map

import util.collections.BaseMutableSet

internal abstract class MapEntrySetBase<E : Map.Entry<K, V>, K, V> : BaseMutableSet<E>(0) {

    final override fun contains(element: E): Boolean {
        return (this as MapEntryOwner).map.containsEntry(element)
    }

    /**
     * Returns true only when the key exists and its value equals the entry's; removing (k, 2)
     * while k maps to 3 leaves the map unchanged.
     */
    final override fun remove(element: E): Boolean {
        val map = (this as MapEntryOwner).map
        map.checkMutable()
        val index = map.findKey(element.key)
        if (index >= 0) {
            val values = map.valuesArray!!
            // Only remove when the stored value matches the entry's value too
            if (values[index] == element.value) {
                map.removeEntryAt(index)
                return true
            }
        }
        return false
    }

}
