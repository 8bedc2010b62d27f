package app.domaincheck

/**
 * Names one of the host's action sheets: 0 none, 1 the VIP offer. The host reads [sheet] to pick
 * what to show; run as a function the request itself does nothing, so a biometric attempt that
 * was not recognised leaves the prompt open.
 */
class ActionSheetRequest(@JvmField val sheet: Int) : () -> Unit {
    override fun invoke() {
    }
}
