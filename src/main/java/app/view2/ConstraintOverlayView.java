/*
 * Extends ConstraintHelper so that the helper's own visibility and elevation can be pushed onto
 * the views it references. Changing either property calls applyLayoutFeatures at once on a
 * ConstraintLayout parent. init records which of the two attributes were set in XML, and
 * onAttachedToWindow then copies those values to each referenced view found in the parent.
 */
package app.view2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

/**
 * Constraint helper that can pass its visibility and elevation on to the views it references
 */
public abstract class ConstraintOverlayView extends androidx.constraintlayout.widget.ConstraintHelper {

    /**
     * Set by init when the layout attributes include android:visibility, and read in
     * onAttachedToWindow.
     */
    public boolean applyVisibilityOnAttach;

    /**
     * Set by init when the layout attributes include android:elevation, and read in
     * onAttachedToWindow.
     */
    public boolean applyElevationOnAttach;

    protected ConstraintOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        ViewParent parent = getParent();
        // Only a ConstraintLayout parent is passed to applyLayoutFeatures; under any other parent the change goes no
        // further.
        if (parent != null && (parent instanceof ConstraintLayout)) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        if (parent != null && (parent instanceof ConstraintLayout)) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }

    @Override
    public void applyLayoutFeaturesInConstraintSet(ConstraintLayout constraintLayout) {
        applyLayoutFeatures(constraintLayout);
    }

    @Override
    public void init(AttributeSet attributeSet) {
        super.init(attributeSet);
        if (attributeSet != null) {
            // getIndexCount on this array counts only the attributes actually present in the XML,
            // not the whole styleable.
            TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.ConstraintLayout_Layout);
            int indexCount = attributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = attributes.getIndex(i);
                // Only the presence of visibility and elevation is checked, not their values, and this method never
                // clears either flag.
                if (index == R.styleable.ConstraintLayout_Layout_android_visibility) {
                    this.applyVisibilityOnAttach = true;
                } else if (index == R.styleable.ConstraintLayout_Layout_android_elevation) {
                    this.applyElevationOnAttach = true;
                }
            }
            // The TypedArray is recycled once every index has been read, and it must not be used
            // after this line.
            attributes.recycle();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Nothing happens unless init found one of the two attributes, so helpers without them
        // never touch their referenced views here.
        if (this.applyVisibilityOnAttach || this.applyElevationOnAttach) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                // mCount and mIds come from ConstraintHelper. Only the first mCount ids are used,
                // and ids with no matching view in the parent are skipped.
                for (int i = 0; i < this.mCount; i++) {
                    View view = constraintLayout.getViewById(this.mIds[i]);
                    if (view != null) {
                        if (this.applyVisibilityOnAttach) {
                            view.setVisibility(visibility);
                        }
                        if (this.applyElevationOnAttach && elevation > 0.0f) {
                            // The elevation is added to the current translationZ rather than set,
                            // so translationZ 2 with elevation 4 becomes 6. Zero or negative
                            // elevation leaves translationZ unchanged.
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

}
