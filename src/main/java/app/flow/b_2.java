package app.flow;

import q9.j_2;

import t9.d_2;

public interface b_2 {
    void a(Object value);

    Object b(Object value, d_2<? super j_2> continuation);
}
