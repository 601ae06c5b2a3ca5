// Stand-in for the view-model graph's ad manager, not served by any registry here.
package app.ads;

public class AdsManager {
}
