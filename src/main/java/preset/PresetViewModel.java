package preset;

import androidx.lifecycle.g0_2;
import androidx.preference.p_2;

import cast.ConstructorMarker;

import state.MutableState;
import state.ReadableState;

/**
 * Holds the preset screen state, which starts as Idle.
 */
public final class PresetViewModel extends g0_2 {
    public final MutableState<UiState> mutableState;
    public final ReadableState<UiState> state;

    public PresetViewModel() {
        UiState.Idle idle = UiState.Idle.INSTANCE;
        this.mutableState = p_2.b(idle);
        // state is the same object as mutableState, exposed only through the ReadableState type.
        this.state = this.mutableState;
    }

    /**
     * The states are the singletons Idle and Loaded, so they compare by identity.
     */
    public abstract static class UiState {
        public UiState(ConstructorMarker marker) {
        }

        public UiState() {
        }

        public static final class Idle extends UiState {
            public Idle() {
                super(null);
            }

            public static final Idle INSTANCE = new Idle();
        }

        public static final class Loaded extends UiState {
            public Loaded() {
                super(null);
            }
            public static final Loaded INSTANCE = new Loaded();
        }

    }
}
