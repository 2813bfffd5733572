package com.sylario.keysightpartnerapps;

/**
 * App configuration class
 */
public class KPAConfiguration {

    /**
     * Base URL of the content server. The JVM system property kpa.baseUrl overrides it, e.g. to
     * point runs at the stand-in server on this machine.
     */
    public static String getBaseUrl() {
        return System.getProperty("kpa.baseUrl", "https://partnercms.example/apiv3a/");
    }
}
