package steps

/**
 * A step of the splash start-up that runs once the one before it has finished, with what that step
 * produced (null when it produced nothing).
 */
typealias NextStep = (Any?) -> Unit
