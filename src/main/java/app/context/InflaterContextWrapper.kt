/*
 * Gives subclasses their own LayoutInflater. A request for the layout inflater service returns a
 * clone of the base context's inflater, bound to this wrapper and given a factory built from it.
 * The clone is created once and cached; every other service comes from the base context.
 */
package app.context

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater

import inflation.FactoryContext

abstract class InflaterContextWrapper(baseContext: Context) : ContextWrapper(baseContext) {

    @Volatile
    private var layoutInflater: LayoutInflater? = null

    override fun getSystemService(serviceName: String): Any? {
        return if (LAYOUT_INFLATER_SERVICE == serviceName) {
            // The lock-free read returns the cached inflater; the second check inside the lock
            // stops two threads from each building one.
            layoutInflater ?: synchronized(this) {
                layoutInflater ?: LayoutInflater.from(baseContext).cloneInContext(this)
                    .also {
                        // Subclasses must implement FactoryContext, or this cast throws on the
                        // first inflater request.
                        it.factory2 = FactoryContext.InflaterFactory(this as FactoryContext)
                        layoutInflater = it
                    }
            }
        } else {
            baseContext.getSystemService(serviceName)
        }
    }
}
