/*
 * Declares the method Hilt's component implements to inject MapFragment.
 */
package feature.map;

public interface MapFragment_GeneratedInjector {
  void injectMapFragment(MapFragment mapFragment);
}
