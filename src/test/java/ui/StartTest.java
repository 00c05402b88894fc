package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class StartTest {
    @Test
    public void startShowsTheTableWithAHandDealt() throws Exception {
        TableCanvas table = Phone.start();
        assertTrue(table.layout.isLoaded());
        assertEquals(2, Phone.shown(table, Phone.MY_ROW));
        assertEquals(2, Phone.shown(table, Phone.HIS_ROW));
        // the dealer's second card is dealt face down
        assertEquals(0x0000A0, Phone.pixel(table, 32 + 13, Phone.HIS_ROW));
    }

    @Test
    public void resumeKeepsTheHandInPlay() throws Exception {
        TableCanvas table = Phone.start();
        MIDletAccess access = MIDletBridge.getMIDletAccess();
        // Pause and resume as on an interruption; startApp must not deal a new hand.
        access.pauseApp();
        access.startApp();
        // Lets any screen change queued by startApp happen before the check.
        Phone.flush();
        // the same table, not a new one with a new hand
        assertSame(table, Phone.current());
    }
}
