/*
 * The load state carried by a Resource: StatsViewModel sets loading, success or error as the
 * results are read.
 */
package status;

/**
 * State of a Resource. The observers switch on the ordinal: 0 success, 1 loading, 2 error.
 */
public enum Status {
    /**
     * Reordering these changes the ordinals that the observers depend on.
     */
    SUCCESS,
    LOADING,
    ERROR
}
