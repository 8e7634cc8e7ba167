package github.notjacobdev.enums;

/**
 * How a duel ended: RESOLVED with a winner and a loser, or a DRAW when the time ran out.
 */
public enum EnumDuelResult {
    RESOLVED(true), DRAW(false);

    private final boolean resolved;

    EnumDuelResult(boolean resolved) {
        this.resolved = resolved;
    }

    public boolean getResolved() {
        return resolved;
    }
}
