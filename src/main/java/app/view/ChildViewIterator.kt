/*
 * Walks a ViewGroup's children by index; remove deletes the child last returned and steps the
 * index back.
 */
package app.view

import android.view.View
import android.view.ViewGroup

class ChildViewIterator(val parent: ViewGroup) : MutableIterator<View> {
	private var index = 0
	override fun hasNext() = index < parent.childCount
	override fun next() = parent.getChildAt(index++) ?: throw IndexOutOfBoundsException()
	override fun remove() = parent.removeViewAt(--index)
}
