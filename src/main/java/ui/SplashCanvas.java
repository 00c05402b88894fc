/*
 * Full-screen splash canvas that loads the splash image on every paint and draws it at the
 * top-left corner, since anchor 0 counts as top-left. A missing image is printed and nothing is
 * drawn.
 */
package ui;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class SplashCanvas extends Canvas {
    SplashCanvas(BlackJackMidlet blackJackMidlet) {}

    protected final void paint(Graphics g) {
        try {
            Image image = Image.createImage("/splash.png");
            int width = image.getWidth(), height = image.getHeight();
            if (width > getWidth())
                height = getWidth() * height / width;

            if (height > getHeight())
                width = getHeight() * width / height;

            g.drawImage(image, 0, 0, 0);
        } catch (IOException e){
            System.out.println(e.getMessage());
        }
    }
}
