package app.glue;

/**
 * Declares the one hook a component exposes to fill the fields of an existing
 * UserPermissionDialog.
 */
public interface AppAskLogAndTrackPermission_UserPermissionDialog_GeneratedInjector {
  void injectAppAskLogAndTrackPermission_UserPermissionDialog(
      AppAskLogAndTrackPermission.UserPermissionDialog appAskLogAndTrackPermission_UserPermissionDialog);
}
