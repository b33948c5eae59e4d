/*
 * Round-trips a bean through JsonSerializer and checks that a null entity and blank JSON are
 * rejected with IllegalArgumentException.
 */
package com.zalnolia.common.util.serializers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JsonSerializerTest {
  /**
   * A public static nested class with public fields and a default constructor, so the serializer
   * can create it and fill it.
   */
  public static class Point {
    public int x;
    public String label;
  }

  private final JsonSerializer serializer = new JsonSerializer();

  @Test
  public void roundTripsABean() throws Exception {
    Point point = new Point();
    point.x = 3;
    point.label = "three";

    Point back = serializer.deserialize(serializer.serialize(point), Point.class);

    assertEquals(3, back.x);
    assertEquals("three", back.label);
  }

  @Test(expected = IllegalArgumentException.class)
  public void rejectsNullEntity() throws Exception {
    serializer.serialize(null);
  }

  @Test(expected = IllegalArgumentException.class)
  public void rejectsBlankJson() throws Exception {
    // Whitespace-only text counts as blank and is rejected before any parsing.
    serializer.deserialize("  ", Point.class);
  }
}
