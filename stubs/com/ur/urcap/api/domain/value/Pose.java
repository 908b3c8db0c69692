/* Stand-in for the URCap API: a pose, its position in metres and its rotation in radians. */
package com.ur.urcap.api.domain.value;

import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Length;

/**
 * Each getter here ignores its unit argument and returns the stored number unchanged, unlike the
 * URCap API, whose getters convert the value to the unit asked for.
 */
public class Pose {
  private final Position position;
  private final Rotation rotation;

  public Pose(double x, double y, double z, double rx, double ry, double rz) {
    position = new Position(x, y, z);
    rotation = new Rotation(rx, ry, rz);
  }

  public Position getPosition() {
    return position;
  }

  public Rotation getRotation() {
    return rotation;
  }

  public static class Position {
    private final double x, y, z;

    Position(double x, double y, double z) {
      this.x = x;
      this.y = y;
      this.z = z;
    }

    public double getX(Length.Unit unit) {
      return x;
    }

    public double getY(Length.Unit unit) {
      return y;
    }

    public double getZ(Length.Unit unit) {
      return z;
    }
  }

  public static class Rotation {
    private final double rx, ry, rz;

    Rotation(double rx, double ry, double rz) {
      this.rx = rx;
      this.ry = ry;
      this.rz = rz;
    }

    public double getRX(Angle.Unit unit) {
      return rx;
    }

    public double getRY(Angle.Unit unit) {
      return ry;
    }

    public double getRZ(Angle.Unit unit) {
      return rz;
    }
  }
}
