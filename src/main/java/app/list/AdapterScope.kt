package app.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/**
 * Ties a list adapter to a screen's coroutine scope: when the scope ends (the activity is
 * destroyed), the adapter lets go of its rows, so a paged list never outlives its screen.
 */
fun FilterableAdapter2<*, *>.bindScope(scope: CoroutineScope) {
    scope.launch {
        try {
            awaitCancellation()
        } finally {
            clearAll()
        }
    }
}
