/*
 * Declares the one entry point that fills a GasStationPanelDetailView's injected fields.
 */
package feature.map.legacy;

public interface GasStationPanelDetailView_GeneratedInjector {
  void injectGasStationPanelDetailView(GasStationPanelDetailView gasStationPanelDetailView);
}
