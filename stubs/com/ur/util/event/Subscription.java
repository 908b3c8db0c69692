/* Stand-in for PolyScope's events: ends a subscription. */
package com.ur.util.event;

public interface Subscription {
  void dispose();
}
