// Stand-in for the ad SDK's (DivKit's) context interface whose LayoutInflater factory InflaterContextWrapper installs.
package inflation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

interface FactoryContext {
    /** The view for a layout tag, or null to let the inflater create it. */
    fun createView(name: String, context: Context, attrs: AttributeSet): View?

    class InflaterFactory(private val factoryContext: FactoryContext) : LayoutInflater.Factory2 {
        override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
            factoryContext.createView(name, context, attrs)

        override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
            onCreateView(null, name, context, attrs)
    }
}
