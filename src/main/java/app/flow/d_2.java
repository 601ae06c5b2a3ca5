package app.flow;

import aa.l_2;

import cast.k_2;

import q9.j_2;

public final class d_2 extends k_2 implements l_2 {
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
        return j_2.a;
    }
}
