/*
 * Holds the chosen reference feature and six per-axis flags for freedrive axis constraints, and
 * renders them as a "laf enable" script line. It starts on the base feature with the FREE preset.
 * Presets, raw arrays and feature changes each overwrite their part of the state independently,
 * and getFreeaxesScript reads whatever is current when called.
 */
package com.ur.polyscope.freedrive.internal.state;

import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.feature.FeatureModel;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Length;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LafState {
    private Feature feature;

    // whether each axis is free:
    private int x, y, z, rx, ry, rz;
    private DecimalFormat decimalFormat;

    private static final String TCP_TOOL_CONSTANT = "tcp";

    @Inject
    public LafState(FeatureModel featureModel) {
        feature = featureModel.getBaseFeature();
        updatePresetsInternal(Preset.FREE);

        // English symbols fix the decimal separator as a dot on any system locale, and up to 340
        // fraction digits avoid rounding, so 0.1 prints as "0.1" and 1.0 as "1".
        decimalFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        decimalFormat.setMaximumFractionDigits(340);
    }

    public Feature getSelectedFeature() {
        return feature;
    }

    /**
     * True whenever the current flags equal the FREE preset's, even when they were set through a
     * raw array.
     */
    public boolean isAllAxesFree() {
        return Arrays.equals(getSelectionVector(), Preset.FREE.toIntArray());
    }

    public void updateState(Feature feature) {
        this.feature = feature;
    }

    public void updateState(Preset preset) {
        updatePresetsInternal(preset);
    }

    private void updatePresetsInternal(Preset preset) {
        updateState(new int[]{
            preset.getX(),
            preset.getY(),
            preset.getZ(),
            preset.getRx(),
            preset.getRy(),
            preset.getRz()});
    }

    /**
     * Expects at least six entries in x, y, z, rx, ry, rz order; a shorter array throws
     * ArrayIndexOutOfBoundsException after the earlier fields have already changed.
     */
    public void updateState(int[] arr) {
        x = arr[0];
        y = arr[1];
        z = arr[2];
        rx = arr[3];
        ry = arr[4];
        rz = arr[5];
    }

    int[] getSelectionVector() {
        return new int[] {x, y, z, rx, ry, rz};
    }

    public String getFreeaxesScript() {
        String poseString = TCP_TOOL_CONSTANT;

        // A feature named "tool", in any letter case, is sent as the literal "tcp"; any other
        // feature is written as six numbers, the position in metres and then the rotation in
        // radians.
        if (!"tool".equalsIgnoreCase(feature.getName())) {
            poseString = decimalFormat.format(feature.getPose().getPosition().getX(Length.Unit.M)) + " " +
                decimalFormat.format(feature.getPose().getPosition().getY(Length.Unit.M)) + " " +
                decimalFormat.format(feature.getPose().getPosition().getZ(Length.Unit.M)) + " " +
                decimalFormat.format(feature.getPose().getRotation().getRX(Angle.Unit.RAD)) + " " +
                decimalFormat.format(feature.getPose().getRotation().getRY(Angle.Unit.RAD)) + " " +
                decimalFormat.format(feature.getPose().getRotation().getRZ(Angle.Unit.RAD));
        }

        String selection = String.format("%d %d %d %d %d %d", x, y, z, rx, ry, rz);

        // %n ends the line with the platform separator; for example, flags 1 1 0 0 0 1 on the tool
        // feature give "laf enable 1 1 0 0 0 1 tcp".
        return String.format("laf enable %s %s%n", selection, poseString);
    }
}
