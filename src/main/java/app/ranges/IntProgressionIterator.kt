/*
 * Iterates an arithmetic progression of ints from first toward last by step, finishing once it
 * returns the value equal to last.
 */
package app.ranges

class IntProgressionIterator : Iterator<Int>
{
    val end: Int
    val step: Int
    var pending: Boolean
    var nextValue: Int

    constructor(first: Int, last: Int, step: Int)
    {
        this.end = last
        this.step = step
        if (step > 0)
        {
            pending = first <= last
        }
        else
        {
            pending = first >= last
        }
        // An empty progression starts at end with pending false, so the first nextInt hits the end
        // check and throws NoSuchElementException; for example, first 3, last 1 and step 1.
        nextValue = if (pending) first else end
    }

    override fun hasNext(): Boolean = pending

    override fun next(): Int = nextInt()

    fun nextInt(): Int
    {
        val value = nextValue
        // Returning end clears pending, so hasNext turns false afterwards; 1..3 with step 1 yields
        // 1, 2, 3.
        if (value == end)
        {
            if (!pending)
                throw NoSuchElementException()
            pending = false
        }
        else
        {
            nextValue += step
        }
        return value
    }
}
