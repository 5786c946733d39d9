/*
 * Holds a name, a usage count and a tie-breaking priority, which FcmTopicManager's sorts use to
 * pick most and least used entries.
 */
package com.pririvo.app.utils;

public class UsageRecord {
  private String name;
  private int priority;
  private long count;

  public UsageRecord(String packageName, long coe, int priority) {
    this.name = packageName;
    this.priority = priority;
    this.count = coe;
  }

  public long getCount() {
    return count;
  }

  public int getPriority() {
    return priority;
  }

  public String getName() {
    return name;
  }
}
