/*
 * Streamed model holding a singularity level and the last resolved SingularityState. The state is
 * derived from the level with hysteresis thresholds read from laf.properties, with defaults. Each
 * getSingularityState call stores its result, so the next call is judged relative to it. Equality
 * and hashing consider only the level.
 */
package com.ur.polyscope.freedrive.internal;

import static com.ur.polyscope.freedrive.internal.SingularityState.*;

import com.ur.lang.persist.WriteableModuleSettings;
import com.ur.monitor.StreamedModel;

public class SingularityStateHolder implements StreamedModel {

  /**
   * A separate settings object for the same laf.properties file that FreedriveSettings uses; the
   * thresholds below are read from it once, at class load.
   */
  private static WriteableModuleSettings settings = new WriteableModuleSettings("laf.properties");

  private double singularityLevel;
  private SingularityState oldSingularityState;

  /**
   * With the default thresholds, 1.0 lies above every exit threshold, so it resolves to INACTIVE
   * from any prior state.
   */
  public final static double NO_SINGULARITY_LEVEL = 1.0;

  /**
   * Each pair of thresholds forms a hysteresis band: NEAR is entered at or below 0.85 but left
   * only above 0.93, and IN is entered below 0.2 but left only at or above 0.45.
   */
  private final static double FROM_INACTIVE_TO_NEAR_SINGULARITY = settings.properties().getDouble("FROM_INACTIVE_TO_NEAR_SINGULARITY", 0.85);
  private final static double FROM_NEAR_SINGULARITY_TO_INACTIVE = settings.properties().getDouble("FROM_NEAR_SINGULARITY_TO_INACTIVE", 0.93);
  private final static double FROM_NEAR_SINGULARITY_TO_IN_SINGULARITY = settings.properties().getDouble("FROM_NEAR_SINGULARITY_TO_IN_SINGULARITY", 0.2);
  private final static double FROM_IN_SINGULARITY_TO_NEAR_SINGULARITY = settings.properties().getDouble("FROM_IN_SINGULARITY_TO_NEAR_SINGULARITY", 0.45);

  /**
   * oldSingularityState must not be null, because resolveColor calls equals on it.
   */
  public SingularityStateHolder(double newSingularityLevel, SingularityState oldSingularityState) {
    this.singularityLevel = newSingularityLevel;
    this.oldSingularityState = oldSingularityState;
  }

  public void setSingularityLevel(double singularityLevel) {
    this.singularityLevel = singularityLevel;
  }

  /**
   * Not a pure getter: each call updates the stored previous state.
   */
  public SingularityState getSingularityState() {
    return resolveColor();
  }

  /**
   * Traced with the defaults, starting INACTIVE: 0.9 stays INACTIVE, 0.5 gives NEAR, a return to
   * 0.9 stays NEAR (not above 0.93), 0.1 gives IN, 0.3 stays IN (below 0.45), and 0.5 returns to
   * NEAR.
   */
  private SingularityState resolveColor() {
    SingularityState newSingularityState;
    if (oldSingularityState.equals(INACTIVE)) {
      if (singularityLevel > FROM_INACTIVE_TO_NEAR_SINGULARITY) {
        newSingularityState = INACTIVE;
      }
      else {
        // INACTIVE can jump straight to IN_SINGULARITY when the level drops below the entry
        // threshold in a single step.
        if (singularityLevel < FROM_NEAR_SINGULARITY_TO_IN_SINGULARITY) {
          newSingularityState = IN_SINGULARITY;
        }
        else {
          newSingularityState = NEAR_SINGULARITY;
        }
      }
    }
    else {
      if (oldSingularityState.equals(NEAR_SINGULARITY)) {
        if (singularityLevel > FROM_NEAR_SINGULARITY_TO_INACTIVE) {
          newSingularityState = INACTIVE;
        }
        else {
          if (singularityLevel < FROM_NEAR_SINGULARITY_TO_IN_SINGULARITY) {
            newSingularityState = IN_SINGULARITY;
          }
          else {
            newSingularityState = NEAR_SINGULARITY;
          }
        }
      }
      else {
        // Reached only from IN_SINGULARITY; it leaves upward at the same 0.93 threshold that NEAR
        // uses.
        if (singularityLevel > FROM_NEAR_SINGULARITY_TO_INACTIVE) {
          newSingularityState = INACTIVE;
        }
        else {
          if (singularityLevel < FROM_IN_SINGULARITY_TO_NEAR_SINGULARITY) {
            newSingularityState = IN_SINGULARITY;
          }
          else {
            newSingularityState = NEAR_SINGULARITY;
          }
        }
      }
    }
    oldSingularityState = newSingularityState;
    return newSingularityState;
  }

  public double getSingularityLevel() {
    return singularityLevel;
  }

  @Override
  public boolean equals(Object o) {
    // The stored state is ignored; Double.compare treats NaN as equal to NaN and 0.0 as different
    // from -0.0.
    if (o == null || getClass() != o.getClass()) return false;

    SingularityStateHolder that = (SingularityStateHolder) o;

    if (Double.compare(that.singularityLevel, singularityLevel) != 0) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Folds the 64 bits of the level into 32, the same way Double.hashCode does, which keeps it
    // consistent with equals.
    long temp = Double.doubleToLongBits(singularityLevel);
    return (int) (temp ^ (temp >>> 32));
  }
}
