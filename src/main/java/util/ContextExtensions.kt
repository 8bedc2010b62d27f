package util

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.domaincheck.showToast

object ContextExtensions {
    /**
     * The owner's lifecycle scope: work started in it is cancelled when the owner is destroyed.
     */
    fun scopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    /**
     * The app's short toast; context must be an Activity.
     */
    fun toast(context: Context, text: String) = showToast(context, text)
}
