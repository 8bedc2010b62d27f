package responses

/**
 * Reply of the server-list request at start-up: the addresses of the API servers, in order of
 * preference. The splash checks which of them answers and takes the first that does.
 */
class SplashCheckResponse(val servers: ArrayList<String>?)
