package app.action


/**
 * Zero-argument function type; call syntax goes through operator invoke.
 */
interface Function0<R> : () -> R 
{
    override operator fun invoke(): R
}
