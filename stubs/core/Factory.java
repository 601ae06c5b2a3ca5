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
            Object[] v = ((Built) t).from = in.clone();
            for (int i = 0; i < v.length; i++) {
                if (v[i] instanceof Provider && !(v[i] instanceof DelegateFactory)) {
                    v[i] = ((Provider<?>) v[i]).get();
                }
            }
        }
        return t;
    }
}
