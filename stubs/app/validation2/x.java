// Stand-in for the list-validator interface of the bundled lambda group (DivKit ListValidator.isValid(List)).
package app.validation2;

import java.util.List;

public final class x {
    public interface b_2 {
        boolean a(List list);
    }
}
