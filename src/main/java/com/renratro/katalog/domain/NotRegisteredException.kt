package com.renratro.katalog.domain

/**
 * Thrown when the catalog is built before any definition was registered.
 */
class NotRegisteredException : IllegalStateException("No catalog definition is registered")
