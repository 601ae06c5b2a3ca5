package enums;

/**
 * The compiler's enum-unboxing helper: the ordinal of an enum kept as an int, or of a boxed enum.
 */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinal(int value) {
        return value;
    }

    public static int ordinal(Enum<?> value) {
        return value.ordinal();
    }
}
