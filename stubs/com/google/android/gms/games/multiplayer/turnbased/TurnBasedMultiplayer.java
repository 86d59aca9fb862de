// Stand-in for the game service's turn-based multiplayer API (not served by any registry).
package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.common.api.Status;

public interface TurnBasedMultiplayer {

    interface InitiateMatchResult {

        Status getStatus();

        TurnBasedMatch getMatch();
    }
}
