package app.action


/**
 * Zero-argument function type; call syntax goes through operator invoke.
 */
interface Function0<R> : Function<R>, kotlin.Function0<R> 
{
    override operator fun invoke(): R
}
