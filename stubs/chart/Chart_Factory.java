// Stand-in for the not-served UI library's factory of Chart.
package chart;

public class Chart_Factory extends core.Factory<Chart> {
    public Chart_Factory(javax.inject.Provider... p) {
        super(Chart::new, (Object[]) p);
    }
}
