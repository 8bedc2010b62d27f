/*
 * Runs one of five deferred actions chosen by index, casting op1 and op2 to the types that branch
 * needs: handing a Surface to a consumer, applying each queued operation's state to its view in a
 * container, forwarding an opened camera, adding a provider's value to a set, or running a
 * callback and reporting its failure.
 */
package app.core

import android.hardware.camera2.CameraDevice
import android.view.Surface
import android.view.ViewGroup
import app.collection.LazyValueSet
import app.device.CameraDeviceHelper
import app.paging.PageCallbacks
import app.provider.ValueProvider
import app.util.ValueConsumer

/**
 * If index and operand types do not match, run throws ClassCastException.
 */
class DualArgRunnable(val op1:Any,val index:Int,val op2:Any):Runnable
{
    override fun run()
    {
        when(index)
        {
            0 -> (op1 as ValueConsumer<SurfaceResult>).accept(SurfaceResult(4, op2 as Surface))

            1->
            {
                var callBackList = (op1 as androidx.fragment.app.c_2.g_2).c
                val container = op2 as ViewGroup

                for (callback in callBackList){
                    val operation = (callback as androidx.fragment.app.c_2.h_2).a

                    val view = operation.c.view
                    // Operations whose view is null are skipped.
                    view?.let {
                        operation.a.applyState(it, container)
                    }
                }
            }

            2->
            {
                val cb = op1 as CameraDeviceHelper.StateCallbackWrapper
                val camera = op2 as CameraDevice

                cb.callback.onOpened(camera)
            }

            3->
            {
                val outer = op1 as LazyValueSet<Any?>
                val unresolvedFuture = op2 as ValueProvider<Any?>

                // The lock on the set makes the null check and the add one step; while values is
                // null the provider is queued unresolved, otherwise get() runs under the lock.
                synchronized(outer)
                {
                    if (outer.values == null)
                        outer.pendingProviders.add(unresolvedFuture)
                    else
                        outer.values.add(unresolvedFuture.get())
                }

            }

            else->
            {
                val queuedCallback = op1 as Runnable
                val wrappedCallback = op2 as PageCallbacks.CallbackEntry

                // An Exception from the callback goes to reportError instead of propagating.
                try {queuedCallback.run()
                } catch (expected: Exception) {
                    wrappedCallback.outer.reportError(expected)
                }
            }
        }

    }
}
