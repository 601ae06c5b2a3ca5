// Stand-in for the not-served UI library's Chart, built from its providers.
package chart;

public class Chart extends core.Built {
}
