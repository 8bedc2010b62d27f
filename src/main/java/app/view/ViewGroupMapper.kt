/*
 * Yields a child iterator for ViewGroups and null for any other view.
 */
package app.view

import android.view.View
import android.view.ViewGroup

object ViewGroupMapper : (View) -> ChildViewIterator? {
	override fun invoke(view: View): ChildViewIterator? {
		return (view as? ViewGroup)?.let { ChildViewIterator(it) }
	}
}
