/*
 * Tests the # pause menu on a running midlet. The first item must return to the same table with
 * the round still in play; the second must end the midlet, and the money it had must come back on
 * the next start.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

import unnamed.Cards;
import unnamed.Game;

public class SessionTest {
    private TableCanvas table;
    private final Game game = Game.getInstance();

    @Before
    public void startMidlet() throws Exception {
        table = Phone.start();
    }

    // Picks an item of the # menu with the fire key, released once the menu has gone
    private void choose(int item) throws Exception {
        Phone.press(table, Canvas.KEY_POUND);
        Phone.waitFor(List.class, table);
        List menu = (List)Phone.current();
        assertEquals("Devam", menu.getString(0));
        assertEquals("Çıkış", menu.getString(1));
        menu.setSelectedIndex(item, true);
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        // The fire press goes to the menu, which is the current screen; its release is only sent
        // after another screen shows.
        display.keyPressed(table.getKeyCode(Canvas.FIRE));
        // With Displayable.class this returns as soon as any screen other than the menu is
        // current.
        Phone.waitFor(Displayable.class, menu);
        display.keyReleased(table.getKeyCode(Canvas.FIRE));
        // Lets the emulator pass on the release before the test goes on.
        Phone.flush();
    }

    @Test
    public void devamBringsTheTableBackAsItWas() throws Exception {
        choose(0);
        assertSame(table, Phone.current());
        assertEquals(2, Phone.shown(table, Phone.MY_ROW));
        assertEquals(0, game.getStatus());
    }

    @Test
    public void cikisEndsTheMidletAndTheNextStartShowsTheMoneyKept() throws Exception {
        // The player's 20 beats the dealer's 17, which draws no more, so the stand press, key -7,
        // wins 10 and leaves 110.
        Cards.stack(new int[] {10, 10}, new int[] {10, 7}, new int[0]);
        Phone.press(table, -7);
        assertEquals(110, game.getMyMoney());
        choose(1);
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof BlackJackMidlet);
        // reset first puts both purses back to 100, so the 110 and 90 that follow can only come
        // through start from the record store.
        game.reset();
        game.start();
        assertEquals(110, game.getMyMoney());
        assertEquals(90, game.getHisMoney());
    }
}
