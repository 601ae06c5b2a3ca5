/*
 * Checks that invoking ViewSetupAction with an owner returns Unit and wires its view, so a click
 * runs the action with that view and the resolver given at construction.
 */
package app.di;

import static org.junit.Assert.assertSame;

import android.view.View;

import app.model.ViewAction;
import app.model.ViewOwner;
import app.resolve.ActionResolver;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewSetupActionTest {

    @Test
    public void setsUpItsViewWithItsActions() {
        View view = new View(RuntimeEnvironment.getApplication());
        ActionResolver resolver = new ActionResolver() {
        };
        // Holds the two arguments the action receives, so the test can check them after the click.
        Object[] performed = new Object[2];
        ViewAction action = (v, r) -> {
            performed[0] = v;
            performed[1] = r;
        };
        assertSame(Unit.INSTANCE, new ViewSetupAction(view, action, resolver).invoke(new ViewOwner()));
        // The action runs through the click, after invoke has wired the view.
        view.performClick();
        assertSame(view, performed[0]);
        assertSame(resolver, performed[1]);
    }
}
