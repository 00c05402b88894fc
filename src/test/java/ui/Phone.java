package ui;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/*
 * Starts BlackJackMidlet in MicroEmulator's headless mode and works the table as a player would
 */
public final class Phone {
    static final int HIS_ROW = 22 + 19;
    static final int MY_ROW = 128 + 19;

    static TableCanvas start() throws Exception {
        Displayable old = current();
        // The system class loader lets the MIDlet and the tests share classes, and so the Game
        // instance.
        Headless.main(new String[] {"--usesystemclassloader", "ui.BlackJackMidlet"});
        // The screen change comes later, so this waits for a TableCanvas other than the one shown
        // before.
        waitFor(TableCanvas.class, old);
        return (TableCanvas)current();
    }

    static Displayable current() {
        MIDletAccess access = MIDletBridge.getMIDletAccess();
        return access == null || access.getDisplayAccess() == null ? null : access.getDisplayAccess().getCurrent();
    }

    // Waits for the screen that Display.setCurrent shows a moment later
    static void waitFor(Class type, Displayable old) throws InterruptedException {
        // Gives up after 200 times 50 ms, 10 seconds, without failing; the caller's checks then
        // catch it.
        for (int i = 0; i < 200 && !(type.isInstance(current()) && current() != old); i++)
            Thread.sleep(50);
    }

    // Waits until the emulator has handed on the key events sent before
    static void flush() throws InterruptedException {
        final boolean[] done = new boolean[1];
        // callSerially runs after the events already queued on the display, so done marks them
        // handled.
        MIDletBridge.getMIDletAccess().getDisplayAccess().getDisplay().callSerially(new Runnable() {
            public void run() {
                done[0] = true;
            }
        });
        for (int i = 0; i < 200 && !done[0]; i++)
            Thread.sleep(50);
    }

    static void press(TableCanvas table, int keyCode) {
        // Calls the canvas handlers straight on this thread, not through the emulator's queue.
        table.keyPressed(keyCode);
        table.keyReleased(keyCode);
    }

    // The colours that the table shows, row by row
    static int[] screen(TableCanvas table) {
        // Paints into a 176 by 220 image, so the check reads what paint draws, not what the
        // emulator shows.
        Image image = Image.createImage(176, 220);
        table.paint(image.getGraphics());
        int[] rgb = new int[176 * 220];
        image.getRGB(rgb, 0, 176, 0, 0, 176, 220);
        return rgb;
    }

    // The colour that the table shows at x, y
    static int pixel(TableCanvas table, int x, int y) {
        // Masks off alpha, so colours compare as 0xRRGGBB.
        return screen(table)[y * 176 + x] & 0xFFFFFF;
    }

    // How many cards the row at y shows
    static int shown(TableCanvas table, int y) {
        int[] screen = screen(table);
        int n = 0;
        // Card slots are 28 pixels apart from x = 4, sampled 13 in; the first slot showing 25600
        // ends the count, at most 6.
        while (n < 6 && (screen[y * 176 + 4 + 28 * n + 13] & 0xFFFFFF) != 25600)
            n++;
        return n;
    }
}
