package com.velvania.shopper;

/**
 * Store settings read from the Java system properties {@code store.*} or, when a property is not
 * set, from the environment variable of the same name ({@code store.baseUrl} -> STORE_BASE_URL).
 */
public final class AppConfig {

    public enum Environment {
        Demo,
        Live
    }

    /**
     * Either value may be null; ApiClient then falls back to its own address and to Demo.
     */
    public static final class StoreConfig {
        private final String baseUrl;
        private final Environment environment;

        public StoreConfig(String baseUrl, Environment environment) {
            this.baseUrl = baseUrl;
            this.environment = environment;
        }

        public String getBaseUrl() {
            return this.baseUrl;
        }

        public Environment getEnvironment() {
            return this.environment;
        }
    }

    private AppConfig() {
    }

    /**
     * Null when neither the base URL nor the environment is set.
     */
    public static StoreConfig getStoreConfig() {
        String baseUrl = getSetting("store.baseUrl");
        String environmentName = getSetting("store.environment");
        // With only one of the two set, a StoreConfig is still returned and the other field is
        // null.
        if (baseUrl == null && environmentName == null) {
            return null;
        }
        Environment environment = null;
        if (environmentName != null) {
            for (Environment value : Environment.values()) {
                // Matching ignores case, so "live" gives Live; any other name leaves the
                // environment null.
                if (value.name().equalsIgnoreCase(environmentName)) {
                    environment = value;
                }
            }
        }
        return new StoreConfig(baseUrl, environment);
    }

    /**
     * Reads a setting: the system property first, then the environment variable whose name is the
     * property name in upper snake case ("store.apiUser" -> "STORE_API_USER"). Blank counts as
     * unset.
     */
    public static String getSetting(String propertyName) {
        String value = System.getProperty(propertyName);
        // A blank system property does not hide the environment variable.
        if (value == null || value.trim().isEmpty()) {
            value = System.getenv(toEnvironmentName(propertyName));
        }
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        // The value is trimmed, so " Live " and "Live" read the same.
        return value.trim();
    }

    private static String toEnvironmentName(String propertyName) {
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < propertyName.length(); i++) {
            char c = propertyName.charAt(i);
            if (c == '.') {
                name.append('_');
            } else if (Character.isUpperCase(c)) {
                name.append('_').append(c);
            } else {
                name.append(Character.toUpperCase(c));
            }
        }
        return name.toString();
    }
}
