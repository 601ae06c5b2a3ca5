// Stand-in for the not-served UI library: the base of its factories, building a type from its providers' values (a cycle's placeholder is kept as its provider).
package core;

import dagger.internal.DelegateFactory;
import java.util.function.Supplier;
import javax.inject.Provider;

public class Factory<T> implements Provider<T> {
    final Supplier<T> make;
    final Object[] in;

    public Factory(Supplier<T> make, Object... in) {
        this.make = make;
        this.in = in;
    }

    public T get() {
        T t = make.get();
        if (t instanceof Built) {
            Object[] v = ((Built) t).from = new Object[in.length];
            for (int i = 0; i < v.length; i++) {
                v[i] = in[i] instanceof Provider && !(in[i] instanceof DelegateFactory) ? ((Provider<?>) in[i]).get() : in[i];
            }
        }
        return t;
    }
}
