// Stand-in for the game service's turn-based match (not served by any registry).
package com.google.android.gms.games.multiplayer.turnbased;

public interface TurnBasedMatch {

    byte[] getData();
}
