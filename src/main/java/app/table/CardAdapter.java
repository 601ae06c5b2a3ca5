/*
 * Binds a list of grid items to RecyclerView cells and styles each cell from the global
 * SchulteApp.settings. onCreateViewHolder picks a layout from settings.type and settings.style,
 * CardViewHolder loads the style-specific animations and colors once, and onBindViewHolder sets
 * text, size, colors, background shapes and animations for each position. Every bind attaches a
 * new CardClickListener that forwards taps to the OnCardClickListener. Colors are drawn at random
 * from the supplied palette through RandomSource.defaultRandom on each bind, so a cell can change
 * color whenever it is rebound.
 */
package app.table;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.RandomSource;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.ColorUtils;
import androidx.core.math.MathUtils;

import utils.ExternalLinkUtils;

import java.util.Collections;
import java.util.List;

import settings.AppRepository;
import model.GridItem;

import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.SchulteApp;

import kotlin.jvm.internal.Intrinsics;

public final class CardAdapter extends RecyclerView.Adapter {
    /**
     * Shuffled in place by the constructor, so the caller's list changes order too.
     */
    public final List<GridItem> items;
    /**
     * Palette sampled on each bind with an index drawn from 0 up to its size.
     */
    public final List<Integer> colors;
    /**
     * Handed to every new CardViewHolder; in styles 1 and 3 with multiColor it decides whether the
     * palette color is used unchanged or rebuilt.
     */
    public boolean colorful;
    public final OnCardClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder cardHolder = (CardViewHolder) holder;
        Intrinsics.checkNotNullParameter(cardHolder, "holder");
        GridItem item = this.items.get(position);
        List<Integer> colorList = this.colors;
        // The color is drawn before the style is checked, so each bind consumes one random draw
        // even in styles that ignore it.
        int color = colorList.get(RandomSource.defaultRandom.nextIntRange(0, colorList.size())).intValue();
        OnCardClickListener clickListener = this.listener;
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(clickListener, "listener");
        cardHolder.textView.setOnClickListener(new CardClickListener(clickListener, item));
        AppRepository settings = SchulteApp.settings;
        float scale = settings.increasedFontSize ? 1.5F : 1.0F;
        TextView textView = cardHolder.textView;
        // Base size is minFontSize plus 2 for each step settings.size lies below 10: size 6 adds
        // 8; the sum is then multiplied by 1.5 when increasedFontSize is on.
        textView.setTextSize((textView.getContext().getResources().getDimension(R.dimen.minFontSize) + (10 - settings.size) * 2) * scale);
        // Type 3 ignores the style: white text, and a black background only for items whose value
        // is "gor_b", red for all others.
        if (settings.type == 3) {
            cardHolder.textView.setTextColor(Color.WHITE);
            if (Intrinsics.areEqual(item.value, "gor_b")) {
                cardHolder.itemView.setBackgroundColor(Color.BLACK);
            } else {
                cardHolder.itemView.setBackgroundColor(Color.RED);
            }
            cardHolder.textView.setText(item.text);
        } else {
            cardHolder.textView.setText(item.text);
            // Styles 1 to 6 return early; 7 and 8 break out so the holder's GradientDrawable is
            // installed as the background below; any other style keeps the layout's own look.
            switch (settings.style) {
                case 1:
                case 3:
                    // Without multiColor, styles 1 and 3 keep the text color the layout gives.
                    if (settings.multiColor) {
                        // A colorful holder shows the palette color as is; otherwise the color is
                        // converted to HSL, forced to a fixed saturation and lightness and
                        // converted back.
                        if (cardHolder.colorful) {
                            cardHolder.textView.setTextColor(color);
                            return;
                        }
                        // RGB -> HSL of the picked color
                        float[] hsl = cardHolder.hsl;
                        int red = Color.red(color);
                        int green = Color.green(color);
                        int blue = Color.blue(color);
                        float redShare = red / 255.0F;
                        float greenShare = green / 255.0F;
                        float blueShare = blue / 255.0F;
                        float max = Math.max(redShare, Math.max(greenShare, blueShare));
                        float min = Math.min(redShare, Math.min(greenShare, blueShare));
                        float delta = max - min;
                        float lightness = (max + min) / 2.0F;
                        float hue;
                        float saturation;
                        // A gray input, where all channels are equal, has no hue and no
                        // saturation.
                        if (max == min) {
                            hue = 0.0F;
                            saturation = 0.0F;
                        } else {
                            // Hue comes out in sixths of the circle; for pure red (255, 0, 0) it
                            // is (0 - 0) / 1 % 6 = 0, with lightness 0.5 and saturation 1 / (1 -
                            // 0) = 1.
                            hue = max == redShare ? (greenShare - blueShare) / delta % 6.0F
                                    : max == greenShare ? (blueShare - redShare) / delta + 2.0F
                                    : (redShare - greenShare) / delta + 4.0F;
                            saturation = delta / (1.0F - Math.abs(lightness * 2.0F - 1.0F));
                        }
                        float degrees = hue * 60.0F % 360.0F;
                        // A negative hue wraps around: for (255, 0, 128) hue is about -0.502,
                        // degrees about -30.1, stored as about 329.9.
                        hsl[0] = MathUtils.clamp(degrees < 0.0F ? degrees + 360.0F : degrees, 0.0F, 360.0F);
                        hsl[1] = MathUtils.clamp(saturation, 0.0F, 1.0F);
                        hsl[2] = MathUtils.clamp(lightness, 0.0F, 1.0F);
                        // Keep the hue, force full saturation and 40% lightness, then HSL -> RGB
                        hsl[1] = 1.0F;
                        hsl[2] = 0.4F;
                        float targetHue = hsl[0];
                        float targetSaturation = hsl[1];
                        float targetLightness = hsl[2];
                        // With saturation 1 and lightness 0.4, chroma is (1 - |0.8 - 1|) * 1 = 0.8
                        // and offset 0.4 - 0.4 = 0, so the strongest channel becomes 204 and the
                        // weakest 0.
                        float chroma = (1.0F - Math.abs(targetLightness * 2.0F - 1.0F)) * targetSaturation;
                        float offset = targetLightness - 0.5F * chroma;
                        // Example: hue 30 gives 30 / 60 % 2 = 0.5, so secondary is (1 - 0.5) * 0.8
                        // = 0.4, and sector 0 then yields (204, 102, 0).
                        float secondary = (1.0F - Math.abs(targetHue / 60.0F % 2.0F - 1.0F)) * chroma;
                        int outBlue;
                        int outRed;
                        int outGreen;
                        // The sector index is hue divided by 60; a hue of exactly 360, which the
                        // clamp allows, gives 6 and is handled like sector 5.
                        switch ((int) targetHue / 60) {
                            case 0:
                                outRed = Math.round((chroma + offset) * 255.0F);
                                outGreen = Math.round((secondary + offset) * 255.0F);
                                outBlue = Math.round(offset * 255.0F);
                                break;
                            case 1:
                                outRed = Math.round((secondary + offset) * 255.0F);
                                outGreen = Math.round((chroma + offset) * 255.0F);
                                outBlue = Math.round(offset * 255.0F);
                                break;
                            case 2:
                                outRed = Math.round(offset * 255.0F);
                                outGreen = Math.round((chroma + offset) * 255.0F);
                                outBlue = Math.round((secondary + offset) * 255.0F);
                                break;
                            case 3:
                                outRed = Math.round(offset * 255.0F);
                                outGreen = Math.round((secondary + offset) * 255.0F);
                                outBlue = Math.round((chroma + offset) * 255.0F);
                                break;
                            case 4:
                                outRed = Math.round((secondary + offset) * 255.0F);
                                outGreen = Math.round(offset * 255.0F);
                                outBlue = Math.round((chroma + offset) * 255.0F);
                                break;
                            case 5:
                            case 6:
                                outRed = Math.round((chroma + offset) * 255.0F);
                                outGreen = Math.round(offset * 255.0F);
                                outBlue = Math.round((secondary + offset) * 255.0F);
                                break;
                            default:
                                outBlue = 0;
                                outRed = 0;
                                outGreen = 0;
                                break;
                        }
                        // Clamping keeps each channel within 0..255 after rounding.
                        cardHolder.textView.setTextColor(Color.rgb(MathUtils.clamp(outRed, 0, 255),
                                MathUtils.clamp(outGreen, 0, 255), MathUtils.clamp(outBlue, 0, 255)));
                    }
                    return;
                case 2:
                    cardHolder.textView.setTextColor(Color.WHITE);
                    // Style 2 picks red or black on each bind: a draw of 1 gives black, anything
                    // else red.
                    cardHolder.itemView.setBackgroundColor(RandomSource.defaultRandom.nextIntRange(0, 2) != 1 ? Color.RED : Color.BLACK);
                    return;
                case 4:
                    cardHolder.textView.setTextColor(Color.WHITE);
                    // Style 4 fills the whole cell with the palette color under white text.
                    cardHolder.itemView.setBackgroundColor(color);
                    return;
                case 5: {
                    cardHolder.textView.setTextColor(Color.WHITE);
                    cardHolder.itemView.setBackgroundColor(color);
                    // blinkAnimation exists only when the style was 5 at holder creation, so a
                    // holder made under another style skips the animation.
                    Animation blink = cardHolder.blinkAnimation;
                    if (blink == null) {
                        return;
                    }
                    // Start offset in milliseconds is random, so the cells do not blink in step.
                    blink.setStartOffset(RandomSource.defaultRandom.nextIntRange(0, 1000));
                    blink.setRepeatCount(Animation.INFINITE);
                    // Style 5 animates the text view only, while style 6 below animates the whole
                    // cell.
                    cardHolder.textView.startAnimation(blink);
                    return;
                }
                case 6: {
                    cardHolder.textView.setTextColor(Color.WHITE);
                    Animation bounce = cardHolder.bounceAnimation;
                    if (bounce == null) {
                        return;
                    }
                    bounce.setStartOffset(RandomSource.defaultRandom.nextIntRange(0, 1000));
                    bounce.setRepeatCount(Animation.INFINITE);
                    cardHolder.itemView.startAnimation(bounce);
                    return;
                }
                case 7: {
                    GradientDrawable background = cardHolder.background;
                    // The eight radii are x/y pairs for the top-left, top-right, bottom-right and
                    // bottom-left corners, each a random dp value.
                    background.setShape(GradientDrawable.RECTANGLE);
                    // curvedColor is set only for holders created under style 7; without it the
                    // drawable keeps its previous fill.
                    Number curvedColor = cardHolder.curvedColor;
                    if (curvedColor != null) {
                        background.setColor(curvedColor.intValue());
                    }
                    // New radii are drawn on every bind, so a rebound cell changes shape.
                    background.setCornerRadii(new float[]{ExternalLinkUtils.dpToPx(RandomSource.defaultRandom.nextIntRange(0, 50)), ExternalLinkUtils.dpToPx(RandomSource.defaultRandom.nextIntRange(0, 50)), ExternalLinkUtils.dpToPx(RandomSource.defaultRandom.nextIntRange(0, 50)), ExternalLinkUtils.dpToPx(RandomSource.defaultRandom.nextIntRange(0, 50)), ExternalLinkUtils.dpToPx(RandomSource.defaultRandom.nextIntRange(0, 50)), ExternalLinkUtils.dpToPx(RandomSource.defaultRandom.nextIntRange(0, 50)), ExternalLinkUtils.dpToPx(RandomSource.defaultRandom.nextIntRange(0, 50)), ExternalLinkUtils.dpToPx(RandomSource.defaultRandom.nextIntRange(0, 50))});
                    break;
                }
                case 8: {
                    // Style 8 uses black text at alpha 200 of 255 over a palette-colored drawable
                    // with random corners.
                    cardHolder.textView.setTextColor(ColorUtils.setAlphaComponent(Color.BLACK, 200));
                    GradientDrawable background = cardHolder.background;
                    background.setShape(GradientDrawable.RECTANGLE);
                    background.setColor(color);
                    background.setCornerRadii(new float[]{ExternalLinkUtils.dpToPx(RandomSource.defaultRandom.nextIntRange(0, 50)), ExternalLinkUtils.dpToPx(RandomSource.defaultRandom.nextIntRange(0, 50)), ExternalLinkUtils.dpToPx(RandomSource.defaultRandom.nextIntRange(0, 50)), ExternalLinkUtils.dpToPx(RandomSource.defaultRandom.nextIntRange(0, 50)), ExternalLinkUtils.dpToPx(RandomSource.defaultRandom.nextIntRange(0, 50)), ExternalLinkUtils.dpToPx(RandomSource.defaultRandom.nextIntRange(0, 50)), ExternalLinkUtils.dpToPx(RandomSource.defaultRandom.nextIntRange(0, 50)), ExternalLinkUtils.dpToPx(RandomSource.defaultRandom.nextIntRange(0, 50))});
                    break;
                }
                default:
                    return;
            }

            // Reached only from styles 7 and 8; the holder's single drawable is reconfigured and
            // set again on every bind.
            cardHolder.itemView.setBackground(cardHolder.background);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        AppRepository settings = SchulteApp.settings;
        View view;
        if (settings.type != 3) {
            switch (settings.style) {
                case 2:
                case 4:
                case 5:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_2, parent, false);
                    break;
                case 3:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_3, parent, false);
                    break;
                case 6:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_bouncing, parent, false);
                    break;
                case 7:
                case 8:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_cartoon, parent, false);
                    break;
                default:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_1, parent, false);
                    break;
            }
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_2, parent, false);
        }
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // The adapter's colorful flag is copied into each holder at creation.
        return new CardViewHolder(view, this.colorful);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Stores the arguments and shuffles items in place, so cell order is random each time an
     * adapter is built.
     */
    public CardAdapter(List<GridItem> items, List<Integer> colors, boolean colorful, OnCardClickListener listener) {
        this.items = items;
        this.colors = colors;
        this.colorful = colorful;
        this.listener = listener;
        Collections.shuffle(items);
        Log.w("TEST", this.colorful + "");
    }
    /**
     * Caches the cell's views and the style-dependent resources read once from settings; hsl is
     * scratch space overwritten by each bind.
     */
    public static final class CardViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final View itemView;
        public final float[] hsl;
        public final boolean colorful;
        public final GradientDrawable background;
        public final Integer curvedColor;
        public final Animation blinkAnimation;
        public final Animation bounceAnimation;

        public CardViewHolder(View itemView, boolean colorful) {
            super(itemView);
            this.itemView = itemView;
            this.colorful = colorful;
            this.hsl = new float[3];
            // onBindViewHolder calls this view without a null check, so every inflated layout
            // needs a view with id textView.
            this.textView = itemView.findViewById(R.id.textView);
            AppRepository settings = SchulteApp.settings;
            this.blinkAnimation = settings.style == 5 ? AnimationUtils.loadAnimation(itemView.getContext(), R.anim.table_item) : null;
            this.bounceAnimation = settings.style == 6 ? AnimationUtils.loadAnimation(itemView.getContext(), R.anim.table_item_bouncing) : null;
            // Each holder gets its own drawable, so shape and color changes in one cell do not
            // affect others.
            this.background = new GradientDrawable();
            this.curvedColor = settings.style == 7 ? Integer.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.tableColorCurvedDefault)) : null;
        }
    }

    /**
     * Receives the GridItem of the tapped cell; GridLoadObserver passes the TableFragment here.
     */
    public interface OnCardClickListener {
        void onItemClick(GridItem item);
    }
}
