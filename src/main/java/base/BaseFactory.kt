package base

import api.Service

/**
 * Makes services; each factory decides how.
 */
abstract class BaseFactory {

    abstract fun createService(): Service

}
