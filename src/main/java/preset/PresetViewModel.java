/*
 * Holds a screen state that starts as Idle and can be observed as a StateFlow; the states defined
 * here are the two singleton subclasses of UiState, Idle and Loaded.
 */
package preset;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PresetViewModel extends ViewModel {
    /**
     * Setting a value here changes what stateFlow emits, since both fields hold the same flow.
     */
    public final MutableStateFlow<UiState> state;
    public final StateFlow<UiState> stateFlow;

    public PresetViewModel() {
        UiState.Idle idle = UiState.Idle.INSTANCE;
        this.state = StateFlowKt.MutableStateFlow(idle);
        // stateFlow is the same object as state, exposed only through the StateFlow type.
        this.stateFlow = this.state;
    }

    public abstract static class UiState {
        /**
         * The marker argument is ignored; the subclasses pass null.
         */
        public UiState(DefaultConstructorMarker marker) {
        }

        public UiState() {
        }

        public static final class Idle extends UiState {
            public Idle() {
                super(null);
            }

            /**
             * There is one shared instance per state, so states can be compared by identity.
             */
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
