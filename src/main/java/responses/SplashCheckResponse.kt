package responses

/**
 * Reply of the server-list check at start-up. The splash only needs the call to succeed; it reads
 * nothing from the body.
 */
class SplashCheckResponse
