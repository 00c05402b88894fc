/*
 * Tests the rules on the shared Game without a screen. A listener that only keeps the last state
 * stands in for the table, and each test starts from reset with both sides at 100. Cards.stack
 * replaces the hands and puts next cards on top, drawn in the order given; the stand helper deals
 * a new round first so that settled rounds can follow one another.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

public class GameTest {
    private static final int[] NONE = new int[0];
    private final Game game = Game.getInstance();
    /**
     * The last value given to setState: 2 after a settle, 3 after a game ends.
     */
    private int state;

    @Before
    public void newGame() {
        game.setTable(new CardListener() {
            public void placeCard(boolean toPlayer, Card card, boolean faceUp) {}

            public void setHisHiddenCard(Card card) {}

            public void setState(int newState) {
                state = newState;
            }
        });
        game.reset();
    }

    private void stand(int[] my, int[] his, int[] next) {
        game.deal();
        Cards.stack(my, his, next);
        game.stand();
    }

    @Test
    public void aBustEndsTheRoundLost() {
        // 16 plus 9 makes 25, a bust, so hit settles at once: player 90, dealer 110.
        Cards.stack(new int[] {10, 6}, new int[] {10, 7}, new int[] {9});
        game.hit();
        assertEquals(1, game.getStatus());
        assertEquals(2, state);
        assertFalse(game.canHit());
        assertEquals(90, game.getMyMoney());
        assertEquals(110, game.getHisMoney());
    }

    @Test
    public void anAceCountsElevenOrOne() {
        // Ace and 6 make 17; adding 9 gives 26, so the ace drops to 1 for 16; a second ace also
        // counts 1, giving 17.
        Cards.stack(new int[] {14, 6}, new int[] {10, 7}, new int[] {9, 14});
        assertEquals(17, game.getMyCount());
        game.hit();
        assertEquals(16, game.getMyCount());
        game.hit();
        assertEquals(17, game.getMyCount());
    }

    @Test
    public void theDealerShowsHisHiddenCardAndDrawsUntil17() {
        Cards.stack(new int[] {10, 9}, new int[] {10, 2}, new int[] {4, 14, 5});
        // Before stand the hidden 2 is left out, giving 10. After stand, 12 draws the 4 (16) and
        // then the ace, which counts 1 for 17, so the 5 is never drawn and the player's 19 wins.
        assertEquals(10, game.getHisCount());
        game.stand();
        assertEquals(17, game.getHisCount());
        assertEquals(110, game.getMyMoney());
    }

    @Test
    public void theHigherTotalNotOver21TakesTheStake() {
        // 18 against 18 moves nothing, 17 against 18 loses 10, and against 16 the next 10 busts
        // the dealer at 26, winning 10 back.
        stand(new int[] {10, 8}, new int[] {10, 8}, NONE);
        assertEquals(100, game.getMyMoney());
        stand(new int[] {10, 7}, new int[] {10, 8}, NONE);
        assertEquals(90, game.getMyMoney());
        stand(new int[] {10, 2}, new int[] {10, 6}, new int[] {10});
        assertEquals(100, game.getMyMoney());
        assertEquals(100, game.getHisMoney());
    }

    @Test
    public void theDealerBrokeWinsTheGame() {
        // 20 against 17 wins 10 each round, so after ten rounds the dealer has 0, result is 1 and
        // state 3 has been sent.
        for (int round = 0; round < 10; round++) {
            assertEquals(0, game.getResult());
            stand(new int[] {10, 10}, new int[] {10, 7}, NONE);
        }
        assertEquals(1, game.getResult());
        assertEquals(3, state);
    }
}
