/*
 * Ties a saved-state owner to its lifecycle once: attach() requires the owner still to be in
 * INITIALIZED, runs the onAttach callback, registers a StartStopObserver on the owner's lifecycle
 * and only then marks the instance attached.
 */
package app.lifecycle

import app.sync.SavedStateComponents
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.savedstate.SavedStateOwner

internal class SavedStateAttacher(private val owner: SavedStateOwner,
                                  private val onAttach: () -> Unit) {
    private var providers = linkedMapOf<String, SavedStateProvider>()
    private var restored = false
    private var savedState: Bundle? = null
    var attached = false
        private set
    private val components = SavedStateComponents()
    var restoreEnabled = true

    fun attach() {
        if (owner.lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during " +
                    "owner's initialization stage")
        }
        // This check comes after the lifecycle check, so a second call during initialization
        // throws here and onAttach never runs twice; if onAttach throws, attached stays false.
        check(!attached) { "SavedStateRegistry was already attached." }
        onAttach()
        owner.lifecycle.addObserver(StartStopObserver(this))
        attached = true
    }

}
