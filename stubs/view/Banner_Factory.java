// Stand-in for the not-served UI library's factory of Banner.
package view;

public class Banner_Factory extends core.Factory<Banner> {
    public Banner_Factory(javax.inject.Provider... p) {
        super(Banner::new, (Object[]) p);
    }
}
