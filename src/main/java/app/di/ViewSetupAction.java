package app.di;

import android.view.View;

import app.model.ViewAction;
import app.model.ViewOwner;
import app.resolve.ActionResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewSetupAction extends Lambda implements Function1 {
    public final View view;
    public final ViewAction action;
    public final ActionResolver resolver;

    public ViewSetupAction(View view, ViewAction action, ActionResolver resolver) {
        super(1);
        this.view = view;
        this.action = action;
        this.resolver = resolver;
    }

    /**
     * The owner is only cast and checked. Setup uses the view, action and resolver
     * captured at construction. Passing anything other than a ViewOwner throws ClassCastException.
     */
    @Override
    public Object invoke(Object obj) {
        ViewOwner owner = (ViewOwner) obj;
        Intrinsics.checkNotNullParameter(owner, "it");
        ViewSetupHelper.setup(this.view, this.action, this.resolver);
        return Unit.INSTANCE;
    }
}
