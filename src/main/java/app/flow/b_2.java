package app.flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface b_2 {
    void a(Object value);

    Object b(Object value, Continuation<? super Unit> continuation);
}
