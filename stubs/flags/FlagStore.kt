// Stand-in for the ad SDK's (DivKit's) flag store that ViewLocationHelper reads: nothing is configured, so it holds no value.
package flags

import javax.inject.Provider

class FlagStore {
    fun value(): Any? = null

    companion object {
        val instance: Provider<FlagStore> = Provider { FlagStore() }
    }
}
