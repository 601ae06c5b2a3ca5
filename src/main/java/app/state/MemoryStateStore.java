/*
 * Keeps per-card state strings in memory: one map holds states keyed by the pair of card id and
 * key, the other holds a single root state per card id. Both maps are synchronized wrappers over
 * insertion-ordered LinkedHashMaps, so each single get or put is serialized across threads.
 */
package app.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class MemoryStateStore implements StateStore {

    public final Map<Pair<String, String>, String> states = Collections.synchronizedMap(new LinkedHashMap<>());

    public final Map<String, String> rootStates = Collections.synchronizedMap(new LinkedHashMap<>());

    @Override
    public String getState(String cardId, String key) {
        // A freshly built Pair finds the stored entry because Pair equality compares both
        // components; an absent entry returns null.
        return this.states.get(new Pair(cardId, key));
    }

    @Override
    public void putState(String cardId, String key, String state) {
        this.states.put(new Pair(cardId, key), state);
    }

    @Override
    public String getRootState(String cardId) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        return this.rootStates.get(cardId);
    }

    @Override
    public void putRootState(String cardId, String state) {
        // Unlike putState, the root-state methods pass both arguments to Intrinsics.checkNotNullParameter first.
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        Intrinsics.checkNotNullParameter(state, "state");
        this.rootStates.put(cardId, state);
    }
}
