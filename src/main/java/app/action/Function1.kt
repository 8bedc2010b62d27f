package app.action


/**
 * One-argument function type, callable directly through operator invoke.
 */
interface Function1<P1, R> : (P1) -> R
{
    override operator fun invoke(p1: P1): R
}
