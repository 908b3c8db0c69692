/*
 * A JButton drawn and hit-tested as a rectangle with 25-pixel rounded corners. With content-area
 * filling turned off, paintComponent fills the rounded background itself before the normal
 * painting draws the label. The border uses the foreground colour, or white when disabled.
 */
package com.ur.polyscope.freedrive.internal.swing;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JButton;

public class RoundRectangleButton extends JButton {
    Shape shape;

    RoundRectangleButton(String label) {
        super(label);
        this.setContentAreaFilled(false);
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        // Width and height are reduced by one so the shape fits inside the component's last pixel
        // row and column.
        g.fillRoundRect(0, 0, getSize().width - 1, getSize().height - 1, 25, 25);
        super.paintComponent(g);
    }

    @Override
    protected void paintBorder(Graphics g) {
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (this.isEnabled()) {
            g.setColor(getForeground());
        } else {
            g.setColor(Color.white);
        }
        g.drawRoundRect(0, 0, getSize().width - 1, getSize().height - 1, 25, 25);
    }

    @Override
    public boolean contains(int x, int y) {
        // The cached shape is rebuilt whenever its bounds no longer equal the button's bounds.
        if (shape == null || !shape.getBounds().equals(getBounds())) {
            shape = new RoundRectangle2D.Float(0, 0, getSize().width, getSize().height, 25, 25);
        }
        // Clicks in the corner areas outside the rounded curve are not counted as inside the
        // button.
        return shape.contains(x, y);
    }
}
