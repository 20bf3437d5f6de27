package evtavo;

/**
 * Contract for activities that host a MapFragment.
 */
public interface MapFragmentContainer {
    /***
     * Implementing class should return the applications ValsarenControl for use with a MapFragment
     */
    ValsarenControl getValsarenControl();
}
