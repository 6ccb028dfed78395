/*
 * Holds the settings that ProxyBridge.start passes to Python by position, and it passes every
 * field except autoStart.
 */
package dev.dsh.tgws

data class ProxyConfig(
    val port: Int = 1443,
    val secret: String = "",
    val dcs: String = "2:149.154.167.220,4:149.154.167.220",
    val fakeTls: String = "",
    val cfDomain: String = "",
    val workerDomain: String = "",
    val h2: Boolean = true,
    val cfproxy: Boolean = true,
    val secure: Boolean = true,
    val poolSize: Int = 4,
    val autoStart: Boolean = true,
)
