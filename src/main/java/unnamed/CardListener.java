package unnamed;

public interface CardListener {
    // fp: the player's hand; mine: the card is shown face up
    void placeCard(boolean fp, Card card, boolean mine);

    void setHisHiddenCard(Card card);

    // 1: a round is dealt, 2: the round is over, 3: the game is won or lost
    void setState(int state);
}
