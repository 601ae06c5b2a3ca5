package app.view2;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.o_2;

/**
 * Constraint helper that can pass its visibility and elevation on to the views it references
 */
public abstract class ConstraintOverlayView extends androidx.constraintlayout.widget.a_2 {

    public boolean applyVisibilityOnAttach;

    public boolean applyElevationOnAttach;

    protected ConstraintOverlayView() {
        super(null);
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        ViewParent parent = getParent();
        // Only a ConstraintLayout parent is passed to f; under any other parent the change goes no
        // further.
        if (parent != null && (parent instanceof ConstraintLayout)) {
            f((ConstraintLayout) parent);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        if (parent != null && (parent instanceof ConstraintLayout)) {
            f((ConstraintLayout) parent);
        }
    }

    @Override
    public void g(ConstraintLayout constraintLayout) {
        f(constraintLayout);
    }

    @Override
    public void i(AttributeSet attributeSet) {
        super.i(attributeSet);
        if (attributeSet != null) {
            TypedArray typedArrayObtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, o_2.q);
            int indexCount = typedArrayObtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = typedArrayObtainStyledAttributes.getIndex(i);
                // 6 and 22 are positions in o_2.q. Only their presence is checked, not their
                // values, and this method never clears either flag.
                if (index == 6) {
                    this.applyVisibilityOnAttach = true;
                } else if (index == 22) {
                    this.applyElevationOnAttach = true;
                }
            }
            typedArrayObtainStyledAttributes.recycle();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.applyVisibilityOnAttach || this.applyElevationOnAttach) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                for (int i = 0; i < this.c; i++) {
                    // A null result is skipped, so views that cannot be found are left alone.
                    View view = constraintLayout.d(this.b[i]);
                    if (view != null) {
                        if (this.applyVisibilityOnAttach) {
                            view.setVisibility(visibility);
                        }
                        // translationZ is added to, not replaced, so every attach raises the views
                        // by the elevation once more. Zero or negative elevation changes nothing.
                        if (this.applyElevationOnAttach && elevation > 0.0f) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

}
