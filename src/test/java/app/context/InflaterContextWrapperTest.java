/*
 * Checks that a context wrapper combining InflaterContextWrapper with a view factory hands out one
 * LayoutInflater bound to itself, and that this inflater asks the wrapper's createView. The probe
 * factory builds a TextView only for the tag "probe" and returns null for any other name, so a
 * null from tryCreateView shows that nothing was created.
 */
package app.context;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import inflation.FactoryContext;

@RunWith(RobolectricTestRunner.class)
public class InflaterContextWrapperTest {
    static class Wrapper extends InflaterContextWrapper implements FactoryContext {
        Wrapper(Context base) {
            super(base);
        }

        @Override
        public View createView(String name, Context context, AttributeSet attrs) {
            return "probe".equals(name) ? new TextView(context) : null;
        }
    }

    @Test
    public void inflaterIsMadeOnceAndUsesTheFactory() {
        Wrapper wrapper = new Wrapper(RuntimeEnvironment.getApplication());
        LayoutInflater inflater = LayoutInflater.from(wrapper);
        // LayoutInflater.from looks the service up through getSystemService, so matching a second
        // lookup by identity shows the inflater is kept and reused, not rebuilt per call.
        assertSame(inflater, wrapper.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        assertSame(wrapper, inflater.getContext());

        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        // The parent is null, and the created view must carry the wrapper as its context, because
        // the factory builds it from the context argument.
        View probe = inflater.tryCreateView(null, "probe", wrapper, attrs);
        assertTrue(probe instanceof TextView);
        assertSame(wrapper, probe.getContext());
        assertNull(inflater.tryCreateView(null, "other", wrapper, attrs));
    }
}
