package unnamed;

public interface CardListener {
    // toPlayer: the player's hand, else the dealer's
    void placeCard(boolean toPlayer, Card card, boolean faceUp);

    /**
     * Called when the player stands, with the dealer's second card, which was dealt face down.
     */
    void setHisHiddenCard(Card card);

    // 1: a round is dealt, 2: the round is over, 3: the game is won or lost
    void setState(int state);
}
