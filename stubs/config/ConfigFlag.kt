// Stand-in for the ad SDK's (DivKit's) typed configuration flag that ViewLocationHelper reads.
package config

class ConfigFlag<T>

object ConfigFlags {
    val longFlag = ConfigFlag<Long>()
}
