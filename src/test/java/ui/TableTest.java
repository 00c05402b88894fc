/*
 * Works the running table through its keys and checks both the game state and the pixels drawn.
 * One midlet serves the whole class. Before each test the game is reset and the hands are replaced
 * by stacked cards: the player holds 10 and 2 (12) and the dealer 10 and 6 (16), and the next
 * cards are drawn as 3, 5, then 9.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import unnamed.Cards;
import unnamed.Game;

public class TableTest {
    /**
     * Key codes pressed to hit and to stand.
     */
    private static final int HIT = -6;
    private static final int STAND = -7;
    private static TableCanvas table;
    private final Game game = Game.getInstance();

    @BeforeClass
    public static void startMidlet() throws Exception {
        table = Phone.start();
    }

    @Before
    public void newGame() {
        game.reset();
        Cards.stack(new int[] {10, 2}, new int[] {10, 6}, new int[] {3, 5, 9});
    }

    @Test
    public void hitTakesACard() {
        Phone.press(table, HIT);
        // 12 plus the stacked 3 makes 15, under 21, so the round stays open.
        assertEquals(15, game.getMyCount());
        assertEquals(3, Phone.shown(table, Phone.MY_ROW));
        assertEquals(0, game.getStatus());
    }

    @Test
    public void standHasTheDealerPlayAndSettles() {
        Phone.press(table, STAND);
        // the dealer shows his hidden card and draws from 16 to 19, the player loses the stake
        assertEquals(19, game.getHisCount());
        // 16 plus the 3 makes 19, so the dealer stops after one draw, and three cards show.
        assertEquals(3, Phone.shown(table, Phone.HIS_ROW));
        assertEquals(0xFFFFFF, Phone.pixel(table, 32 + 13, Phone.HIS_ROW));
        assertEquals(1, game.getStatus());
        // The dealer's 19 beats the player's 12, so 10 moves to the dealer.
        assertEquals(90, game.getMyMoney());
        assertEquals(110, game.getHisMoney());
    }

    @Test
    public void leftAndRightMoveTheSelection() {
        // Right then left should bring the selection back to hit, so fire gives a third card;
        // right again then fire should stand and end the round.
        Phone.press(table, table.getKeyCode(Canvas.RIGHT));
        Phone.press(table, table.getKeyCode(Canvas.LEFT));
        Phone.press(table, table.getKeyCode(Canvas.FIRE));
        assertEquals(3, Phone.shown(table, Phone.MY_ROW));
        Phone.press(table, table.getKeyCode(Canvas.RIGHT));
        Phone.press(table, table.getKeyCode(Canvas.FIRE));
        assertEquals(1, game.getStatus());
    }

    @Test
    public void startAfterARoundDealsTheNext() {
        // Once stand has ended the round, the hit key is expected to deal a new one with two cards
        // each.
        Phone.press(table, STAND);
        Phone.press(table, HIT);
        assertEquals(0, game.getStatus());
        assertEquals(2, Phone.shown(table, Phone.MY_ROW));
        assertEquals(2, Phone.shown(table, Phone.HIS_ROW));
    }

    @Test
    public void moreAfterARoundHandsTheUrlToTheHost() throws Exception {
        final StringBuffer shown = new StringBuffer();
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                shown.append(text);
            }
        });
        // The second stand press comes after the round is over and is expected to pass the text to
        // the emulator's message listener; the loop waits up to 40 times 50 ms.
        Phone.press(table, STAND);
        Phone.press(table, STAND);
        for (int i = 0; i < 40 && shown.length() == 0; i++)
            Thread.sleep(50);
        assertTrue(shown.toString().endsWith("http://cardgames.example"));
    }

    @Test
    public void aLostGameShowsTheResultAndAnyKeyStartsANewOne() {
        // In each round, 20 plus the stacked 5 busts at 25 and loses 10, so ten rounds take the
        // player from 100 to 0, which gives result 2. From the second round on, the first hit
        // deals a new round before the stack.
        for (int round = 0; round < 10; round++) {
            if (round > 0)
                Phone.press(table, HIT);
            Cards.stack(new int[] {10, 10}, new int[] {10, 7}, new int[] {5});
            Phone.press(table, HIT);
        }
        assertEquals(2, game.getResult());
        assertEquals(0xA00000, Phone.pixel(table, 88, 110));
        // Any key after a lost game is expected to reset both purses to 100 and deal again.
        Phone.press(table, Canvas.KEY_NUM5);
        assertEquals(0, game.getResult());
        assertEquals(100, game.getMyMoney());
        assertEquals(2, Phone.shown(table, Phone.MY_ROW));
    }

    @Test
    public void theCountsAndTheMoneyShow() {
        // the white text of the counts and the money in their rows of the table
        int[] screen = Phone.screen(table);
        // Rows 10 and 116 are each scanned as two 80-pixel spans starting at x 4 and x 92, and
        // each span must hold a white pixel.
        int[] rows = {10, 116};
        for (int r = 0; r < rows.length; r++)
            for (int left = 4; left < 176; left += 88) {
                boolean text = false;
                for (int x = left; x < left + 80; x++)
                    text |= (screen[rows[r] * 176 + x] & 0xFFFFFF) == 0xFFFFFF;
                assertTrue(text);
            }
    }
}
