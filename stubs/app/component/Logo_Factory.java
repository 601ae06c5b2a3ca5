// Stand-in for the not-served UI library's factory of Logo.
package app.component;

class Logo_Factory extends core.Factory<logo.Logo> {
    Logo_Factory(javax.inject.Provider... p) {
        super(logo.Logo::new, (Object[]) p);
    }
}
