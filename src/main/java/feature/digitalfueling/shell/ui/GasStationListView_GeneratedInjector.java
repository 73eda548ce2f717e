package feature.digitalfueling.shell.ui;

/**
 * Entry point through which a GasStationListView receives its injected members.
 */
public interface GasStationListView_GeneratedInjector {
  void injectGasStationListView(GasStationListView gasStationListView);
}
