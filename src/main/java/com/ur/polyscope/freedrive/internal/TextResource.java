/*
 * Localised text lookup for the module. Each accessor is mapped by @Key to a text entry, and the
 * raw get, contains and getKeys methods reach entries by key string. ServiceBinderImpl binds this
 * interface to TextResourceImpl for injection.
 */
package com.ur.polyscope.freedrive.internal;

import com.ur.lang.resources.Key;

/**
 * Exposes the resources used within the module.
 *
 */
public interface TextResource {
  @Key(value = "free")
  String free();
  @Key(value = "translation")
  String translation();
  @Key(value = "plane")
  String plane();
  @Key(value = "rotate")
  String rotate();
  @Key(value = "locked")
  String locked();
  @Key(value = "feature")
  String feature();
  @Key(value = "custom")
  String custom();
  @Key(value = "freedrive")
  String freedrive();
  @Key(value = "backdrive")
  String backdrive();

  @Key(value = "active")
  String active();
  @Key(value = "pressAndHold")
  String pressAndHold();
  @Key(value = "activeTcp")
  String activeTcp();
  @Key(value = "constrainedControl")
  String constrainedControl();
  @Key(value = "greeLED")
  String greeLED();
  @Key(value = "yellowLED")
  String yellowLED();
  @Key(value = "redLED")
  String redLED();
  @Key(value = "inactiveLED")
  String inactiveLED();
  @Key(value = "activate")
  String activate();
  @Key(value = "laf")
  String laf();

  /**
   * The only entry that takes an argument, the name of a single joint; multipleJointLimitWarning
   * covers the case with more than one joint.
   */
  @Key(value = "specificJointLimitWarning")
  String specificJointLimitWarning(String jointName);
  @Key(value = "multipleJointLimitWarning")
  String multipleJointLimitWarning();
  /**
   * Joint names come as six fixed accessors, Joint_0_name to Joint_5_name, one for each joint
   * index from 0 to 5.
   */
  @Key(value = "Joint_0_name")
  String joint0Name();
  @Key(value = "Joint_1_name")
  String joint1Name();
  @Key(value = "Joint_2_name")
  String joint2Name();
  @Key(value = "Joint_3_name")
  String joint3Name();
  @Key(value = "Joint_4_name")
  String joint4Name();
  @Key(value = "Joint_5_name")
  String joint5Name();

  /**
   * Raw access by key string, for entries that have no dedicated accessor; contains can be checked
   * before calling get.
   */
  String get(String key);
  boolean contains(String key);
  Iterable<String> getKeys();
}
