/*
 * Builds and runs a floating, undecorated Swing dialog for freedrive control, plus the behaviour
 * of an external pin button handed in through addComponent. The dialog holds a press-and-hold
 * button that starts and stops freedrive through LafController, a feature selector, four preset
 * buttons and six axis toggles. Preset and axis selections are kept in step with each other, and
 * each change is written into LafState before controller.updateController() is called. The dialog
 * is built lazily by initPanel on the first showPanel or settings change. Until then most Swing
 * fields are null, and several methods test for that. Hiding records a timestamp that the pin
 * button uses as a reopen cooldown.
 */
package com.ur.polyscope.freedrive.internal.swing;

import com.ur.polyscope.freedrive.FreedrivePanel;
import com.ur.polyscope.freedrive.internal.FreedriveSettings;
import com.ur.polyscope.freedrive.internal.ImageResource;
import com.ur.polyscope.freedrive.internal.SettingsChangedListener;
import com.ur.polyscope.freedrive.internal.SingularityStateHolder;
import com.ur.polyscope.freedrive.internal.TextResource;
import com.ur.polyscope.freedrive.internal.controllerinterface.LafController;
import com.ur.polyscope.freedrive.internal.controllerinterface.RobotModeListener;
import com.ur.polyscope.freedrive.internal.controllerinterface.SingularityInfoModelSource;
import com.ur.polyscope.freedrive.internal.feature.FeatureComboBoxModel;
import com.ur.polyscope.freedrive.internal.feature.InstallationTcpHelper;
import com.ur.polyscope.freedrive.internal.joint.JointHelper;
import com.ur.polyscope.freedrive.internal.state.LafState;
import com.ur.polyscope.freedrive.internal.state.Preset;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.geomfeature.urcaps.FeatureWrapService;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.JFrameUtils;
import com.ur.swing.RenderingStrategy;
import com.ur.swing.extensible.AddToView;
import com.ur.swing.extensible.Extension;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.help.HelpIdAssignerExt;
import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.feature.FeatureModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;
import javax.swing.plaf.metal.MetalToggleButtonUI;

/**
 * One shared instance serves as the panel, the view extension that receives the pin button, and
 * the settings listener. Because the dialog is built lazily, callers must expect most component
 * fields to be null before the first show or settings change.
 */
@Singleton
@Extension("freedriveBehaviour")
public class FreedrivePanelImpl implements FreedrivePanel, AddToView,
                                           SettingsChangedListener {

    /**
     * Used as both the component name and the title of the dialog.
     */
    private static final String OVERLAY_NAME = "freedriveDialog";
    /**
     * Pixel width of the dialog and of most rows. resizePanel also uses it when keeping the dialog
     * inside the main frame.
     */
    private static final int PANEL_WIDTH = 352;
    /**
     * Width of the rigid spacer placed at the left of most rows.
     */
    private static final int PANEL_MARGIN = 20;
    /**
     * Number of milliseconds after hidePanel during which selecting the pin button is refused and
     * the button is deselected again.
     */
    private static final int PANEL_COOLDOWN = 300;
    /**
     * Width of the boxed "feature" caption. Together with the 20-pixel margin and the 198-pixel
     * combo panel, the feature row uses 328 of the 352 pixels.
     */
    private static final int FEATURE_LABEL_WIDTH = 110;
    
    /**
     * Axis colours are applied in pairs: red for X and RX, green for Y and RY, blue for Z and RZ.
     * Each colour is used both as the selected fill and as the strip on the button's edge.
     */
    private static final Color COLOR_CUSTOM_RED = new Color(250, 109, 109);
    private static final Color COLOR_CUSTOM_GREEN = new Color(100, 208, 102);
    private static final Color COLOR_CUSTOM_BLUE = new Color(82, 160, 211);
    
    /**
     * Root content panel of the dialog. It is null until initPanel runs.
     */
    private JPanel freedrivePane;
    /**
     * A null value means "not built yet", both here and in onSettingsChanged, showPanel, hidePanel
     * and the freedrive stop logic.
     */
    private JDialog freedriveDialog; //Is the real panel
    /**
     * Computed once in initPanel. resizePanel derives the dialog height from it by subtracting
     * 330.
     */
    private int polyscopeFrameHeight;
    /**
     * Set by showPinned and cleared when the pin button is deselected. While it is true, an
     * unforced hide keeps the dialog open.
     */
    private boolean isPinned;
    private FeatureModel featureModel;
    private LafState lafState;
    private final TextResource textResource;
    private FeatureWrapService featureWrapService;
    private LafController controller;
    private InstallationTcpHelper installationTcpHelper;
    private RobotModeListener robotModeListener;

    private JComboBox<SpatialFeature> featureJComboBox;
    private List<JToggleButton> presetButtonList; //All the preset buttons in a list to change color etc.
    /**
     * The order x, y, z, rx, ry, rz is relied on by index when presets set the axes and when axis
     * states are packed into an array.
     */
    private List<JToggleButton> toggleButtonList; //All the toggle buttons in a list to change color etc.
    private JLabel lblTcp = new JLabel("tcp label placeholder"); //Text is set in showPanel()
    private ButtonGroup presetButtonGroup;
    private JLabel holdLabel;
    private JToggleButton freedrivePinButton;
    private JLabel presetNameLabel;
    /**
     * Epoch milliseconds of the last real hide. Starting at 0 lets the first pin-button press pass
     * the cooldown check.
     */
    private long timeClosed = 0;
    private JButton swFreedriveButton;
    private LEDPanel ledPanel;
    private JToggleButton btnFree;
    /**
     * Flipped only on transitions by setIdleOrBackdriveMode and setNotIdleOrBackdriveMode. In LAF
     * mode it decides whether pressing the pin button drives freedrive directly.
     */
    private boolean isRobotInIdleOrBackdriveMode = false;
    private JLabel freedrivePinButtonLabel;
    private JLabel freedriveArrowIconLabel;
    private HelpIdAssignerExt helpIdAssignerExt;
    private JointHelper jointHelper;
    /**
     * Once true, resizePanel keeps whatever position the user dragged the dialog to and only
     * corrects it back inside the main frame.
     */
    boolean panelLocationInitialized = false;
    private JLabel freedriveLabel;
    /**
     * The hold label's original font, captured before any change so that re-enabling the button
     * can restore it.
     */
    private Font labelFont;
    /**
     * Always attached to the dialog itself. It is attached to the freedrive button only while that
     * button is disabled, so dragging the greyed button moves the dialog.
     */
    private FrameDragListener frameDragListener;
    private final SingularityInfoModelSource modelSource;
    /**
     * True from a press that started freedrive from either button until the matching release or
     * exit. It tells freedrive started here apart from freedrive started elsewhere.
     */
    private boolean isSWFreedriveButtonPressed = false;

    /**
     * Shared UI whose selected fill is INFO_FILL_COLOR. The pin button and all four preset buttons
     * use it.
     */
    private static final MetalToggleButtonUI metalButtonUI = new MetalToggleButtonUI() {
        @Override
        protected Color getSelectColor() {
            return G5LookAndFeel.INFO_FILL_COLOR;
        }
    };

    /**
     * Only stores the collaborators and registers for settings changes. No Swing component is
     * created here.
     */
    @Inject
    public FreedrivePanelImpl(FeatureModel featureModel,
                              LafState lafState,
                              TextResource textResource,
                              FeatureWrapService featureWrapService,
                              LafController controller,
                              InstallationTcpHelper installationTcpHelper,
                              RobotModeListener robotModeListener,
                              HelpIdAssignerExt helpIdAssignerExt,
                              JointHelper jointHelper, SingularityInfoModelSource modelSource) {
        this.featureModel = featureModel;
        this.lafState = lafState;
        this.textResource = textResource;
        this.featureWrapService = featureWrapService;
        this.controller = controller;
        this.installationTcpHelper = installationTcpHelper;
        this.robotModeListener = robotModeListener;
        this.helpIdAssignerExt = helpIdAssignerExt;
        this.jointHelper = jointHelper;
        this.modelSource = modelSource;

        // Registering here lets onSettingsChanged build the dialog on demand if a settings change
        // arrives before the panel was ever shown.
        FreedriveSettings.setSettingsChangedListener(this);
    }

    /**
     * The pinned flag is set before showing, so a later hide(false) keeps the dialog open.
     */
    public void showPinned() {
        isPinned = true;
        show();
    }

    /**
     * showPanel does nothing unless LAF is enabled, and it returns early while a program is
     * running.
     */
    public void show() {
        showPanel();
    }

    /**
     * With force false and the panel pinned, the dialog stays open, takes focus back and has its
     * freedrive button re-enabled. In every other case it is hidden and the close time is
     * recorded.
     */
    @Override
    public void hide(boolean force) {
        if (!force && isPinned) {
            freedriveDialog.requestFocus();
            setSWFreedriveButtonEnabled(true);
        } else {
            hidePanel();
        }
    }

    /**
     * LED updates that arrive before initPanel has created the LED panel are dropped.
     */
    public void updateSingularityLevel(SingularityStateHolder singularityStateHolder) {
        if (ledPanel != null) {
           ledPanel.updateState(singularityStateHolder);
        }
    }

    /**
     * Builds every dialog row in the order it is added to freedrivePane, from top to bottom:
     * singularity strip, freedrive button, headline, TCP line, feature row, presets and axes. The
     * presets must exist before LEDPanel is constructed because it receives btnFree. The final
     * axis-to-preset sync must come last because it needs both button lists, the preset label and
     * the LED panel.
     */
    private void initPanel() {
        // This runs only while the field is still null, so the dialog is created with a null
        // owner.
        freedriveDialog = new JDialog(freedriveDialog);
        freedriveDialog.setUndecorated(true);
        // The panel is added to the content pane without a constraint, which places it in the
        // BorderLayout centre, so it fills whatever size resizePanel later gives the dialog.
        freedrivePane = createBoxLayoutPanel(40, 40, BoxLayout.Y_AXIS, 0.5f);

        freedriveDialog.setVisible(false);
        freedriveDialog.setResizable(false);
        freedriveDialog.setAlwaysOnTop(true);
        freedriveDialog.setName(OVERLAY_NAME);
        freedriveDialog.setTitle(OVERLAY_NAME);
        freedriveDialog.setBackground(Color.BLACK);

        // The dialog has no title bar, so pressing and dragging on its own background is the way
        // to move it.
        frameDragListener = new FrameDragListener(freedriveDialog);
        freedriveDialog.addMouseListener(frameDragListener);
        freedriveDialog.addMouseMotionListener(frameDragListener);

        freedrivePane.setVisible(true);
        freedrivePane.setBackground(Color.WHITE);

        //Handle when focus is lost, close the freedrivedialog
        freedriveDialog.addWindowFocusListener(new WindowFocusListener() {
            @Override
            public void windowGainedFocus(WindowEvent windowEvent) {
            }

            @Override
            public void windowLostFocus(WindowEvent windowEvent) {
                // While the robot is in freedrive the dialog stays open even after losing focus.
                if (robotModeListener.isRobotInFreedriveMode()) {
                    return; //Don't do anything while in freedrive
                }
                // If the pin button was selected, deselecting it fires FreedrivePinButtonListener,
                // which clears isPinned and hides the dialog. The hidePanel call after it covers
                // the case where the button was not selected.
                freedrivePinButton.setSelected(false);
                hidePanel();
                // Stops freedrive that is still being held on the in-dialog button when focus
                // moves away.
                if (swFreedriveButton.getModel().isPressed()) {
                    controller.stopFreedrive();
                }
            }
        });

        //Add panel to dialog
        freedriveDialog.getContentPane().add(freedrivePane);

        //Get polyscope height
        JFrame frame = (JFrame) JFrameUtils.getApplicationMainFrame().get();

        //take TopHeader height into account if we are not in offline programming mode
        boolean runningOnARobot = "root".equals(System.getProperty("user.name"));
        // When the process user is not root, the frame's top inset is subtracted. For example, a
        // height of 800 with a 30-pixel inset gives 770, and resizePanel then sizes the dialog to
        // 440.
        polyscopeFrameHeight = runningOnARobot ? frame.getHeight() : frame.getHeight() - frame.getInsets().top;

        // Added first so that it sits at the top. Its contents are filled in only after the preset
        // panel exists, because LEDPanel needs btnFree.
        JPanel singularityArea = createBoxLayoutPanel(PANEL_WIDTH, 30, BoxLayout.LINE_AXIS, 0.0f);
        freedrivePane.add(singularityArea, 0.0f);
        setupUpperFreedriveButtonArea();

        // The 7-pixel spacer is added to freedrivePane before this row, so it appears above the
        // headline even though the headline row is built first.
        JPanel headlineArea = createBoxLayoutPanel(PANEL_WIDTH, 20, BoxLayout.LINE_AXIS, 0.0f);
        headlineArea.add(Box.createRigidArea(new Dimension(PANEL_MARGIN, 1)));
        JLabel lblConstrainedControl = createLabelWithFont(textResource.constrainedControl(), 12, Font.BOLD);
        headlineArea.add(lblConstrainedControl);
        freedrivePane.add(createBoxLayoutPanel(PANEL_WIDTH, 7, BoxLayout.LINE_AXIS, 0.0f));
        freedrivePane.add(headlineArea);

        // The caption and the TCP value are right-aligned inside a FlowLayout, followed by a
        // right-hand margin. The value text is refreshed on every showPanel.
        JPanel activeTcpArea = createBoxLayoutPanel(PANEL_WIDTH, 20, BoxLayout.LINE_AXIS, 0.0f);
        JPanel tcpLabelContainer = new JPanel();
        FlowLayout layoutManager = new FlowLayout(FlowLayout.RIGHT);
        tcpLabelContainer.setLayout(layoutManager);
        activeTcpArea.add(tcpLabelContainer);
        activeTcpArea.add(Box.createRigidArea(new Dimension(PANEL_MARGIN, 1)));
        JLabel labelActiveTcp = createLabelWithFont(textResource.activeTcp(), 11, Font.PLAIN);
        tcpLabelContainer.add(labelActiveTcp);
        tcpLabelContainer.add(lblTcp);
        lblTcp.setFont(labelActiveTcp.getFont());

        lblTcp.setName("TCPLabel");
        freedrivePane.add(activeTcpArea);
        freedrivePane.add(createBoxLayoutPanel(PANEL_WIDTH, 2, BoxLayout.LINE_AXIS, 0.0f));

        // A shared 40-pixel height for the feature row, its caption box and the combo box, so the
        // three line up.
        int featureBoxHeight = 40;
        JPanel featureArea = createBoxLayoutPanel(PANEL_WIDTH, featureBoxHeight, BoxLayout.LINE_AXIS, 0.0f);
        freedrivePane.add(featureArea);

        freedrivePane.add(Box.createRigidArea(new Dimension(1, 8)));
        featureArea.add(Box.createRigidArea(new Dimension(PANEL_MARGIN, 1)));
        JPanel featureLeftHeadlineBox = createBoxLayoutPanel(FEATURE_LABEL_WIDTH, featureBoxHeight, BoxLayout.X_AXIS, 1.0f);
        featureLeftHeadlineBox.setAlignmentY(0.5f);
        featureLeftHeadlineBox.setBorder(new LineBorder(G5LookAndFeel.BETWEEN_CARD_COLOR));
        featureArea.add(featureLeftHeadlineBox);

        JLabel featureLabel = createLabelWithFont(textResource.feature(), 12, Font.PLAIN);
        featureLeftHeadlineBox.add(Box.createRigidArea(new Dimension(8, 20)));
        featureLeftHeadlineBox.add(featureLabel);

        JPanel featureComboBoxPanel = new JPanel(new BorderLayout());
        // The 190-pixel combo sits on the east side of this 198-pixel panel.
        setDimension(featureComboBoxPanel, new Dimension(198, featureBoxHeight));
        featureComboBoxPanel.setBorder(new LineBorder(G5LookAndFeel.BETWEEN_CARD_COLOR));

        featureJComboBox = new JComboBox<>();
        featureJComboBox.setBorder(new EmptyBorder(0,0,0,0));
        // Items are shown by their toString text, with no icon, and are never flagged as errors.
        ComboBoxRenderer.bindRenderer(featureJComboBox, new RenderingStrategy() {
            public String getText(Object o) {
                return o.toString();
            }

            public Icon getIcon(Object o) {
                return null;
            }

            public boolean hasError(Object o) {
                return false;
            }
        });

        featureJComboBox.setFont(featureLabel.getFont());
        featureJComboBox.setAlignmentY(0.0f);
        featureJComboBox.setAlignmentY(0.5f);
        featureComboBoxPanel.add(featureJComboBox, BorderLayout.EAST);

        setDimension(featureJComboBox, 190, featureBoxHeight);
        featureArea.add(featureComboBoxPanel);

        // Only SELECTED events act, so one selection change updates the state once rather than
        // again for the DESELECTED event. The feature is wrapped before it is stored in LafState,
        // and the controller is refreshed afterwards.
        featureJComboBox.addItemListener(itemEvent -> {
            if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
                SpatialFeature f = (SpatialFeature) itemEvent.getItem();

                lafState.updateState(featureWrapService.wrapFeature(f));
                controller.updateController();
            }
        });
        // Fills the combo once at build time. showPanel refreshes it again each time the dialog is
        // opened.
        updateFeatureComboItems();

        // A 70-pixel row holding the 60-pixel preset box after the left margin.
        JPanel presetsArea = createBoxLayoutPanel(PANEL_WIDTH, 70, BoxLayout.LINE_AXIS, 0.0f);
        presetsArea.add(Box.createRigidArea(new Dimension(PANEL_MARGIN, 1)));
        freedrivePane.add(presetsArea);
        presetsArea.add(createPresetPanel());

        singularityArea.setBackground(G5LookAndFeel.PRESSED_CONTROL);
        singularityArea.add(Box.createRigidArea(new Dimension(10, 20)));
        // Constructed only now because it needs btnFree, which createPresetPanel has just created.
        // It is placed in the top strip added earlier.
        ledPanel = new LEDPanel(textResource, lafState, btnFree, this.modelSource);
        ledPanel.setAlignmentX(0.0f);
        jointHelper.informAboutLedpanelReady(ledPanel);
        singularityArea.add(ledPanel);
        // createAxesTogglePanel adds a 4-pixel spacer straight to freedrivePane before this area
        // is added, so the spacer ends up between the presets and the axes.
        JPanel xyzArea = createBoxLayoutPanel(PANEL_WIDTH, 170, BoxLayout.X_AXIS, 0.0f);

        xyzArea.setBackground(G5LookAndFeel.PRESSED_CONTROL);
        xyzArea.add(createAxesTogglePanel());
        freedrivePane.add(xyzArea);
        // styleAxisButton leaves all six axes selected, so the initial preset, label, LafState and
        // controller update all follow from an all-ones axis array.
        updatePresetSelectionWhenAxesAreSelected();
    }

    /**
     * Builds the row with the press-and-hold freedrive button: a title label on top, a status
     * label below, and a listener flagged as belonging to the in-dialog button.
     */
    private void setupUpperFreedriveButtonArea() {
        JPanel upperFreedriveArea = createBoxLayoutPanel(PANEL_WIDTH, 80, BoxLayout.LINE_AXIS, 0.0f);

        swFreedriveButton = new RoundRectangleButton("");
        swFreedriveButton.setLayout(new BorderLayout());
        freedriveLabel = new JLabel(textResource.freedrive());
        freedriveLabel.setFont(swFreedriveButton.getFont());
        freedriveLabel.setForeground(G5LookAndFeel.INFO_BORDER_COLOR);
        freedriveLabel.setHorizontalAlignment(JLabel.CENTER);
        freedriveLabel.setAlignmentX(0.5f);
        holdLabel = new JLabel(textResource.pressAndHold());
        // Captured before anything changes the hold label's font, so that
        // setSWFreedriveButtonEnabled(true) can restore it.
        labelFont = holdLabel.getFont();
        holdLabel.setForeground(G5LookAndFeel.INFO_BORDER_COLOR);
        holdLabel.setHorizontalAlignment(JLabel.CENTER);
        holdLabel.setAlignmentX(0.5f);
        swFreedriveButton.add(freedriveLabel, BorderLayout.NORTH);
        swFreedriveButton.add(holdLabel, BorderLayout.SOUTH);
        swFreedriveButton.setFocusPainted(false);
        swFreedriveButton.setForeground(G5LookAndFeel.INFO_BORDER_COLOR);
        setDimension(swFreedriveButton, new Dimension(308, 50));
        swFreedriveButton.setAlignmentX(0.5f);
        // false marks this listener as the in-dialog button's, which changes how its press and
        // release are handled.
        swFreedriveButton.addMouseListener(new SWFreedriveButtonListener(false));

        upperFreedriveArea.add(Box.createRigidArea(new Dimension(PANEL_MARGIN, 1)));
        JPanel freedriveButtomPanel = createBoxLayoutPanel(308, 50, BoxLayout.Y_AXIS, 0.5f);
        freedriveButtomPanel.setAlignmentY(0.5f);
        freedriveButtomPanel.setAlignmentX(0.5f);
        freedriveButtomPanel.add(swFreedriveButton);

        upperFreedriveArea.add(freedriveButtomPanel);
        freedrivePane.add(upperFreedriveArea);
    }

    /**
     * Builds the dialog first if needed, so the presets and labels exist even if the panel was
     * never shown. It also needs addComponent to have run, because the pin button and its labels
     * are used. true switches to the new panel's help id and arrow icon, and opens the dialog if
     * the robot is already in freedrive. false resets to the FREE preset, restores the classic
     * icon, unpins and force-hides.
     */
    @Override
    public void onSettingsChanged(boolean newState) {
        if (this.freedriveDialog == null) {
            initPanel();
        }
        if (newState) { //Use the new FreedrivePanel
            helpIdAssignerExt.updateHelpId(freedrivePinButton, freedrivePinButton, "gui:freedrive");
            freedriveArrowIconLabel.setIcon(ImageResource.freedriveArrow());
            freedrivePinButtonLabel.setIcon(null);
            if (robotModeListener.isRobotInFreedriveMode()) {
                showPanel();
            }
        } else {
            // setSelected does not fire ActionListeners, so the preset-to-axes update has to be
            // called explicitly.
            btnFree.setSelected(true);
            updateButtonsWhenPresetIsSelected();
            helpIdAssignerExt.updateHelpId(freedrivePinButton, freedrivePinButton, "gui:movetab_freedrive");
            freedriveArrowIconLabel.setIcon(null);
            freedrivePinButtonLabel.setIcon(ImageResource.freedriveIcon());
            // If the pin button was selected, this fires the pin listener, which unpins and hides.
            // hide(true) then hides anything still visible.
            freedrivePinButton.setSelected(false);
            this.hide(true);
        }
    }

    /**
     * Selecting the pin button opens the pinned dialog only if more than PANEL_COOLDOWN ms have
     * passed since the last hide and the robot is ready. For example, a hide at t=1000 followed by
     * a click at t=1200 gives 200 ≤ 300, so the click is refused.
     */
    private class FreedrivePinButtonListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            if (freedrivePinButton.isSelected()) {
                if (System.currentTimeMillis() - timeClosed > PANEL_COOLDOWN && robotModeListener.isRobotReady()) {
                    showPinned();
                } else {
                    // Undoing the selection re-enters this listener through the deselect branch,
                    // which clears isPinned and calls hidePanel.
                    freedrivePinButton.setSelected(false);
                }
            } else {
                isPinned = false;
                hidePanel();
            }
        }
    }

    /**
     * The four preset toggles share a ButtonGroup, so at most one is selected. Each button is
     * named after its Preset constant so that Preset.valueOf(name) maps it back. The list order
     * (free, plane, translation, rotate) differs from the display order (free, translation, plane,
     * rotate).
     */
    private JPanel createPresetPanel() {
        //Make a box and add it to the panel
        JPanel presetBox = createBoxLayoutPanel(PANEL_WIDTH, 60, BoxLayout.LINE_AXIS, 0.0f);

        // Reacts only to user clicks. Programmatic setSelected calls do not reach it.
        ActionListener presetClickedListener = e -> updateButtonsWhenPresetIsSelected();
        // Release a button that is still pressed but not selected when the mouse leaves it
        MouseListener mouseExitedListener = new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {

            }

            @Override
            public void mousePressed(MouseEvent e) {

            }

            @Override
            public void mouseReleased(MouseEvent e) {

            }

            @Override
            public void mouseEntered(MouseEvent e) {

            }

            @Override
            public void mouseExited(MouseEvent e) {
                JToggleButton button = (JToggleButton) e.getSource();
                // Selected buttons are left alone. Only a pressed but unselected button has its
                // pressed and armed flags cleared.
                if (button.getModel().isPressed() && !button.isSelected()) {
                    button.getModel().setPressed(false);
                    button.getModel().setArmed(false);
                }
            }
        };

        presetButtonGroup = new ButtonGroup();

        //Free
        btnFree = new JToggleButton(ImageResource.free());
        // Kept in a field because the LED panel, onSettingsChanged and
        // signalJointLimitProtectiveStop all select it directly.
        btnFree.addActionListener(presetClickedListener);
        btnFree.addMouseListener(mouseExitedListener);
        btnFree.setName(Preset.FREE.name());
        presetButtonGroup.add(btnFree);
        stylePresetButton(btnFree);

        //Plane
        JToggleButton btnPlane = new JToggleButton(ImageResource.plane());
        btnPlane.setName(Preset.PLANE.name());
        btnPlane.addActionListener(presetClickedListener);
        btnPlane.addMouseListener(mouseExitedListener);
        presetButtonGroup.add(btnPlane);
        stylePresetButton(btnPlane);

        //Translation
        JToggleButton btnTranslation = new JToggleButton(ImageResource.translate());
        btnTranslation.setName(Preset.TRANSLATION.name());
        btnTranslation.addActionListener(presetClickedListener);
        btnTranslation.addMouseListener(mouseExitedListener);
        presetButtonGroup.add(btnTranslation);
        stylePresetButton(btnTranslation);

        //Rotate
        JToggleButton btnRotate = new JToggleButton(ImageResource.rotate());
        btnRotate.setName(Preset.ROTATE.name());
        btnRotate.addActionListener(presetClickedListener);
        btnRotate.addMouseListener(mouseExitedListener);
        presetButtonGroup.add(btnRotate);
        stylePresetButton(btnRotate);

        //Store the buttons for later manipulation.
        presetButtonList = new ArrayList<>();
        presetButtonList.add(btnFree);
        presetButtonList.add(btnPlane);
        presetButtonList.add(btnTranslation);
        presetButtonList.add(btnRotate);

        // Applied after stylePresetButton, so these 74x66 sizes replace its 40x40. The row then
        // totals 20 + 4×74 + 3×4 = 328 pixels.
        int btnWidth = 74;
        int btnHeight = 66;
        setDimension(btnFree, btnWidth, btnHeight);
        setDimension(btnTranslation, btnWidth, btnHeight);
        setDimension(btnPlane, btnWidth, btnHeight);
        setDimension(btnRotate, btnWidth, btnHeight);

        //Add the buttons in the correct order to the panel
        presetBox.add(btnFree);
        presetBox.add(Box.createRigidArea(new Dimension(4, 1))); //Add spacing
        presetBox.add(btnTranslation);
        presetBox.add(Box.createRigidArea(new Dimension(4, 1))); //Add spacing
        presetBox.add(btnPlane);
        presetBox.add(Box.createRigidArea(new Dimension(4, 1))); //Add spacing
        presetBox.add(btnRotate);

        return presetBox;
    }

    /**
     * The label starts with the free-preset text. Both sync methods later overwrite it with a
     * preset name or the custom text.
     */
    private JPanel createPresetNamePanel() {
        JPanel presetNamePanel = createBoxLayoutPanel(PANEL_WIDTH, 30, BoxLayout.PAGE_AXIS, 0.5f);
        presetNameLabel = createLabelWithFont(textResource.free(), 12, Font.PLAIN);

        //Name placement and properties
        setDimension(presetNameLabel, new Dimension(350, 30));
        presetNameLabel.setHorizontalAlignment(JLabel.CENTER);
        presetNameLabel.setForeground(Color.GRAY);
        presetNamePanel.setBackground(G5LookAndFeel.PRESSED_CONTROL);
        presetNamePanel.add(presetNameLabel);
        return presetNamePanel;
    }

    // ---------------- Axes Panel ----------------

    private JPanel createAxesTogglePanel() {

        // User clicks recompute the matching preset. The item listener below recolours the text on
        // every selection change, including programmatic ones made when a preset is chosen.
        ActionListener onOffAxisListener = e -> updatePresetSelectionWhenAxesAreSelected();

        ItemListener onOffAxisItemListener = e -> {
            JToggleButton button = (JToggleButton) e.getSource();
            if (button.isSelected()) {
                button.setForeground(Color.WHITE);
            } else {
                button.setForeground(Color.BLACK);
            }
        };

        //Other setup
        freedrivePane.add(Box.createRigidArea(new Dimension(0, 4))); //Add spacing
        
        //Draw a light grey rectangle line
        LineBorder grayLineBorder = new LineBorder(G5LookAndFeel.BETWEEN_CARD_COLOR, 1);
        // From the outside in, the border is a 20-pixel white band on the left and right, then a
        // gray line, then 5/20/20/20 padding around the preset name and the grid.
        EmptyBorder emptyBorder = new EmptyBorder( 5,20,20,20);
        CompoundBorder insideBorder = new CompoundBorder(grayLineBorder, emptyBorder);
        CompoundBorder axesPanelBorder = new CompoundBorder(new MatteBorder(0, 20, 0, 20, Color.WHITE), insideBorder);
        // 4 pixels narrower than the rows above: 352 - 4 = 348.
        JPanel axesPanel = createBoxLayoutPanel(PANEL_WIDTH-4, 170, BoxLayout.Y_AXIS, 0.5f);
        axesPanel.setBorder(axesPanelBorder);
        axesPanel.setBackground(G5LookAndFeel.PRESSED_CONTROL);

        //Add the preset name panel
        axesPanel.add(createPresetNamePanel());

        //Adds a grid for X,Y,Z,RX,RY,RZ
        JPanel onOffPanel = new JPanel(new GridLayout(3, 2, 20, -1));
        onOffPanel.setBackground(G5LookAndFeel.PRESSED_CONTROL);

        //Make the buttons for the axes
        JToggleButton x = new JToggleButton(" X  ");
        // Lower-case names distinguish the axis buttons from the upper-case preset button names.
        x.setName("x");
        styleAxisButton(x, COLOR_CUSTOM_RED);
        x.addActionListener(onOffAxisListener);
        x.addItemListener(onOffAxisItemListener);

        JToggleButton y = new JToggleButton(" Y  ");
        y.setName("y");
        styleAxisButton(y, COLOR_CUSTOM_GREEN);
        y.addActionListener(onOffAxisListener);
        y.addItemListener(onOffAxisItemListener);

        JToggleButton z = new JToggleButton(" Z  ");
        z.setName("z");
        styleAxisButton(z, COLOR_CUSTOM_BLUE);
        z.addActionListener(onOffAxisListener);
        z.addItemListener(onOffAxisItemListener);

        //--------------------------------------------------------
        JToggleButton rx = new JToggleButton(" RX");
        rx.setName("rx");
        styleAxisButton(rx, COLOR_CUSTOM_RED);
        rx.addActionListener(onOffAxisListener);
        rx.addItemListener(onOffAxisItemListener);

        JToggleButton ry = new JToggleButton(" RY");
        ry.setName("ry");
        styleAxisButton(ry, COLOR_CUSTOM_GREEN);
        ry.addActionListener(onOffAxisListener);
        ry.addItemListener(onOffAxisItemListener);

        JToggleButton rz = new JToggleButton(" RZ");
        rz.setName("rz");
        styleAxisButton(rz, COLOR_CUSTOM_BLUE);
        rz.addActionListener(onOffAxisListener);
        rz.addItemListener(onOffAxisItemListener);

        // Put all the toggle buttons in a list so they can be changed easily to change color etc.
        // x,y,z,rx,ry,rz
        toggleButtonList = new ArrayList<>();
        toggleButtonList.add(x);
        toggleButtonList.add(y);
        toggleButtonList.add(z);
        toggleButtonList.add(rx);
        toggleButtonList.add(ry);
        toggleButtonList.add(rz);

        // GridLayout fills row by row, so adding the buttons in pairs puts X, Y and Z in the left
        // column and RX, RY and RZ in the right column.
        onOffPanel.add(x);
        onOffPanel.add(rx);

        onOffPanel.add(y);
        onOffPanel.add(ry);

        onOffPanel.add(z);
        onOffPanel.add(rz);

        axesPanel.add(onOffPanel);
        return axesPanel;
    }

    /**
     * The incoming component is cast to JToggleButton, so any other type throws
     * ClassCastException. The button is decorated and wired both as the pin toggle and as a
     * hold-to-drive button.
     */
    public void addComponent(JComponent jComponent) {
        freedrivePinButton = (JToggleButton) jComponent;
        freedrivePinButton.setLayout(new BorderLayout());
        freedrivePinButton.setFocusPainted(false);
        // true marks this as the pin button's listener. With LAF disabled, it makes the pin button
        // start and stop freedrive.
        freedrivePinButton.addMouseListener(new SWFreedriveButtonListener(true));
        for (MouseListener mouseListener : jComponent.getMouseListeners()) {
            freedrivePinButton.addMouseListener(mouseListener);
        }

        freedrivePinButtonLabel = new JLabel(textResource.freedrive(), JLabel.CENTER);
        freedrivePinButtonLabel.setFont(freedrivePinButton.getFont());
        freedrivePinButton.add(freedrivePinButtonLabel, BorderLayout.CENTER);

        FreedrivePinButtonListener freedrivePinButtonListener = new FreedrivePinButtonListener();
        freedrivePinButton.addItemListener(freedrivePinButtonListener);
        // Borrows the border of a fresh JButton so that the toggle looks like a plain button.
        freedrivePinButton.setBorder(new JButton().getBorder());
        freedrivePinButton.setBackground(Color.WHITE);
        freedrivePinButton.setUI(metalButtonUI);
        freedrivePinButton.setHorizontalTextPosition(JButton.LEFT);
        freedriveArrowIconLabel = new JLabel();
        // The icon and help id follow the LAF setting at the time of this call. onSettingsChanged
        // swaps them when the setting changes later.
        if (FreedriveSettings.isLAFEnabled()) {
            freedriveArrowIconLabel.setIcon(ImageResource.freedriveArrow());
            helpIdAssignerExt.assignHelpId(freedrivePinButton, "gui:freedrive");
        } else {
            freedrivePinButtonLabel.setIcon(ImageResource.freedriveIcon());
            helpIdAssignerExt.assignHelpId(freedrivePinButton, "gui:movetab_freedrive");
        }
        freedrivePinButton.add(freedriveArrowIconLabel, BorderLayout.EAST);

        //Will handle the case with freedrive for the old freedrive button
        freedrivePinButton.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {

            }

            @Override
            public void mousePressed(MouseEvent e) {
                // In LAF mode a press drives freedrive directly only while the robot is in idle or
                // backdrive mode. Releasing the button or moving off it stops freedrive.
                if (FreedriveSettings.isLAFEnabled()) {
                    if (isRobotInIdleOrBackdriveMode) {
                        controller.startFreedrive();
                    }
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (FreedriveSettings.isLAFEnabled()) {
                    if (isRobotInIdleOrBackdriveMode) {
                        controller.stopFreedrive();
                    }
                }
            }

            @Override
            public void mouseEntered(MouseEvent e) {

            }

            @Override
            public void mouseExited(MouseEvent e) {
                if (FreedriveSettings.isLAFEnabled()) {
                    if (isRobotInIdleOrBackdriveMode) {
                        controller.stopFreedrive();
                    }
                }
            }
        });
    }

    /**
     * One listener class serves both buttons. The flag tells which button it is attached to, and
     * the LAF setting decides which of the two actually drives freedrive.
     */
    private class SWFreedriveButtonListener implements MouseListener {

        private boolean sourceButtonIsOldFreedriveButton;

        public SWFreedriveButtonListener(boolean sourceButtonIsOldFreedriveButton) {
            this.sourceButtonIsOldFreedriveButton = sourceButtonIsOldFreedriveButton;
        }

        @Override
        public void mouseClicked(MouseEvent e) {

        }

        @Override
        public void mousePressed(MouseEvent e) {
            // Starts freedrive exactly when one side is true. LAF on with the enabled in-dialog
            // button gives true ^ false, so it starts. LAF on with the pin button gives false ^
            // false, so it does nothing. LAF off with the pin button gives false ^ true, so it
            // starts. LAF off with the enabled in-dialog button gives true ^ true, so it does
            // nothing.
            if ((!sourceButtonIsOldFreedriveButton && swFreedriveButton.isEnabled()) ^ !FreedriveSettings.isLAFEnabled()) {
                isSWFreedriveButtonPressed = true;
                controller.startFreedrive();
            }
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            stopFreedrive();
        }

        @Override
        public void mouseEntered(MouseEvent e) {

        }

        @Override
        public void mouseExited(MouseEvent e) {
            stopFreedrive();
        }

        /**
         * Mirrors the press rule. In LAF mode only the enabled in-dialog button stops freedrive,
         * and only once the dialog exists. With LAF off the pin button stops freedrive and
         * deselects itself. The pressed flag is cleared in every case.
         */
        private void stopFreedrive() {
            if (!sourceButtonIsOldFreedriveButton && FreedriveSettings.isLAFEnabled() && freedriveDialog != null && swFreedriveButton.isEnabled()) {
                controller.stopFreedrive();
            }
            if (sourceButtonIsOldFreedriveButton && !FreedriveSettings.isLAFEnabled()) {
                controller.stopFreedrive();
                freedrivePinButton.setSelected(false);
            }
            isSWFreedriveButtonPressed = false;
        }
    }

    /**
     * Needs the dialog to be built. If the robot is in freedrive that was not started by a button
     * press here, the button turns white and is disabled, becoming a drag handle. Otherwise it is
     * filled with the active colour and stays enabled.
     */
    public void setSWFreedriveButtonActive() {
        if (FreedriveSettings.isLAFEnabled()) {
            holdLabel.setText(textResource.active());
            if (robotModeListener.isRobotInFreedriveMode() && !isSWFreedriveButtonPressed) {
                swFreedriveButton.setBackground(Color.WHITE);
                setSWFreedriveButtonEnabled(false);
            } else {
                swFreedriveButton.setBackground(G5LookAndFeel.INFO_FILL_COLOR);
                setSWFreedriveButtonEnabled(true);
            }
        }
    }

    /**
     * The button is left enabled unless the robot is in freedrive that did not start from a button
     * press here. For example, freedrive mode with no press gives !true || false = false.
     */
    public void setSWFreedriveButtonNotActive() {
        if (FreedriveSettings.isLAFEnabled()) {
            holdLabel.setText(textResource.pressAndHold());
            swFreedriveButton.setBackground(Color.WHITE);
            setSWFreedriveButtonEnabled(!robotModeListener.isRobotInFreedriveMode() || isSWFreedriveButtonPressed);
        }
    }

    /**
     * Packs the axis states into a 0/1 array in list order. For example, only X, Y and Z selected
     * gives [1,1,1,0,0,0]. Preset.valueOf returns the matching preset or null. A match selects
     * that preset's button, and the ButtonGroup deselects the others. No match clears the group
     * and shows the custom text. The new state is then pushed to LafState, the LED panel and the
     * controller, in that order.
     */
    private void updatePresetSelectionWhenAxesAreSelected() {
        final int[] arr = new int[6];
        for (int i = 0; i < toggleButtonList.size(); i++) {
            final JToggleButton btn = toggleButtonList.get(i);
            arr[i] = btn.isSelected() ? 1 : 0;
        }

        final Preset presetMatch = Preset.valueOf(arr);
        if (presetMatch != null) {
            for (JToggleButton presetButton : presetButtonList) {
                // Names are compared without regard to case against the Preset constant. A button
                // that is already selected is not touched.
                if (presetButton.getName().equalsIgnoreCase(presetMatch.name()) && !presetButton.isSelected()) {
                    presetButton.setSelected(true);
                    presetNameLabel.setText(getPresetText(presetMatch));
                }
            }
        } else {
            presetButtonGroup.clearSelection();
            presetNameLabel.setText(textResource.custom());
        }
        lafState.updateState(arr);
        ledPanel.resolveState();
        controller.updateController();
    }

    /**
     * Finds the single selected preset button and sets each axis from the preset's 0/1 fields.
     * setSelected fires only the axis item listeners, so updatePresetSelectionWhenAxesAreSelected
     * is not re-entered. The LED panel is re-resolved even when no preset is selected.
     */
    private void updateButtonsWhenPresetIsSelected() {
        for (JToggleButton presetButton: presetButtonList) {
            if (presetButton.isSelected()) {
                final Preset preset = Preset.valueOf(presetButton.getName());
                toggleButtonList.get(0).setSelected(preset.getX() == 1);
                toggleButtonList.get(1).setSelected(preset.getY() == 1);
                toggleButtonList.get(2).setSelected(preset.getZ() == 1);
                toggleButtonList.get(3).setSelected(preset.getRx() == 1);
                toggleButtonList.get(4).setSelected(preset.getRy() == 1);
                toggleButtonList.get(5).setSelected(preset.getRz() == 1);

                presetNameLabel.setText(getPresetText(preset));
                lafState.updateState(preset);
                controller.updateController();
                break;
            }
        }
        ledPanel.resolveState();
    }

    /**
     * Maps the four presets shown as buttons to their texts. Any other value falls back to the
     * custom text.
     */
    private String getPresetText(final Preset preset) {
        String presetText;
        switch (preset) {
            case FREE:
                presetText = textResource.free();
                break;
            case TRANSLATION:
                presetText = textResource.translation();
                break;
            case PLANE:
                presetText = textResource.plane();
                break;
            case ROTATE:
                presetText = textResource.rotate();
                break;
            default:
                presetText = textResource.custom();
                break;
        }
        return presetText;
    }

    /**
     * Each axis button starts selected with white text. It gets its own UI instance so that its
     * selected fill is its axis colour, plus switch on/off icons and an 8-pixel coloured strip on
     * its west edge.
     */
    private void styleAxisButton(JToggleButton button, Color buttonColor) {
        button.setBackground(G5LookAndFeel.PRESSED_CONTROL);
        button.setSelected(true);
        button.setForeground(Color.WHITE);
        button.setUI(new MetalToggleButtonUI() {
            @Override
            public final Color getSelectColor() {
                return buttonColor;
            }
        });
        button.setIcon(ImageResource.switchOff());
        button.setSelectedIcon(ImageResource.switchOn());
        button.setHorizontalTextPosition(JButton.LEADING);
        button.setIconTextGap(20);
        button.setFocusPainted(false);
        button.setBorder(new LineBorder(G5LookAndFeel.BETWEEN_CARD_COLOR, 1));
        button.setLayout(new BorderLayout());
        setDimension(button, new Dimension(-1, 39));

        // A height of -1 is stored as-is. The strip's height comes from the button's BorderLayout
        // west slot.
        JPanel coloredArea = createBoxLayoutPanel(8, -1, BoxLayout.X_AXIS, 0.5f);
        coloredArea.setBackground(buttonColor);
        
        button.add(coloredArea, BorderLayout.WEST);
    }

    /**
     * Lists the base feature, the tool feature, and then only those geometric features that are
     * defined and at first level. A fresh model is set on each call. The previous selection is
     * restored if the list still contains it, judged by equals, and otherwise the base feature is
     * selected.
     */
    private void updateFeatureComboItems() {
        List<SpatialFeature> featureList = new ArrayList<>();

        featureList.add(featureWrapService.unwrapFeature(featureModel.getBaseFeature()));
        featureList.add(featureWrapService.unwrapFeature(featureModel.getToolFeature()));
        
        for (Feature geomFeature: featureModel.getGeomFeatures()) {
            SpatialFeature spatialFeature = featureWrapService.unwrapFeature(geomFeature);

            //Add only if defined and one level down from base
            if (!spatialFeature.isDefined() || !spatialFeature.isFirstLevelFeature()) {
                continue;
            }
            featureList.add(spatialFeature);
        }
        ComboBoxModel<SpatialFeature> featureComboBoxModel = new FeatureComboBoxModel(featureList);
        featureJComboBox.setModel(featureComboBoxModel);

        if (!featureList.contains(featureWrapService.unwrapFeature(lafState.getSelectedFeature()))) {
            //Then change to base feature
            SpatialFeature selectedFeature = featureWrapService.unwrapFeature(featureModel.getBaseFeature());
            featureComboBoxModel.setSelectedItem(selectedFeature);
        } else {
            SpatialFeature selectedFeature = featureWrapService.unwrapFeature(lafState.getSelectedFeature());
            featureComboBoxModel.setSelectedItem(selectedFeature);
        }
    }

    /**
     * Gives a preset button its border, white background, shared selected colour and no focus. The
     * 40x40 size is replaced later in createPresetPanel.
     */
    private void stylePresetButton(JToggleButton button) {
        button.setVerticalAlignment(JToggleButton.CENTER);
        button.setLayout(new BorderLayout());
        LineBorder border = new LineBorder(G5LookAndFeel.BETWEEN_CARD_COLOR);
        button.setBorder(border);
        button.setBackground(Color.white);
        button.setUI(metalButtonUI);
        button.setFocusable(false);
        setDimension(button, 40, 40);
    }

    /**
     * Builds the dialog lazily, and does nothing more while a program runs. The TCP text is
     * refreshed on every call. Sizing, the border, the feature list and visibility are handled
     * only when the dialog is hidden, so calling this on an open dialog just updates the TCP.
     */
    private void showPanel() {
        if (FreedriveSettings.isLAFEnabled()) {
            if (freedriveDialog == null) {
                initPanel();
            }
            if (robotModeListener.isProgramRunning()) {
                return;
            }
            lblTcp.setText(installationTcpHelper.getTCP());
            if (!freedriveDialog.isVisible()) {
                resizePanel();
                freedrivePane.setBorder(new LineBorder(G5LookAndFeel.INFO_BORDER_COLOR, 2));
                updateFeatureComboItems();
                freedriveDialog.setVisible(true);
            }
        }
    }

    /**
     * Disabled means a black title, the hold label in the title's font, and the drag listener
     * attached so that the button moves the dialog. Enabling restores the colours and font and
     * detaches the drag listener. Removing a listener that is not attached has no effect.
     */
    private void setSWFreedriveButtonEnabled(boolean enabled) {
        if (enabled) {
            freedriveLabel.setForeground(G5LookAndFeel.INFO_BORDER_COLOR);
            holdLabel.setFont(labelFont);
            swFreedriveButton.removeMouseListener(frameDragListener);
            swFreedriveButton.removeMouseMotionListener(frameDragListener);
        } else {
            freedriveLabel.setForeground(Color.BLACK);
            holdLabel.setFont(freedriveLabel.getFont());
            swFreedriveButton.addMouseListener(frameDragListener);
            swFreedriveButton.addMouseMotionListener(frameDragListener);
        }
        swFreedriveButton.setEnabled(enabled);
    }

    /**
     * The time is recorded only when the dialog is actually hidden, so the pin cooldown counts
     * from real closes.
     */
    private void hidePanel() {
        if (freedriveDialog != null && freedriveDialog.isVisible()) {
            freedriveDialog.setVisible(false);
            timeClosed = System.currentTimeMillis();
        }
    }

    /**
     * The height is the stored frame height minus 330, so 770 gives 440. On first use the dialog
     * is placed at the bottom right: x = frameX + frameWidth - 354, y = frameY + frameHeight -
     * (height + 35). After that, each edge is checked against the main frame and corrected. For
     * example, with the frame at x=0 and 1280 pixels wide, a dialog at x=1000 passes the 928 limit
     * and is moved to 928.
     */
    private void resizePanel() {
        JFrame mainFrame = (JFrame) JFrameUtils.getApplicationMainFrame().get();

        int dialogHeight = polyscopeFrameHeight - 330;
        freedriveDialog.setSize(PANEL_WIDTH, dialogHeight);

        if (!panelLocationInitialized) {
            //Set position when panel is opened the first time
            Point panelDefaultLocation = new Point(mainFrame.getLocation().x + mainFrame.getWidth() - (PANEL_WIDTH + 2), mainFrame.getLocation().y + mainFrame.getHeight() - (dialogHeight + 35));
            freedriveDialog.setLocation(panelDefaultLocation);
            panelLocationInitialized = true;
        }

        //Make sure that the panel does not go outside of the polyscope application window
        boolean isOutsideScreen = false;
        Point fixedLocation = freedriveDialog.getLocation();
        if (freedriveDialog.getLocation().x < mainFrame.getLocation().x) {
            //Too far left
            isOutsideScreen = true;
            fixedLocation.x = mainFrame.getLocation().x;
        }
        if (freedriveDialog.getLocation().x > (mainFrame.getLocation().x + mainFrame.getWidth() - PANEL_WIDTH)) {
            //Too far right
            isOutsideScreen = true;
            fixedLocation.x = mainFrame.getLocation().x + mainFrame.getWidth() - freedriveDialog.getWidth();
        }
        if (freedriveDialog.getLocation().y < mainFrame.getLocation().y) {
            //Too far up
            isOutsideScreen = true;
            fixedLocation.y = mainFrame.getLocation().y;
        }
        // The limit allows 35 pixels below the dialog, but the corrected y places the dialog flush
        // with the frame bottom.
        if (freedriveDialog.getLocation().y > (mainFrame.getLocation().y + mainFrame.getHeight() - (dialogHeight + 35))) {
            //Too far down
            isOutsideScreen = true;
            fixedLocation.y = mainFrame.getLocation().y + mainFrame.getHeight() - freedriveDialog.getHeight();
        }
        if (isOutsideScreen) {
            freedriveDialog.setLocation(fixedLocation);
        }
    }

    /**
     * Acts only on the transition into this mode with LAF on. The pin label shows bold backdrive
     * text above a smaller press-and-hold line, and the icon switches to the classic freedrive
     * one.
     */
    @Override
    public void setIdleOrBackdriveMode() {
        if (!isRobotInIdleOrBackdriveMode && FreedriveSettings.isLAFEnabled()) {
            freedrivePinButtonLabel.setText("<html><tag><b>" +
                                            textResource.backdrive() +
                                            "</b><br><FONT SIZE=3>" +
                                            textResource.pressAndHold() +
                                            "</FONT></tag></html>");
            freedriveArrowIconLabel.setIcon(null);
            freedrivePinButtonLabel.setIcon(ImageResource.freedriveIcon());
            isRobotInIdleOrBackdriveMode = true;
        }
    }

    /**
     * Acts only on the transition out of this mode with LAF on, restoring the freedrive label and
     * the arrow icon.
     */
    @Override
    public void setNotIdleOrBackdriveMode() {
        if (isRobotInIdleOrBackdriveMode && FreedriveSettings.isLAFEnabled()) {
            freedrivePinButtonLabel.setText(textResource.freedrive());
            freedriveArrowIconLabel.setIcon(ImageResource.freedriveArrow());
            freedrivePinButtonLabel.setIcon(null);
            isRobotInIdleOrBackdriveMode = false;
        }
    }

    /**
     * Falls back to the FREE preset and propagates it to the axes, the state and the controller.
     * Before the dialog is built, btnFree is null and nothing happens.
     */
    @Override
    public void signalJointLimitProtectiveStop() {
        if (btnFree != null) {
            btnFree.setSelected(true);
            updateButtonsWhenPresetIsSelected();
        }
    }

    /**
     * Setting minimum, maximum and preferred to the same size stops BoxLayout from stretching or
     * shrinking the component.
     */
    private static void setDimension(JComponent component, Dimension dimension) {
        component.setMaximumSize(dimension);
        component.setMinimumSize(dimension);
        component.setPreferredSize(dimension);
    }

    private static void setDimension(JComponent component, int width, int height) {
        Dimension dimension = new Dimension(width, height);
        setDimension(component, dimension);
    }

    /**
     * Fixes the panel's size and X alignment. Y alignment is always top (0).
     */
    static JPanel createBoxLayoutPanel(int width, int height, int axis, float horizontalAlignment) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, axis));
        panel.setAlignmentX(horizontalAlignment);
        panel.setAlignmentY(0.0f);
        setDimension(panel, width, height);
        return panel;
    }

    private JLabel createLabelWithFont(String text, int size, int fontType) {
        JLabel label = new JLabel(text);
        // Keeps the label's default font family and changes only the style and point size.
        label.setFont(label.getFont().deriveFont(fontType, size));
        return label;
    }

    /**
     * On press it stores the pointer's offset from the dialog origin. While dragging it moves the
     * dialog so that this offset stays constant. For example, a dialog at (100,100) pressed at
     * (130,110) stores (30,10), and a drag to (200,150) moves the dialog to (170,140).
     */
    public static class FrameDragListener extends MouseAdapter {

        private final JDialog frame;
        /**
         * Null when no press has been recorded, so drag events arriving without a preceding press
         * are ignored.
         */
        private Point mouseDownCompCoords = null;

        FrameDragListener(JDialog frame) {
            this.frame = frame;
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            mouseDownCompCoords = null;
        }

        @Override
        public void mousePressed(MouseEvent e) {
            mouseDownCompCoords = new Point(e.getLocationOnScreen().x - frame.getLocation().x, e.getLocationOnScreen().y - frame.getLocation().y);
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            Point currCoords = e.getLocationOnScreen();
            if (currCoords != null && mouseDownCompCoords != null) {
                frame.setLocation(currCoords.x - mouseDownCompCoords.x, currCoords.y - mouseDownCompCoords.y);
            }
        }
    }
}
