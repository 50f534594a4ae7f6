package api

/**
 * A service that ServiceFactory makes.
 */
interface Service
