/*
 * Shows a two-item pause menu over the current screen and keeps the two purses between runs in a
 * record store that holds a single record. openMenu remembers the screen it covers so that
 * commandAction can put that same screen back on Devam or end the midlet on the other item.
 * loadMoney and saveMoney store the two ints as eight bytes in record 1 and close the store in a
 * finally block, even when a read or write fails.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import ui.BlackJackMidlet;

/*
 * The # menu (Devam, Çıkış) and the money kept between runs in the record store
 */
public final class Session implements CommandListener {
    private static final String STORE = "blackjack";

    private static Session instance;
    private Displayable table;

    public static Session getInstance() {
        if (instance == null)
            instance = new Session();
        return instance;
    }

    public final void openMenu() {
        Display display = Display.getDisplay(BlackJackMidlet.getInstance());
        // Saved before the menu replaces it, so Devam restores the same Displayable object with
        // its round intact.
        table = display.getCurrent();
        // An IMPLICIT list fires its select command when an item is chosen, and that reaches
        // commandAction.
        List menu = new List("BlackJack", List.IMPLICIT, new String[] {"Devam", "Çıkış"}, null);
        menu.setCommandListener(this);
        display.setCurrent(menu);
    }

    public final void commandAction(Command c, Displayable d) {
        // Index 0 is Devam; any other choice exits.
        if (((List)d).getSelectedIndex() == 0)
            Display.getDisplay(BlackJackMidlet.getInstance()).setCurrent(table);
        else
            BlackJackMidlet.exit();
    }

    // The player's and the dealer's money, or null when nothing is saved
    final int[] loadMoney() {
        try {
            // true creates the store if it is missing, so a first run finds no records and returns
            // null.
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            try {
                if (store.getNumRecords() == 0)
                    return null;
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                // Player first, then dealer, the order in which saveMoney writes them.
                return new int[] {in.readInt(), in.readInt()};
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            // Any store or read error is printed and treated as nothing saved, so Game.start falls
            // back to 100 each.
            System.out.println(e.getMessage());
            return null;
        }
    }

    final void saveMoney(int myMoney, int hisMoney) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(myMoney);
            out.writeInt(hisMoney);
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            try {
                // The first save adds record 1 and later saves overwrite it, so the store keeps
                // one record.
                if (store.getNumRecords() == 0)
                    store.addRecord(data, 0, data.length);
                else
                    store.setRecord(1, data, 0, data.length);
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
}
