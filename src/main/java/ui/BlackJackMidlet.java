/*
 * Runs the blackjack app. On first start it shows a splash screen for three seconds and builds the
 * table canvas from its layout resource. It then hands the canvas and the shared session to the
 * Game singleton, starts and deals, and shows the table. Pausing, destroying and the static exit
 * all pause the game, and exit relies on startApp having set the static instance first.
 */
package ui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Game;
import unnamed.Session;

public class BlackJackMidlet extends MIDlet {
    private Display display;
    private TableCanvas table;
    private Session session;
    private Canvas splash;

    private static BlackJackMidlet instance;

    public static BlackJackMidlet getInstance() {
        return instance;
    }

    public void startApp() {
        // resumed after pauseApp: the table keeps the hand in play
        if (table != null)
            return;
        instance = this;
        splash = new SplashCanvas(this);
        Display.getDisplay(this).setCurrent(splash);
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        session = Session.getInstance();
        display = Display.getDisplay(this);
        table = new TableCanvas("/layout/table.lyt");
        Game.getInstance().setTable(table);
        Game.getInstance().setSession(session);
        Game.getInstance().start();
        Game.getInstance().deal();

        display.setCurrent(table);
    }

    public void pauseApp() {
        Game.getInstance().pause();
    }

    public void destroyApp(boolean unconditional) {
        Game.getInstance().pause();
    }

    /**
     * Allows us to cleanly exit the application when requested from other
     * objects.
     */
    public static void exit() {
        Game.getInstance().pause();
        // notifyDestroyed does not make the platform call destroyApp, so the game is paused here
        // first.
        instance.notifyDestroyed();
    }
}
