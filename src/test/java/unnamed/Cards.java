package unnamed;

import java.util.Vector;

/*
 * Stacks the round in play: the player's and the dealer's hands and the next cards, by rank
 */
public final class Cards {
    public static void stack(int[] my, int[] his, int[] next) {
        Game game = Game.getInstance();
        fill(game.myHand, my);
        fill(game.hisHand, his);
        // Added in reverse, since give draws from the end, so next[0] is drawn first.
        for (int i = next.length - 1; i >= 0; i--)
            game.deck.addElement(new Card(next[i], 1));
    }

    private static void fill(Vector hand, int[] ranks) {
        hand.removeAllElements();
        for (int i = 0; i < ranks.length; i++)
            hand.addElement(new Card(ranks[i], 1));
    }
}
