// Stand-in for the helper that binds an action to a view, not served by any registry here.
package app.di;

import android.view.View;

import app.model.ViewAction;
import app.resolve.ActionResolver;

public final class ViewSetupHelper {
    private ViewSetupHelper() {
    }

    /** A click on the view performs the action with the resolver. */
    public static void setup(View view, ViewAction action, ActionResolver resolver) {
        view.setOnClickListener(v -> action.perform(v, resolver));
    }
}
