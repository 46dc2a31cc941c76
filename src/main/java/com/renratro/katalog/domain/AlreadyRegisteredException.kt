package com.renratro.katalog.domain

/**
 * Thrown when a catalog definition is registered a second time in one process.
 */
class AlreadyRegisteredException : IllegalStateException("A catalog definition is already registered")
