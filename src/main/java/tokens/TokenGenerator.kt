package tokens

/**
 * The one-time token a reward request carries: the tag and the moment it was asked for, so the
 * server can tell one request from a replay. The caller signs it with the device key.
 */
object TokenGenerator {
    @JvmStatic
    fun generate(timeMillis: Long, tag: String): String = "$tag-$timeMillis"
}
