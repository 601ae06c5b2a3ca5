// Stand-in for an action bound to a view, not served by any registry here.
package app.model;

import android.view.View;

import app.resolve.ActionResolver;

public interface ViewAction {
    void perform(View view, ActionResolver resolver);
}
