/*
 * of reads the system property on every call, so a change applies to the next URL it builds.
 */
package com.zenvotro.zunucamera

/**
 * The one setting that points every server URL of the app at one host: the Java system property
 * [PROPERTY] (a base such as "http://127.0.0.1:8080"). Runs and tests set it to the stand-in servers
 * on 127.0.0.1; unset, each URL stays what the code gives.
 */
object ServerUrl {
    const val PROPERTY = "zunu.server.url"

    /** The setting, keeping [url]'s trailing slash, or [url] itself when the setting is unset. */
    @JvmStatic
    fun of(url: String): String {
        val base = System.getProperty(PROPERTY)?.trimEnd('/') ?: return url
        return if (url.endsWith("/")) "$base/" else base
    }
}
