/* Stand-in for PolyScope's monitor: a model streamed from the controller. */
package com.ur.monitor;

public interface StreamedModel {
}
