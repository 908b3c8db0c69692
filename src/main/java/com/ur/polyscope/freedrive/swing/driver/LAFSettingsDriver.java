package com.ur.polyscope.freedrive.swing.driver;

/** The names of the parts of the lock axes settings card.
 * */
public final class LAFSettingsDriver {

    public static final String PANEL_NAME = "LAFSettingsPanel";
    /**
     * SettingsTest finds the lock axes switch by this name, so renaming it breaks that test.
     */
    public static final String ON_OFF_STATUS_SWITCH_NAME = "LAFOnOffStatusSwitch";
    public static final String MENU_NAME = "LAFSettingsMenu";

    private LAFSettingsDriver() {
    }
}
