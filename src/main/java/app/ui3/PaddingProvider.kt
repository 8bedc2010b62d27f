package app.ui3

/** Chat rows whose bubble padding depends on the neighbouring messages. */
class PaddingProvider {
    /** A chat message holder that takes part in the bubble padding. */
    interface PaddingHolder
}
