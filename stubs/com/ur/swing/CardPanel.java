/* Stand-in for PolyScope's Swing library: a card of a settings page. */
package com.ur.swing;

import javax.swing.JPanel;

public class CardPanel extends JPanel {
}
