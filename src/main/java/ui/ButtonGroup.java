/*
 * Keeps buttons keyed by id and tracks one selected button. The selection moves left or right with
 * wrap-around, following the Hashtable's key enumeration order, which need not match the order
 * buttons were added.
 */
package ui;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

final class ButtonGroup {
    private Hashtable buttons = new Hashtable();
    private ButtonSprite selected;

    final void addButton(ButtonSprite b) {
        buttons.put(new Integer(b.getId()), b);
    }

    /**
     * Selects the stored button with the same id as b, not b itself, after clearing the old
     * selection; a button whose id was never added leaves nothing selected.
     */
    final void select(ButtonSprite b) {
        if (selected != null)
            selected.setSelected(false);
        selected = findButton(b.getId());
        if (selected != null)
            selected.setSelected(true);
    }

    // Selects the button whose key precedes the selected one, wrapping to the last key
    final void selectPrevious() {
        selected.setSelected(false);
        int id = selected.getId();
        int previous = 0;

        // The first pass leaves previous at the last key, so the first key wraps to it; with keys
        // enumerated as 2, 1 and 2 selected, the second loop matches at once and selects 1.
        final Enumeration keys = buttons.keys();
        while (keys.hasMoreElements())
            previous = ((Integer)keys.nextElement()).intValue();

        final Enumeration keys2 = buttons.keys();
        while (keys2.hasMoreElements()) {
            final int nextid = ((Integer)keys2.nextElement()).intValue();
            if (nextid == id) {
                select(findButton(previous));
                return;
            }
            previous = nextid;
        }
    }

    // Selects the button whose key follows the selected one, wrapping to the first key
    final void selectNext() {
        selected.setSelected(false);
        int id = selected.getId();
        Enumeration keys = buttons.keys();
        while (keys.hasMoreElements()) {
            final int gid = ((Integer)keys.nextElement()).intValue();
            if (gid == id) {
                try {
                    select(findButton(((Integer)keys.nextElement()).intValue()));
                    return;
                } catch (NoSuchElementException e) {
                    // No key follows the current one, so nextElement throws and the first
                    // enumerated key is selected instead.
                    select(findButton(((Integer)buttons.keys().nextElement()).intValue()));
                    return;
                }
            }
        }
    }

    final int getSelectedId() {
        return selected.getId();
    }

    private ButtonSprite findButton(int id) {
        return (ButtonSprite) buttons.get(new Integer(id));
    }
}
