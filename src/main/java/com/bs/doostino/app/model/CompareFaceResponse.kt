package com.bs.doostino.app.model

/**
 * Reply of the face-verification service. Nothing in the app reads it.
 */
class CompareFaceResponse
