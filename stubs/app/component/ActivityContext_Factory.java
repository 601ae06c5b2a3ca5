// Stand-in for the not-served UI library's factory of the activity context: the wrapper themed, night when dark mode is on.
package app.component;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;
import javax.inject.Provider;

class ActivityContext_Factory extends core.Factory<Context> {
    ActivityContext_Factory(Provider<ContextThemeWrapper> wrapper, Provider<Integer> theme, Provider<Boolean> dark) {
        super(() -> {
            ContextThemeWrapper c = new ContextThemeWrapper(wrapper.get(), theme.get());
            Configuration night = new Configuration();
            night.uiMode = dark.get() ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
            c.applyOverrideConfiguration(night);
            return c;
        });
    }
}
