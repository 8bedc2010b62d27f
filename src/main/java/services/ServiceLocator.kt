package services

/**
 * Holds one application-wide service, made on first use by its factory.
 */
class ServiceLocator(factory: () -> Any) {
    val value: Any by lazy(factory)
}
