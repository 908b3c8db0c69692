/*
 * Supplies the freedrive UI's localized strings from a UTF-8 properties bundle chosen by locale,
 * with one accessor per key. Each accessor reads the locale bundle, and if the lookup throws it
 * returns the key wrapped in exclamation marks, so a gap shows on screen instead of failing. A
 * second bundle for Locale.ROOT is loaded alongside, so getDefaultLocale can return a separate
 * instance that reads only the root strings.
 */
package com.ur.polyscope.freedrive.internal.impl;

import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.polyscope.freedrive.internal.TextResource;
import com.ur.util.IterableEnumerationWrapper;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.inject.Inject;

public class TextResourceImpl implements TextResource {

    // The bundle base name is the part of the path after "resources/".
    private final String fileName = "i18n/properties/text";

    /**
     * Bundle for the requested locale; every lookup below reads only this one.
     */
    private ResourceBundle resource;
    /**
     * Root-locale bundle, kept only so getDefaultLocale can build a root-only instance; no
     * accessor reads it directly.
     */
    private ResourceBundle defaultResource;

    /**
     * Injected entry point that reads the locale from the provider once, so a later locale change
     * does not reach this instance.
     */
    @Inject
    public TextResourceImpl(LocaleProvider provider) {
        this(provider.getLocale());
    }

    public TextResourceImpl(final Locale locale) {
        // getBundle throws MissingResourceException when no bundle is found, so a missing file
        // fails construction instead of each lookup.
        defaultResource = ResourceBundle.getBundle(fileName, Locale.ROOT, new UTF8Control());
        resource = ResourceBundle.getBundle(fileName, locale, new UTF8Control());
    }

    /**
     * Used by getDefaultLocale; both fields point at the same root bundle, so the new instance's
     * lookups and its own getDefaultLocale all use the root strings.
     */
    private TextResourceImpl(final ResourceBundle defaultBundle) {
        this.defaultResource = defaultBundle;
        this.resource = defaultBundle;
    }

    @Override
    public String free() {
        // Any exception from getString, such as MissingResourceException for an absent key or
        // ClassCastException for a non-string value, yields "!free!"; each accessor below follows
        // the same pattern with its own key.
        try {
            return resource.getString("free");
        }
        catch (Exception e) { return "!free!"; }
    }

    @Override
    public String translation() {
        try {
            return resource.getString("translation");
        }
        catch (Exception e) { return "!translation!"; }
    }

    @Override
    public String plane() {
        try {
            return resource.getString("plane");
        }
        catch (Exception e) { return "!plane!"; }
    }

    @Override
    public String rotate() {
        try {
            return resource.getString("rotate");
        }
        catch (Exception e) { return "!rotate!"; }
    }

    @Override
    public String locked() {
        try {
            return resource.getString("locked");
        }
        catch (Exception e) { return "!locked!"; }
    }

    @Override
    public String feature() {
        try {
            return resource.getString("feature");
        }
        catch (Exception e) { return "!feature!"; }
    }

    @Override
    public String custom() {
        try {
            return resource.getString("custom");
        }
        catch (Exception e) { return "!custom!"; }
    }

    @Override
    public String freedrive() {
        try {
            return resource.getString("freedrive");
        }
        catch (Exception e) { return "!freedrive!"; }
    }

    @Override
    public String backdrive() {
        try {
            return resource.getString("backdrive");
        }
        catch (Exception e) { return "!backdrive!"; }
    }

    @Override
    public String active() {
        try {
            return resource.getString("active");
        }
        catch (Exception e) { return "!active!"; }
    }

    @Override
    public String pressAndHold() {
        try {
            return resource.getString("pressAndHold");
        }
        catch (Exception e) { return "!pressAndHold!"; }
    }

    @Override
    public String activeTcp() {
        try {
            return resource.getString("activeTcp");
        }
        catch (Exception e) { return "!activeTcp!"; }
    }

    @Override
    public String constrainedControl() {
        try {
            return resource.getString("constrainedControl");
        }
        catch (Exception e) { return "!constrainedControl!"; }
    }

    @Override
    public String greeLED() {
        try {
            return resource.getString("greeLED");
        }
        catch (Exception e) { return "!greeLED!"; }
    }

    @Override
    public String yellowLED() {
        try {
            return resource.getString("yellowLED");
        }
        catch (Exception e) { return "!yellowLED!"; }
    }

    @Override
    public String redLED() {
        try {
            return resource.getString("redLED");
        }
        catch (Exception e) { return "!redLED!"; }
    }

    @Override
    public String inactiveLED() {
        try {
            return resource.getString("inactiveLED");
        }
        catch (Exception e) { return "!inactiveLED!"; }
    }

    @Override
    public String activate() {
        try {
            return resource.getString("activate");
        }
        catch (Exception e) { return "!activate!"; }
    }

    @Override
    public String laf() {
        try {
            return resource.getString("laf");
        }
        catch (Exception e) { return "!laf!"; }
    }

    @Override
    public String specificJointLimitWarning(String joints) {
        try {
            String result = resource.getString("specificJointLimitWarning");
            // replaceAll takes a regex, so the braces are escaped, and every "{joints}" is
            // replaced by the argument; "" + turns a null argument into "null", and a '$' or '\'
            // in it is read as a replacement reference, whose exception lands in the catch.
            result = result.replaceAll("\\{joints\\}", "" + joints);
            return result;
        }
        catch (Exception e) {
            return "!specificJointLimitWarning!";
        }
    }

    @Override
    public String multipleJointLimitWarning() {
        try {
            return resource.getString("multipleJointLimitWarning");
        }
        catch (Exception e) { return "!multipleJointLimitWarning!"; }
    }

    @Override
    public String joint0Name() {
        try {
            // The bundle key here is "Joint_0_name", not the method name; the five methods that
            // follow use the same form for joints 1 to 5.
            return resource.getString("Joint_0_name");
        }
        catch (Exception e) { return "!Joint_0_name!"; }
    }

    @Override
    public String joint1Name() {
        try {
            return resource.getString("Joint_1_name");
        }
        catch (Exception e) { return "!Joint_1_name!"; }
    }

    @Override
    public String joint2Name() {
        try {
            return resource.getString("Joint_2_name");
        }
        catch (Exception e) { return "!Joint_2_name!"; }
    }

    @Override
    public String joint3Name() {
        try {
            return resource.getString("Joint_3_name");
        }
        catch (Exception e) { return "!Joint_3_name!"; }
    }

    @Override
    public String joint4Name() {
        try {
            return resource.getString("Joint_4_name");
        }
        catch (Exception e) { return "!Joint_4_name!"; }
    }

    @Override
    public String joint5Name() {
        try {
            return resource.getString("Joint_5_name");
        }
        catch (Exception e) { return "!Joint_5_name!"; }
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    @Override
    public String get(String key) {
        // Same rule as the named accessors: a missing key "foo" returns "!foo!", and a null key
        // makes getString throw NullPointerException, which returns "!null!".
        try {
            return resource.getString(key);
        } catch (Exception e) {
            return "!" + key + "!";
        }
    }

    @Override
    public boolean contains(String key) {
        // Nothing is caught here, so unlike get, a null key makes ResourceBundle.containsKey
        // throw; it also checks the bundle's parent chain.
        return resource.containsKey(key);
    }

    @Override
    public Iterable<String> getKeys() {
        // Wraps the key Enumeration so callers can use a for-each loop; ResourceBundle.getKeys
        // includes the parent bundles' keys.
        return new IterableEnumerationWrapper<>(resource.getKeys());
    }

    /**
     * Each call returns a new instance built on the root bundle loaded at construction.
     */
    public TextResource getDefaultLocale() {
        return new TextResourceImpl(defaultResource);
    }

}
