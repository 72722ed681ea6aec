package com.velvania.shopper

/**
 * Credentials of the app's own API user, read from the store settings (see [AppConfig.getSetting]):
 * store.apiUser, store.apiPassword and store.multiProject.
 */
object ApplicationsManager {

    data class ProjectConfig(
        val token: String,
        val password: String,
        val isMultiProject: Boolean
    )

    /**
     * The settings are read again on every call. toBoolean is true only for "true" in any case, so
     * any other value counts as false.
     */
    fun appConfig(): ProjectConfig {
        return ProjectConfig(
            token = AppConfig.getSetting("store.apiUser") ?: "",
            password = AppConfig.getSetting("store.apiPassword") ?: "",
            isMultiProject = AppConfig.getSetting("store.multiProject")?.toBoolean() ?: false
        )
    }
}
