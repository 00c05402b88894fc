/*
 * Runs a blackjack game between a player and a dealer through one shared instance. deal shuffles a
 * new deck and deals four cards, hit and stand move the round on, and settle moves the stake and
 * closes the round. Each card dealt goes to the CardListener set by setTable, which also gets the
 * state on each deal, settle and game end, so setTable must come before dealing. start and pause
 * read and write the money through the Session. All totals come from count, which leaves the
 * dealer's face-down card out of his total while it is hidden.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

/*
 * The blackjack rules. The dealer is "his", the player "my".
 * status: 0 while a round is in play, 1 once it is over
 * result: 0 while both sides have money, 1 the dealer is broke (won), 2 the player is broke (lost)
 */
public final class Game {
    private static final int START_MONEY = 100;
    private static final int STAKE = 10;

    /**
     * Created on the first getInstance call and shared by every caller, so hands and money carry
     * over between them.
     */
    private static Game instance;

    private CardListener table;
    private Session session;
    private final Random random = new Random();

    /**
     * The last element is the top of the deck: give takes from there, so a card appended at the
     * end is the next one dealt.
     */
    Vector deck = new Vector();
    Vector myHand = new Vector();
    Vector hisHand = new Vector();
    /**
     * Set in deal and cleared in stand; while it is set, getHisCount leaves out the card at index
     * 1 of the dealer's hand.
     */
    private boolean hisHidden;

    /**
     * Starts at 1, so canHit, which needs 0, is false before the first deal.
     */
    private int status = 1;
    private int result;
    private int myMoney = START_MONEY;
    private int hisMoney = START_MONEY;

    public static Game getInstance() {
        if (instance == null)
            instance = new Game();
        return instance;
    }

    public final void setTable(CardListener table) {
        this.table = table;
    }

    public final void setSession(Session session) {
        this.session = session;
    }

    /**
     * Needs setSession and setTable first. A saved pair replaces both purses, and updateResult
     * sends state 3 if either side is already at 0 or below.
     */
    public final void start() {
        int[] money = session.loadMoney();
        if (money == null)
            money = new int[] {START_MONEY, START_MONEY};
        myMoney = money[0];
        hisMoney = money[1];
        updateResult();
    }

    public final void pause() {
        session.saveMoney(myMoney, hisMoney);
    }

    public final void reset() {
        // Both purses and the result are restored before dealing, so a won or lost game starts
        // over at 100 each.
        myMoney = hisMoney = START_MONEY;
        result = 0;
        deal();
    }

    public final void deal() {
        table.setState(1);
        deck.removeAllElements();
        // Each new card is inserted at a random index from 0 to the current size, which gives a
        // shuffled deck of 13 ranks times 4 suits, 52 cards.
        for (int rank = 2; rank <= 14; rank++)
            for (int suit = 1; suit <= 4; suit++)
                deck.insertElementAt(new Card(rank, suit), random.nextInt(deck.size() + 1));

        myHand.removeAllElements();
        hisHand.removeAllElements();
        hisHidden = true;
        status = 0;
        // The deal alternates player and dealer; the dealer's second card, index 1 in his hand,
        // goes face down.
        give(true, true);
        give(false, true);
        give(true, true);
        give(false, false);
    }

    public final boolean canHit() {
        // At 21 or more the player can't hit; a bust has already ended the round in hit.
        return status == 0 && getMyCount() < 21;
    }

    public final void hit() {
        give(true, true);
        // Only a bust settles here; at 21 or under, the round stays open for another hit or a
        // stand.
        if (getMyCount() > 21)
            settle();
    }

    // The player stands: the dealer shows his hidden card and draws while under 17
    public final void stand() {
        hisHidden = false;
        // Index 1 is the card that deal put face down.
        table.setHisHiddenCard((Card)hisHand.elementAt(1));
        // hisHidden is cleared first so the loop counts the revealed card: 10 and 6 make 16 and
        // draw again, while 10 and 7 stop at 17.
        while (getHisCount() < 17)
            give(false, true);
        settle();
    }

    public final int getStatus() {
        return status;
    }

    public final int getResult() {
        return result;
    }

    public final int getMyCount() {
        return count(myHand, -1);
    }

    public final int getHisCount() {
        return count(hisHand, hisHidden ? 1 : -1);
    }

    public final int getMyMoney() {
        return myMoney;
    }

    public final int getHisMoney() {
        return hisMoney;
    }

    private void give(boolean toPlayer, boolean faceUp) {
        // The deck must not be empty here; each deal starts from a full 52 cards.
        Card card = (Card)deck.lastElement();
        deck.removeElementAt(deck.size() - 1);
        (toPlayer ? myHand : hisHand).addElement(card);
        table.placeCard(toPlayer, card, faceUp);
    }

    // The hand's total, the card at skip left out; an ace counts 11 or 1, J, Q and K 10
    private static int count(Vector hand, int skip) {
        int total = 0;
        int aces = 0;
        for (int i = 0; i < hand.size(); i++) {
            // A skip of -1 matches no index, so the whole hand is counted.
            if (i == skip)
                continue;
            // Ranks 11 to 13 add 10, and the ace, rank 14, is counted apart.
            int rank = ((Card)hand.elementAt(i)).getRank();
            if (rank == 14) {
                aces++;
                total += 11;
            } else
                total += rank > 10 ? 10 : rank;
        }
        // Each ace first counts 11, then drops to 1 one at a time while the total is over 21: ace,
        // ace and 9 make 31, then 21.
        while (total > 21 && aces-- > 0)
            total -= 10;
        return total;
    }

    // The higher total not over 21 takes the stake; a tie moves nothing
    private void settle() {
        int my = getMyCount();
        int his = getHisCount();
        // A player bust is tested first, so it loses even when the dealer busts too. 17 against 18
        // loses; 18 against 18 takes neither branch.
        if (my > 21 || (his <= 21 && his > my)) {
            myMoney -= STAKE;
            hisMoney += STAKE;
        } else if (his > 21 || my > his) {
            myMoney += STAKE;
            hisMoney -= STAKE;
        }
        // The round is marked over before the listener hears state 2.
        status = 1;
        table.setState(2);
        updateResult();
    }

    private void updateResult() {
        // The dealer's purse is checked first. The result goes back to 0 whenever both sides have
        // money, as after reset or start.
        if (hisMoney <= 0)
            result = 1;
        else if (myMoney <= 0)
            result = 2;
        else
            result = 0;
        // State 3 is sent only for a game won or lost.
        if (result != 0)
            table.setState(3);
    }
}
