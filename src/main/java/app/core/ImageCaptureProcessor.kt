package app.core

import app.task.Closeable2
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several jobs chosen by index. op must have the type that index's branch casts it to,
 * or the cast throws ClassCastException. Any index other than 1 treats op as a CountDownLatch.
 */
class ImageCaptureProcessor(val op:Any, val index: Int): Runnable
{
    override fun run()
    {
        when(index)
        {
            1->
            {
                val outer = op as Closeable2

                // close is skipped when already closed, so a repeated run does nothing.
                if (!outer.closed)
                    outer.close()
            }

            else->
            {
                (op as CountDownLatch).countDown()
            }
        }

    }
}
