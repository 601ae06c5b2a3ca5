/*
 * Holds one row of the result table: the settings a run used, its timestamp and the time it took,
 * plus an optional id. AppDaoImpl binds the fields into INSERT OR REPLACE and rebuilds them from
 * cursor rows, converting booleans to 1/0 and back. Equality and hashing cover every field, id
 * included.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;

public final class ResultEntity {
    /**
     * A null id binds as NULL on insert, leaving key assignment to the table.
     */
    public Integer id;
    public long timestamp;
    public int type;
    public int style;
    public int size;
    public int order;
    public int alphabet;
    public boolean multiColor;
    public boolean shuffleOnClick;
    public boolean clickOnSymbol;
    public long timeSpent;

    /**
     * There are no null checks; only id can be null, since every other parameter is a primitive.
     */
    public ResultEntity(Integer id, long timestamp, int type, int style, int size, int order,
                        int alphabet, boolean multiColor, boolean shuffleOnClick, boolean
                            clickOnSymbol, long timeSpent) {
        this.id = id;
        this.timestamp = timestamp;
        this.type = type;
        this.style = style;
        this.size = size;
        this.order = order;
        this.alphabet = alphabet;
        this.multiColor = multiColor;
        this.shuffleOnClick = shuffleOnClick;
        this.clickOnSymbol = clickOnSymbol;
        this.timeSpent = timeSpent;
    }

    /**
     * Compares id null-tolerantly and every other field with ==, returning false on the first
     * mismatch.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ResultEntity)) {
            return false;
        } else {
            ResultEntity result = (ResultEntity) other;
            if (!Intrinsics.areEqual(this.id, result.id)) {
                return false;
            } else if (this.timestamp != result.timestamp) {
                return false;
            } else if (this.type != result.type) {
                return false;
            } else if (this.style != result.style) {
                return false;
            } else if (this.size != result.size) {
                return false;
            } else if (this.order != result.order) {
                return false;
            } else if (this.alphabet != result.alphabet) {
                return false;
            } else if (this.multiColor != result.multiColor) {
                return false;
            } else if (this.shuffleOnClick != result.shuffleOnClick) {
                return false;
            } else if (this.clickOnSymbol != result.clickOnSymbol) {
                return false;
            } else {
                return this.timeSpent == result.timeSpent;
            }
        }
    }

    /**
     * Multiplies by 31 across the fields in declaration order. Each long is folded to an int as
     * (int)(v ^ v >>> 32). For example, timestamp 4294967301 gives 4294967301 ^ 1 = 4294967300,
     * which casts to 4. A null id contributes 0.
     */
    @Override
    public int hashCode() {
        Integer id = this.id;
        int result = (id == null ? 0 : id.hashCode()) * 31;
        long timestamp = this.timestamp;
        result = ((((((result + (int) (timestamp ^ timestamp >>> 32)) * 31 + this.type) * 31 + this.style)
            * 31 + this.size) * 31 + this.order) * 31 + this.alphabet) * 31;
        result = (result + (this.multiColor ? 1 : 0)) * 31;
        result = (result + (this.shuffleOnClick ? 1 : 0)) * 31;
        result = (result + (this.clickOnSymbol ? 1 : 0)) * 31;
        long timeSpent = this.timeSpent;
        return result + (int) (timeSpent ^ timeSpent >>> 32);
    }

    /**
     * Produces ResultEntity(id=…, timestamp=…, …) with the fields in declaration order.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ResultEntity(id=");
        builder.append(this.id);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", style=");
        builder.append(this.style);
        builder.append(", size=");
        builder.append(this.size);
        builder.append(", order=");
        builder.append(this.order);
        builder.append(", alphabet=");
        builder.append(this.alphabet);
        builder.append(", multiColor=");
        builder.append(this.multiColor);
        builder.append(", shuffleOnClick=");
        builder.append(this.shuffleOnClick);
        builder.append(", clickOnSymbol=");
        builder.append(this.clickOnSymbol);
        builder.append(", timeSpent=");
        builder.append(this.timeSpent);
        builder.append(')');
        return builder.toString();
    }
}
