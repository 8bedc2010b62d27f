package app.core

import android.view.View
import com.bs.doostino.app.call2.ui.CallActivity
import org.webrtc.VideoTrack

/**
 * Dispatches on index, casting op1 and op2 to the types each branch needs.
 */
class ObjectPairRunnable(val op1:Any, val index: Int, val op2:Any): Runnable
{
    override fun run()
    {
        when(index)
        {
            1->
                (op1 as CallActivity).run {

                val remoteVideoTrack = op2 as VideoTrack
                // The view is made visible before the remote track starts sending frames to it.
                binding.callViewRemoteUserFullScreen.setVisibility(View.VISIBLE)
                remoteVideoTrack.addSink(binding.callViewRemoteUserFullScreen)
               }
        }
    }
}
