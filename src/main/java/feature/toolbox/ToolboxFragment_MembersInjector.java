/*
 * Fills the injectable fields of a ToolboxFragment. injectMembers takes one value each from the
 * Screens, CommonUi and Dialogs providers and assigns them through the static inject methods.
 * Unlike the activity injectors, it calls no base-class injector, so only these three fields are
 * set.
 */
package feature.toolbox;

import common.ux.Screens;

import dagger.MembersInjector;

import feature.base.CommonUi;

import javax.inject.Provider;

import lib.util.ui.Dialogs;

public final class ToolboxFragment_MembersInjector implements MembersInjector<ToolboxFragment> {
  private final Provider<Screens> screensProvider;

  private final Provider<CommonUi> commonUiProvider;

  private final Provider<Dialogs> dialogsProvider;

  public ToolboxFragment_MembersInjector(Provider<Screens> screensProvider,
      Provider<CommonUi> commonUiProvider, Provider<Dialogs> dialogsProvider) {
    this.screensProvider = screensProvider;
    this.commonUiProvider = commonUiProvider;
    this.dialogsProvider = dialogsProvider;
  }

  public static MembersInjector<ToolboxFragment> create(Provider<Screens> screensProvider,
      Provider<CommonUi> commonUiProvider, Provider<Dialogs> dialogsProvider) {
    return new ToolboxFragment_MembersInjector(screensProvider, commonUiProvider, dialogsProvider);
  }

  @Override
  public void injectMembers(ToolboxFragment instance) {
    // The fields are set in the order screens, commonUi, dialogs. Each provider is asked once per
    // call.
    injectScreens(instance, screensProvider.get());
    injectCommonUi(instance, commonUiProvider.get());
    injectDialogs(instance, dialogsProvider.get());
  }

  /**
   * Each static setter writes the field directly, so other code can inject a single field. Every
   * target field must be visible to this package.
   */
  public static void injectScreens(ToolboxFragment instance, Screens screens) {
    instance.screens = screens;
  }

  public static void injectCommonUi(ToolboxFragment instance, CommonUi commonUi) {
    instance.commonUi = commonUi;
  }

  public static void injectDialogs(ToolboxFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }
}
