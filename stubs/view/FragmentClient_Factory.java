// Stand-in for the not-served UI library's factory of FragmentClient.
package view;

public class FragmentClient_Factory extends core.Factory<FragmentClient> {
    public FragmentClient_Factory(javax.inject.Provider... p) {
        super(FragmentClient::new, (Object[]) p);
    }
}
