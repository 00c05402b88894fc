/*
 * Draws one card slot in one of three states: state 0 draws nothing, hide shows the card back, and
 * reveal stores a card and shows its face. Each draw loads the card's PNG and scales it to the
 * slot's bounds by nearest-neighbour sampling, first columns and then rows.
 */
package ui;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Card;

final class CardSprite extends EmptyRegion {
    private int state;
    private Card card;

    CardSprite() {
        super();
        state = 0;
    }

    final void hide() {
        state = 1;
    }

    final void reveal(Card card) {
        this.card = card;
        state = 2;
    }

    final void draw(Graphics g) {
        if (state != 0) {
            Image image = loadImage();
            int i = 0;
            int sw = image.getWidth();
            int sh = image.getHeight();
            int dw = getWidth();
            int dh = getHeight();
            // Scale the card image to the region's size, first horizontally, then vertically
            Image temp = Image.createImage(dw, sh);
            Graphics g2 = temp.getGraphics();
            // The step is in 16.16 fixed point and sampling starts half a step in; with sw 72 and
            // dw 36 the step is 2.0, so destination columns 0, 1, 2 take source columns 1, 3, 5,
            // since each one-pixel clip shows source column fromx >> 16.
            int incrementx = (sw << 16) / dw;
            int fromx = incrementx / 2;
            while (i < dw) {
                g2.setClip(i, 0, 1, sh);
                g2.drawImage(image, i - (fromx >> 16), 0, Graphics.TOP
                    | Graphics.LEFT);
                fromx += incrementx;
                i++;
            }

            Image image2 = Image.createImage(dw, dh);
            Graphics g3 = image2.getGraphics();
            int incrementy = (sh << 16) / dh;
            int fromy = incrementy / 2;
            int j = 0;
            while (j < dh) {
                g3.setClip(0, j, dw, 1);
                g3.drawImage(temp, 0, j - (fromy >> 16), Graphics.TOP
                    | Graphics.LEFT);
                fromy += incrementy;
                j++;
            }

            g.drawImage(image2, getX(), getY(), Graphics.TOP | Graphics.LEFT);
        }
    }

    private Image loadImage() {
        String name = null;
        // Face names come from (14 - rank) * 4 + suit, because the shift binds looser than the
        // minus; rank 14 with suit 1 gives 1.png, and rank 2 with suit 3 gives 51.png.
        if (state == 2)
            name = String.valueOf((14 - card.getRank() << 2) + card.getSuit());
        else if (state == 1)
            name = "b1fv";
        String path = "/cards/" + name + ".png";
        Image image = null;
        try {
            image = Image.createImage(path);
        } catch (IOException ioe) {
            System.out.println("cant load image " + path + " " + ioe.getMessage());
        }
        return image;
    }
}
