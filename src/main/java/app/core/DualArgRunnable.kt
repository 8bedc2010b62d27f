package app.core

import app.paging.PageCallbacks

/**
 * Runs op1 as a Runnable and reports its Exception through op2's outer.
 */
class DualArgRunnable(val op1:Any,val index:Int,val op2:Any):Runnable
{
    override fun run()
    {
        when(index)
        {
            else->
            {
                val queuedCallback = op1 as Runnable
                val wrappedCallback = op2 as PageCallbacks.CallbackEntry

                // Only Exception is caught and reported. Errors propagate to the caller.
                try {queuedCallback.run()
                } catch (expected: Exception) {
                    wrappedCallback.outer.reportError(expected)
                }
            }
        }

    }
}
