/*
 * Receives the result of starting a turn-based match, and on a successful status reads the match
 * and checks whether it already holds data.
 */
package com.zenbeza.ls10;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public class MatchInitiatedCallback implements ResultCallback<TurnBasedMultiplayer.InitiateMatchResult> {
    @Override
    public void onResult(TurnBasedMultiplayer.InitiateMatchResult result) {
        Status status = result.getStatus();
        // On a failed status the match is never read.
        if (status.isSuccess()) {
            TurnBasedMatch match = result.getMatch();
            if (!(match.getData() == null)) {
            }
        }
    }
}
