// Stand-in for the not-served UI library's factory of RenderScript.
package app.component;

import android.content.Context;
import android.renderscript.RenderScript;
import javax.inject.Provider;

class RenderScript_Factory extends core.Factory<RenderScript> {
    RenderScript_Factory(Provider<Context> context) {
        super(() -> RenderScript.create(context.get()));
    }
}
