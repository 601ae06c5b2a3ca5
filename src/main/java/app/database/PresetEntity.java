/*
 * Holds one row of the presets table: an optional id, a required name, the settings shared with
 * results, and display options including a dot opacity. AppDaoImpl binds these fields into INSERT
 * OR REPLACE and rebuilds instances from cursor rows, converting booleans to 1/0 and back.
 * Equality and hashing cover every field, id included. As a result, a preset before insertion
 * (null id) never equals the same preset read back with its assigned id.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;

public final class PresetEntity {
    /**
     * A null id means the row has no key yet and binds as NULL on insert.
     */
    public Integer id;
    /**
     * Required: the constructor rejects null, and hashCode calls name.hashCode() without a null
     * check.
     */
    public String name;
    public int type;
    public int style;
    public int size;
    /**
     * Persisted in column s_order, not order.
     */
    public int order;
    public int alphabet;
    public boolean multiColor;
    public boolean shuffleOnClick;
    public boolean clickOnSymbol;
    public boolean vibration;
    public boolean showDot;
    public boolean increasedFontSize;
    /**
     * Persisted in the INTEGER dot_opacity column of presets.
     */
    public int dotOpacity;
    public boolean showSymbolToFind;

    /**
     * Checks only the name for null and throws on a null name. Everything else is stored as given,
     * with no range checks.
     */
    public PresetEntity(Integer id, String name, int type, int style, int size, int order,
                        int alphabet, boolean multiColor, boolean shuffleOnClick, boolean
                            clickOnSymbol, boolean vibration, boolean showDot, boolean
                            increasedFontSize, int dotOpacity, boolean showSymbolToFind) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.type = type;
        this.style = style;
        this.size = size;
        this.order = order;
        this.alphabet = alphabet;
        this.multiColor = multiColor;
        this.shuffleOnClick = shuffleOnClick;
        this.clickOnSymbol = clickOnSymbol;
        this.vibration = vibration;
        this.showDot = showDot;
        this.increasedFontSize = increasedFontSize;
        this.dotOpacity = dotOpacity;
        this.showSymbolToFind = showSymbolToFind;
    }

    /**
     * id and name go through a null-tolerant comparison and the remaining fields through ==. The
     * first mismatch returns false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof PresetEntity)) {
                return false;
            } else {
                PresetEntity preset = (PresetEntity) other;
                if (!Intrinsics.areEqual(this.id, preset.id)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.name, preset.name)) {
                    return false;
                } else if (this.type != preset.type) {
                    return false;
                } else if (this.style != preset.style) {
                    return false;
                } else if (this.size != preset.size) {
                    return false;
                } else if (this.order != preset.order) {
                    return false;
                } else if (this.alphabet != preset.alphabet) {
                    return false;
                } else if (this.multiColor != preset.multiColor) {
                    return false;
                } else if (this.shuffleOnClick != preset.shuffleOnClick) {
                    return false;
                } else if (this.clickOnSymbol != preset.clickOnSymbol) {
                    return false;
                } else if (this.vibration != preset.vibration) {
                    return false;
                } else if (this.showDot != preset.showDot) {
                    return false;
                } else if (this.increasedFontSize != preset.increasedFontSize) {
                    return false;
                } else if (this.dotOpacity != preset.dotOpacity) {
                    return false;
                } else {
                    return this.showSymbolToFind == preset.showSymbolToFind;
                }
            }
        }
    }

    /**
     * Uses the usual multiply-by-31 chain over every field in declaration order. A null id counts
     * as 0, and each boolean adds 1 or 0 before the next multiply. For example, id 3 starts the
     * result at 3 × 31 = 93, before the name's hash is added.
     */
    @Override
    public int hashCode() {
        Integer id = this.id;
        int result = (id == null ? 0 : id.hashCode()) * 31;
        result = ((((((result + this.name.hashCode()) * 31 + this.type) * 31 + this.style)
            * 31 + this.size) * 31 + this.order) * 31 + this.alphabet) * 31;
        result = (result + (this.multiColor ? 1 : 0)) * 31;
        result = (result + (this.shuffleOnClick ? 1 : 0)) * 31;
        result = (result + (this.clickOnSymbol ? 1 : 0)) * 31;
        result = (result + (this.vibration ? 1 : 0)) * 31;
        result = (result + (this.showDot ? 1 : 0)) * 31;
        result = ((result + (this.increasedFontSize ? 1 : 0)) * 31 + this.dotOpacity) * 31;
        return result + (this.showSymbolToFind ? 1 : 0);
    }

    /**
     * Produces PresetEntity(id=…, name=…, …) with the fields in declaration order. A null id
     * prints as "null".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PresetEntity(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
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
        builder.append(", vibration=");
        builder.append(this.vibration);
        builder.append(", showDot=");
        builder.append(this.showDot);
        builder.append(", increasedFontSize=");
        builder.append(this.increasedFontSize);
        builder.append(", dotOpacity=");
        builder.append(this.dotOpacity);
        builder.append(", showSymbolToFind=");
        builder.append(this.showSymbolToFind);
        builder.append(')');
        return builder.toString();
    }
}
