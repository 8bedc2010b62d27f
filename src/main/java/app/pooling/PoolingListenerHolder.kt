/*
 * The per-view listener list that notifyPoolingListeners reads from a view tag.
 */
package app.pooling

class PoolingListenerHolder {
    val listeners = ArrayList<PoolingListener>()
}
