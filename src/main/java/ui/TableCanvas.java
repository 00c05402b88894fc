/*
 * Draws the blackjack table from the layout's elements and the Game singleton's state, receives
 * dealt cards through placeCard, and turns key releases into hit, stand, deal or menu actions.
 * Each paint walks the layout in order, setting each sprite's or label's bounds from its element
 * just before drawing it. setState switches between an in-hand mode and a between-hands mode that
 * relabels the same two buttons. A non-zero game result replaces the whole table with a won or
 * lost image until the next key release resets the game.
 */
package ui;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Card;
import unnamed.CardListener;
import unnamed.Game;
import unnamed.Session;

public final class TableCanvas extends LayoutCanvas implements CardListener {
    /**
     * Card slots filled in deal order; the nth mycard or hiscard element in the layout draws slot
     * n, and slots run from 0 to 49.
     */
    private CardSprite[] myCards;
    private CardSprite[] hisCards;
    
    private CardSprite myPlay = new CardSprite();
    private CardSprite hisPlay = new CardSprite();
    
    /**
     * One more than the number of cards dealt to each side this hand: setState(1) sets both to 1,
     * and placeCard uses the old value minus one as the slot.
     */
    private int myCount;
    private int hisCount;
    
    private ButtonSprite hitButton;
    private ButtonSprite standButton;
    private ButtonGroup buttons;

    private TextLabel myCountLabel = new TextLabel(1);
    private TextLabel hisCountLabel = new TextLabel(2);

    private TextLabel myMoneyLabel = new TextLabel(3);
    private TextLabel hisMoneyLabel = new TextLabel(4);

    // false while the key being released was pressed on another screen, such as the # menu
    private boolean keyDown;

    /**
     * super(file) loads the layout before the card arrays and buttons below exist, and its repaint
     * only requests a paint rather than painting now. Full-screen mode lets layout coordinates
     * cover the whole display.
     */
    public TableCanvas(String file) {
        super(file);
        myCards = new CardSprite[50];
        hisCards = new CardSprite[50];
        buttons = new ButtonGroup();
        hitButton = new ButtonSprite(1);
        standButton = new ButtonSprite(2);
        buttons.addButton(hitButton);
        buttons.addButton(standButton);
        initCards();
        setFullScreenMode(true);
    }

    /**
     * Replaces every slot with a fresh sprite in state 0, which draws nothing, so a new hand
     * starts from an empty table.
     */
    private void initCards() {
        for(int i = 0; i < myCards.length; i++) {
            myCards[i] = new CardSprite();
            hisCards[i] = new CardSprite();
        }
    }

    protected final void paint(Graphics g) {
        if (layout.isLoaded()) {
            g.setColor(layout.getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());

            // Any non-zero result shows only the background and a centred result image; an image
            // that fails to load leaves just the background, and the return skips the table.
            if (Game.getInstance().getResult() != 0) {
                try {
                    String summary = null;
                    // result 2: the game was lost
                    if (Game.getInstance().getResult() == 2)
                        summary = "/res/game_lost.PNG";
                    else
                        summary = "/res/game_won.PNG";

                    Image image = Image.createImage(summary);
                    g.drawImage(image,
                        (getWidth() - image.getWidth()) / 2,
                        (getHeight() - image.getHeight()) / 2,
                        Graphics.TOP | Graphics.LEFT);
                } catch (Exception e) {}

                return;
            }

            Vector elements = layout.getElements();
            int myPos = 0;
            int hisPos = 0;

            // Layout order is drawing order, so later elements paint over earlier ones where they
            // overlap.
            for (int i = 0; i < elements.size(); i++) {
                LayoutElement element = (LayoutElement)elements.elementAt(i);
                String type = element.getType();
                if (type.equals("button")) {
                    if (element.getName().equals("HIT")) {
                        hitButton.setBounds(element.getX(), element.getY(), element.getWidth(), element.getHeight());
                        hitButton.setFillColor(element.getBackgroundColor());
                        hitButton.setTextColor(element.getColor());
                        hitButton.draw(g);
                    } else if (element.getName().equals("STAND")) {
                        standButton.setBounds(element.getX(), element.getY(), element.getWidth(), element.getHeight());
                        standButton.setFillColor(element.getBackgroundColor());
                        standButton.setTextColor(element.getColor());
                        standButton.draw(g);
                    }
                } else if (type.equals("hiscard")) {
                    hisCards[hisPos].setBounds(element.getX(), element.getY(), element.getWidth(), element.getHeight());
                    hisCards[hisPos++].draw(g);
                } else if (type.equals("mycard")) {
                    myCards[myPos].setBounds(element.getX(), element.getY(), element.getWidth(), element.getHeight());
                    myCards[myPos++].draw(g);
                } else if (type.equals("myplay")) {
                    myPlay.setBounds(element.getX(), element.getY(), element.getWidth(), element.getHeight());
                    myPlay.draw(g);
                } else if (type.equals("hisplay")) {
                    hisPlay.setBounds(element.getX(), element.getY(), element.getWidth(), element.getHeight());
                    hisPlay.draw(g);
                } else if (type.equals("text")) {
                    // For text elements the name picks which label and which Game value to show;
                    // money values get a currency suffix.
                    String txt = element.getName();
                    TextLabel tl = null;

                    if (txt.equals("mycount")) {
                        int t = Game.getInstance().getMyCount();
                        // A count of 0 or less is drawn as an empty string.
                        txt = (t > 0 ? String.valueOf(t) : "");
                        tl = myCountLabel;
                    } else if (txt.equals("hiscount")) {
                        int t = Game.getInstance().getHisCount();
                        txt = (t > 0 ? String.valueOf(t) : "");
                        tl = hisCountLabel;
                    } else if (txt.equals("mymoney")) {
                        txt = Game.getInstance().getMyMoney() + " TL";
                        tl = myMoneyLabel;
                    } else if (txt.equals("hismoney")) {
                        txt = Game.getInstance().getHisMoney() + " TL";
                        tl = hisMoneyLabel;
                    }

                    tl.setTextColor(element.getColor());
                    tl.setBounds(element.getX(), element.getY(), element.getWidth(), element.getHeight());
                    tl.setText(txt);
                    tl.draw(g);
                }
            }
        }
    }

    /**
     * Puts the card in the side's next slot and shows its face or back; with myCount at 1 after
     * setState(1), the first player card goes to myCards[0] and myCount becomes 2.
     */
    public final void placeCard(boolean toPlayer, Card card, boolean faceUp) {
        int pos;
        if (toPlayer)
            pos = myCount++;
        else
            pos = hisCount++;

        CardSprite sprite;
        if (toPlayer)
            sprite = myCards[pos - 1];
        else
            sprite = hisCards[pos - 1];

        if (faceUp)
            sprite.reveal(card);
        else
            sprite.hide();

        repaint();
    }

    protected final void keyPressed(int keyCode) {
        keyDown = true;
    }

    protected final void keyReleased(int keyCode) {
        if (!keyDown)
            return;
        keyDown = false;

        // While a result is shown, any key release resets the game instead of acting on the
        // buttons.
        if (Game.getInstance().getResult() != 0) {
            Game.getInstance().reset();
            repaint();
            return;
        }

        boolean process = true;
        // Game actions move or fire the selection; keys with no matching game action fall through
        // to the raw code checks below, where the soft keys select a button and fire it at once.
        switch (getGameAction(keyCode)) {
        case LEFT:
            buttons.selectPrevious();
            repaint();
            break;

        case RIGHT:
            buttons.selectNext();
            repaint();           
            break;

        case FIRE:
            handleMenuAction(buttons.getSelectedId());
            break;

        default:
            process = false;
        }

        if (!process) {
            switch (keyCode) {
            case -7: // right soft key
                buttons.select(standButton);
                handleMenuAction(buttons.getSelectedId());
                break;

            case -6: // left soft key
                buttons.select(hitButton);
                handleMenuAction(buttons.getSelectedId());
                break;

            case KEY_POUND:
                Session.getInstance().openMenu();
                break;
            }
        }
    }

    /**
     * Turns the other side's second slot, index 1, face up.
     */
    public final void setHisHiddenCard(Card card) {
        hisCards[1].reveal(card);
        repaint();
    }

    /**
     * Action 1 is the hit button's id and 2 the stand button's. During a hand (status 0) they hit,
     * only when canHit allows, or stand; otherwise 1 deals a new hand and 2 asks the platform to
     * open an external web page, ignoring a failure.
     */
    private static void handleMenuAction(int actionId) {
        switch (actionId) {
        case 1:
            if (Game.getInstance().getStatus() == 0) {
                if (Game.getInstance().canHit())
                    Game.getInstance().hit();
            } else
                Game.getInstance().deal();
            break;

        case 2:
            if (Game.getInstance().getStatus() == 0) {
               Game.getInstance().stand();
               break;
            }

            try {
            BlackJackMidlet.getInstance().platformRequest("http://cardgames.example");
            } catch (ConnectionNotFoundException e) {
            }
        }
    }

    /**
     * State 1 starts a hand with empty slots, reset counts, in-hand captions and hit selected.
     * State 2 sets the between-hands captions and selects hit. State 3 only repaints, and other
     * values do nothing.
     */
    final public void setState(int state) {
        switch (state) {
        case 1:
            initCards();
            myCount = hisCount = 1;
            hitButton.setText("ÇEK");
            standButton.setText("BEKLE");
            buttons.select(hitButton);
            repaint();
            break;

        case 2:
            hitButton.setText("BAŞLA");
            standButton.setText("DahaFazla");
            buttons.select(hitButton);
            repaint();
            break;

        case 3:
            repaint();
            return;
        }
    }
}
