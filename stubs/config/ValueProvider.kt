// Stand-in for the ad SDK's (DivKit's) value provider interface that ViewLocationHelper implements.
package config

interface ValueProvider {
    fun provideValue(): Any?
}
