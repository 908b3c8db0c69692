/*
 * Swing combo box model of spatial features, filled from a copy of the given list, whose selected
 * item comes back typed as a feature instead of Object.
 */
package com.ur.polyscope.freedrive.internal.feature;

import com.ur.polyscope.geomfeature.SpatialFeature;

import java.util.List;

import javax.swing.DefaultComboBoxModel;

public class FeatureComboBoxModel extends DefaultComboBoxModel<SpatialFeature> {
    public FeatureComboBoxModel(final List<SpatialFeature> initialFeatures) {
        super(initialFeatures.toArray(new SpatialFeature[initialFeatures.size()]));
    }

    @Override
    public SpatialFeature getSelectedItem() {
        return (SpatialFeature) super.getSelectedItem();
    }
}
