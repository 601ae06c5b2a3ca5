// Stand-in for the not-served UI library's factory of Logger.
package app.component;

class Logger_Factory extends core.Factory<core.Logger> {
    Logger_Factory(javax.inject.Provider... p) {
        super(core.Logger::new, (Object[]) p);
    }
}
