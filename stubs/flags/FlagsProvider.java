// Stand-in for a library's global flags holder, not served by any registry here.
package flags;

public final class FlagsProvider {
    public static final FlagsProvider INSTANCE = new FlagsProvider();

    private final Flags flags = new Flags(0L);

    private FlagsProvider() {
    }

    public Flags flags() {
        return this.flags;
    }

    public static final class Flags {
        private final long bits;

        public Flags(long bits) {
            this.bits = bits;
        }

        public long asLong() {
            return this.bits;
        }
    }
}
