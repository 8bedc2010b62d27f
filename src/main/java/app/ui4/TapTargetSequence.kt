package app.ui4

import app.tutorial.TutorialCallback
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.main.MainActivity
import java.util.LinkedList
import java.util.NoSuchElementException

/**
 * Mostra, um de cada vez, os alvos do tutorial em fila e avisa o [MainActivity] a cada passo.
 */
class TapTargetSequence(val activity: MainActivity?) {
    var host: TutorialCallback? = null

    val queue: LinkedList<TooltipConfig> = LinkedList<TooltipConfig>()
    var active = false
    private val DRAWER_OPEN_DELAY = 2000L // tempo fixo

    // listener especifico
    val listener: TooltipView.Listener = object : TooltipView.Listener {
        override fun onTargetClick(view: TooltipView) {
            view.dismiss(true)
            if (host != null) {
                // host.activity must be a MainActivity, or this cast throws.
                val hostActivity = host!!.activity as MainActivity

                val lastTarget: TooltipConfig = view.lastTarget
                // Type 4 records the opened flag before opening the menu. Other types only advance
                // the sequence.
                when (lastTarget.type) {
                    1 -> hostActivity.imgAction()
                    4 -> {
                        AppPrefs.putBoolean(hostActivity, "tapraget_once_opened", true)
                        hostActivity.imgmenu()
                    }

                    else -> {}
                }
            }
            // The next target is shown after every click, even when host is null.
            drainQueue()
        }

        override fun onCancel(view: TooltipView) {
            // Cancelling never calls drainQueue, so the remaining targets stay queued and busy is
            // not cleared.
            view.dismiss(false)
            // Cancelar não avança a sequência.
            if (host != null) {
                val lastTarget: TooltipConfig = view.lastTarget
            }
        }

        override fun onShown() {
            // no-op
        }
    }

    fun drainQueue() {
        // Mostra o próximo alvo da fila; quando a fila acaba, encerra a sequência.
        try {
            // remove() throws on an empty queue, and that exception is the end-of-sequence signal.
            val t: TooltipConfig = queue.remove()
            if (activity != null) {
                TooltipView.showFor(activity, t, listener)
            } else {
                TooltipView.showWithoutActivity(null, t, listener)
            }
        } catch (e: NoSuchElementException) {
            if (host != null) {
                val act = host!!.activity as MainActivity
                // busy is cleared and the flag stored right away, while the menu opens only after
                // DRAWER_OPEN_DELAY (2000 ms).
                act.busy = false
                AppPrefs.putBoolean(act, "tapraget_once_opened", true)
                // Chama imgmenu após 2 segundos
                act.handler.postDelayed(
                    Runnable {
                        act.imgmenu()
                    }, DRAWER_OPEN_DELAY
                )
            }
        }
    }
}
