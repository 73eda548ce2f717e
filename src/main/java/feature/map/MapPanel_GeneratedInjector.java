/*
 * Declares the method Hilt's component implements to inject MapPanel.
 */
package feature.map;

public interface MapPanel_GeneratedInjector {
  void injectMapPanel(MapPanel mapPanel);
}
