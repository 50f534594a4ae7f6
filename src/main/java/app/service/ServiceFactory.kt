/*
 * Plugs ServiceImpl into BaseFactory as the Service it creates.
 */
package app.service

import api.Service
import base.BaseFactory
import core.ServiceImpl

class ServiceFactory : BaseFactory() {

    override fun createService(): Service {
        // Each call builds a new instance; none is cached.
        return ServiceImpl()
    }

}
