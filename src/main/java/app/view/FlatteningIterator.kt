package app.view

class FlatteningIterator<T>(startIterator: ChildViewIterator, val transform: (T) -> Iterator<T>?) :
	Iterator<T> {
	private var iterator: Iterator<T> = startIterator as Iterator<T>
	private val stack = mutableListOf<Iterator<T>>()

	/**
	 * Valid because next never leaves an exhausted iterator in place while the stack still holds
	 * one.
	 */
	override fun hasNext(): Boolean {
		return iterator.hasNext()
	}

	override fun next(): T {
		val next = iterator.next()
		val nextIterator: Iterator<T>? = transform(next)
		// Only non-empty child iterators are pushed. The walk is depth-first, with each parent
		// returned before its children.
		if (nextIterator?.hasNext() == true) {
			stack.add(iterator)
			iterator = nextIterator
			return next
		}

		// When leaving an iterator, pop up to the next iterator which still is not empty.
		while (!iterator.hasNext() && stack.isNotEmpty()) {
			iterator = stack.removeLast()
		}
		return next
	}
}
