package com.ur.polyscope.freedrive.internal;

import com.ur.polyscope.PolyScope;
import com.ur.polyscope.freedrive.internal.swing.LEDPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/** Starts the plug-in in the stand-in PolyScope and works it as an operator does: console commands, clicks on
 * named components, what the panel shows and what the controller received. */
class Pendant {
    /**
     * Holds laf.properties and the screenshots. Without the polyscope.home property Paths.get
     * throws, and this class fails to load.
     */
    static final Path HOME = Paths.get(System.getProperty("polyscope.home"));

    private static Pendant started;

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    final PolyScope polyScope;

    Pendant() throws Exception {
        // Each JVM starts without saved lock settings.
        Files.deleteIfExists(HOME.resolve("laf.properties"));
        // Must come before PolyScope starts, or early controller lines escape sent().
        System.setOut(new PrintStream(printed, true));
        polyScope = new PolyScope();
    }

    /** The pendant of this test JVM (Surefire forks one for each test class), reset. */
    static Pendant ready() throws Exception {
        // Later calls reuse the first pendant and only reset it.
        if (started == null) {
            started = new Pendant();
        }
        started.reset();
        return started;
    }

    void run(String... commands) throws Exception {
        for (String command : commands) {
            polyScope.run(command);
        }
        SwingUtilities.invokeAndWait(() -> { }); // what the commands handed on to the event thread
    }

    /** The URScript lines the controller received since the last call. */
    List<String> sent() {
        List<String> lines = new ArrayList<>();
        // Only lines with the controller prefix count, and the prefix is cut off.
        for (String line : printed.toString().split("\n")) {
            if (line.startsWith("controller: ")) {
                lines.add(line.substring("controller: ".length()));
            }
        }
        // Emptying the buffer means a call can also be made just to discard earlier output.
        printed.reset();
        return lines;
    }

    /** The robot ready and still, the panel closed and not pinned. */
    void reset() throws Exception {
        run("safety NORMAL", "program false", "mode RUNNING", "freedrive off");
        // A pinned panel stays open after freedrive off, so the button is clicked to close it.
        if (moveTabButton().isSelected()) {
            click(moveTabButton());
        }
        // Drops what the reset itself sent.
        sent();
    }

    /** Opens the panel with the Move tab's Freedrive button. */
    void openPanel() throws Exception {
        Thread.sleep(400); // the panel opens again only 300 ms after it closed
        if (moveTabButton().isSelected()) {
            click(moveTabButton()); // still down since the panel was closed from elsewhere
        }
        click(moveTabButton());
        waitUntil(() -> !panelShowing() || panel().isFocused()); // the panel closes when it loses the focus
    }

    JToggleButton moveTabButton() {
        return find(JToggleButton.class, "Freedrive");
    }

    JDialog panel() {
        return find(JDialog.class, "freedriveDialog");
    }

    boolean panelShowing() {
        // panel() searches every window on each call and gives null before the dialog exists.
        return panel() != null && panel().isVisible();
    }

    String ledText() {
        JLabel led = (JLabel) find(LEDPanel.class, null).getComponent(0);
        // A hidden LED counts as empty text, which the warning tests compare against.
        return led.isVisible() ? led.getText() : "";
    }

    void choose(String feature) throws Exception {
        JComboBox<?> features = find(JComboBox.class, null);
        // A name not in the list selects nothing. The selection is made on the event thread.
        for (int i = 0; i < features.getItemCount(); i++) {
            if (features.getItemAt(i).toString().equals(feature)) {
                Object item = features.getItemAt(i);
                SwingUtilities.invokeAndWait(() -> features.setSelectedItem(item));
            }
        }
    }

    void click(Component component) throws Exception {
        // Press, release, then click, in that order.
        mouse(component, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED);
    }

    void click(String name) throws Exception {
        click(find(Component.class, name));
    }

    void mouse(Component component, int... ids) throws Exception {
        Window window = SwingUtilities.getWindowAncestor(component);
        if (!window.isFocused()) { // a click brings its window to the front first
            SwingUtilities.invokeAndWait(window::requestFocus);
            waitUntil(window::isFocused);
        }
        SwingUtilities.invokeAndWait(() -> {
            for (int id : ids) {
                // Only the press carries BUTTON1_DOWN_MASK. Every event is aimed at the
                // component's centre.
                int modifiers = id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0;
                component.dispatchEvent(new MouseEvent(component, id, System.currentTimeMillis(), modifiers,
                        component.getWidth() / 2, component.getHeight() / 2, 1, false, MouseEvent.BUTTON1));
            }
        });
        // An empty run waits for what the events handed on to the event thread.
        run();
    }

    /** Focus moves when the X server says so: waits up to two seconds for it. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // 40 waits of 50 ms. On timeout it returns quietly, so the test fails at its next
        // assertion.
        for (int wait = 0; !done.getAsBoolean() && wait < 40; wait++) {
            Thread.sleep(50);
        }
    }

    /** The first component of that type with that name (any name when null), in any window. */
    <T extends Component> T find(Class<T> type, String name) {
        // A null name matches any component of that type, so the first found is returned.
        return findWhere(type, component -> name == null || name.equals(component.getName()));
    }

    boolean shows(String text) {
        // Only labels that are showing count.
        return findWhere(JLabel.class, label -> label.isShowing() && text.equals(label.getText())) != null;
    }

    private <T extends Component> T findWhere(Class<T> type, Predicate<T> wanted) {
        // Breadth first over all windows, hidden ones included. The list grows while it is walked,
        // so an index loop is used rather than an iterator, which would throw
        // ConcurrentModificationException.
        List<Component> components = new ArrayList<>(Arrays.asList(Window.getWindows()));
        for (int i = 0; i < components.size(); i++) {
            Component component = components.get(i);
            if (type.isInstance(component) && wanted.test(type.cast(component))) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                components.addAll(Arrays.asList(((Container) component).getComponents()));
            }
        }
        return null;
    }
}
