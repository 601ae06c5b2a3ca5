/*
 * Holds the table settings as one mutable object that several screens read. The constructor mixes
 * the given values with defaults through a bit mask, which is how missing preferences are filled
 * in. The fields are public and can be overwritten afterwards without checks. toString lists every
 * field, in declaration order.
 */
package settings;

/**
 * The table settings in use (SchulteApp.settings): ActivityViewModel.applyPreferences writes them
 * from the preferences, the table, result and statistics screens read them.
 */
public final class AppRepository {
    public int type;
    public int size;
    public int style;
    public int order;
    public int alphabet;
    public boolean clickWhenFound;
    public boolean shuffleOnClick;
    public boolean multiColor;
    public boolean vibration;
    public boolean showDot;
    public boolean showSymbolToFind;
    public float dotOpacity;
    public boolean increasedFontSize;

    /**
     * Each set bit of defaults (bit 0 = type ... bit 12 = increasedFontSize) makes that value take
     * its default, the one applyPreferences uses when a preference is missing; 8191 takes them all.
     * The alphabet default is the value of R.string.default_alphabet.
     */
    public AppRepository(int type, int size, int style, int order, int alphabet, boolean clickWhenFound,
                         boolean shuffleOnClick, boolean multiColor, boolean vibration, boolean showDot,
                         boolean showSymbolToFind, float dotOpacity, boolean increasedFontSize, int defaults) {
        this.type = (defaults & 1) != 0 ? 1 : type;
        // For example, defaults=3 sets type 1 and size 5 and keeps every other argument;
        // defaults=0 keeps all the arguments, so a size of 4 stays 4.
        this.size = (defaults & 2) != 0 ? 5 : size;
        this.style = (defaults & 4) != 0 ? 1 : style;
        this.order = (defaults & 8) != 0 ? 1 : order;
        this.alphabet = (defaults & 16) != 0 ? 1 : alphabet;
        // Booleans whose default is true use OR: with bit 32 set, clickWhenFound is true whatever
        // is passed.
        this.clickWhenFound = (defaults & 32) != 0 || clickWhenFound;
        this.shuffleOnClick = (defaults & 64) != 0 || shuffleOnClick;
        // Booleans whose default is false use AND with the bit clear: with 128 set, multiColor is
        // false; with it clear, the argument stands.
        this.multiColor = (defaults & 128) == 0 && multiColor;
        this.vibration = (defaults & 256) != 0 || vibration;
        this.showDot = (defaults & 512) == 0 && showDot;
        this.showSymbolToFind = (defaults & 1024) != 0 || showSymbolToFind;
        // With bit 2048 set the opacity is 0.5; otherwise the passed float is kept without a range
        // check.
        this.dotOpacity = (defaults & 2048) != 0 ? 0.5f : dotOpacity;
        this.increasedFontSize = (defaults & 4096) == 0 && increasedFontSize;
    }

    @Override
    public String toString() {
        return "AppRepository(type=" + type + ", size=" + size + ", style=" + style + ", order=" + order
                + ", alphabet=" + alphabet + ", clickWhenFound=" + clickWhenFound + ", shuffleOnClick="
                + shuffleOnClick + ", multiColor=" + multiColor + ", vibration=" + vibration + ", showDot="
                + showDot + ", showSymbolToFind=" + showSymbolToFind + ", dotOpacity=" + dotOpacity
                + ", increasedFontSize=" + increasedFontSize + ")";
    }
}
