package app.flow;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class d_2 extends Lambda implements Function1 {
    public final c_2 b;
    public final Object c;

    /**
     * Both fields are fixed at construction, so every invocation passes the same argument.
     */
    public d_2(c_2 target, Object argument) {
        super(1);
        this.b = target;
        this.c = argument;
    }

    @Override
    public Object invoke(Object cause) {
        // Release the target with the captured argument, whatever the cause
        this.b.a(this.c);
        return Unit.INSTANCE;
    }
}
