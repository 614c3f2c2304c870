/*
 * Bridges the player's prepared event to PreloadHolder.onPlayerPrepared and carries no data of its
 * own.
 */
package adapter.reward;

import com.yk.e.pl.BaseAdPlayer;

public final class PreparedCallback implements BaseAdPlayer.IPreparedCallback {

    public PreparedCallback(PreloadHolder prel) {
        this.owner = prel;
    }

    public final PreloadHolder owner;

    @Override
    public void onPrepared() {
        owner.onPlayerPrepared();
    }
}
