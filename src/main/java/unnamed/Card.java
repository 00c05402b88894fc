/*
 * An immutable playing card whose rank and suit are set once by code in this package and
 * afterwards only read.
 */
package unnamed;

public final class Card {
    private final int rank;
    private final int suit;

    Card(int rank, int suit) {
        this.rank = rank;
        this.suit = suit;
    }

    // 2 to 14, the ace 14
    public final int getRank() {
        return rank;
    }

    // 1 to 4
    public final int getSuit() {
        return suit;
    }
}
