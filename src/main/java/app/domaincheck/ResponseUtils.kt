package app.domaincheck

/** The response check (isSuccessfulResponse) under the name some callers use. */
typealias ResponseUtils = CameraResultHelper
