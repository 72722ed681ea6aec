package com.velvania.shopper.model

/**
 * Outcome of a repository call, filled by the repository rather than by the server: both fields are
 * transient, so Gson neither reads nor writes them when a subclass is parsed from a response.
 */
open class BaseRepositoryStates {
    @Transient
    var responseState: ResponseStates? = null

    @Transient
    var responseMessage: String? = null
}
