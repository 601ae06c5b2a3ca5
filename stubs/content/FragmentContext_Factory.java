// Stand-in for the not-served UI library's factory of FragmentContext.
package content;

public class FragmentContext_Factory extends core.Factory<FragmentContext> {
    public FragmentContext_Factory(javax.inject.Provider... p) {
        super(FragmentContext::new, (Object[]) p);
    }
}
