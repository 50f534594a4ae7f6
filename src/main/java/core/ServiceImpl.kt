package core

import api.Service

/**
 * The service that ServiceFactory makes.
 */
class ServiceImpl : Service
