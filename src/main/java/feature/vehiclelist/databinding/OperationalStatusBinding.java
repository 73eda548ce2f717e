/*
 * Binds the views of the operational_status layout: a LinearLayout root holding eight checkbox
 * item views, each wrapped in its own ViewCheckboxItemBinding. Both inflate overloads end in bind.
 * bind looks up every child by id in a fixed order and either returns a binding holding all eight
 * or throws a NullPointerException naming the first id it could not find. The binding keeps no
 * state beyond these final references.
 */
package feature.vehiclelist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.base.databinding.ViewCheckboxItemBinding;
import feature.vehiclelist.R;

public final class OperationalStatusBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; the cast in bind requires it to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * None of the eight item bindings can be null here, since bind throws before reaching the
   * constructor if any child is missing.
   */
  @NonNull
  public final ViewCheckboxItemBinding icvBlack;

  @NonNull
  public final ViewCheckboxItemBinding icvBlue;

  @NonNull
  public final ViewCheckboxItemBinding icvGray;

  @NonNull
  public final ViewCheckboxItemBinding icvGreen;

  @NonNull
  public final ViewCheckboxItemBinding icvOrange;

  @NonNull
  public final ViewCheckboxItemBinding icvRed;

  @NonNull
  public final ViewCheckboxItemBinding icvWhite;

  @NonNull
  public final ViewCheckboxItemBinding icvYellow;

  /**
   * Private, so bind is the only way to build an instance and every field is checked first.
   */
  private OperationalStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ViewCheckboxItemBinding icvBlack, @NonNull ViewCheckboxItemBinding icvBlue,
      @NonNull ViewCheckboxItemBinding icvGray, @NonNull ViewCheckboxItemBinding icvGreen,
      @NonNull ViewCheckboxItemBinding icvOrange, @NonNull ViewCheckboxItemBinding icvRed,
      @NonNull ViewCheckboxItemBinding icvWhite, @NonNull ViewCheckboxItemBinding icvYellow) {
    this.rootView = rootView;
    this.icvBlack = icvBlack;
    this.icvBlue = icvBlue;
    this.icvGray = icvGray;
    this.icvGreen = icvGreen;
    this.icvOrange = icvOrange;
    this.icvRed = icvRed;
    this.icvWhite = icvWhite;
    this.icvYellow = icvYellow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationalStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationalStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done below, because passing true here would make inflate return the parent instead of the
    // layout root.
    View root = inflater.inflate(R.layout.operational_status, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationalStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up, so when a lookup fails the break leaves the block
    // with that id still set for the message below; a successful return skips the throw entirely.
    missingId: {
      id = R.id.icvBlack;
      View icvBlack = ViewBindings.findChildViewById(rootView, id);
      if (icvBlack == null) {
        break missingId;
      }
      ViewCheckboxItemBinding binding_icvBlack = ViewCheckboxItemBinding.bind(icvBlack);

      id = R.id.icvBlue;
      View icvBlue = ViewBindings.findChildViewById(rootView, id);
      if (icvBlue == null) {
        break missingId;
      }
      ViewCheckboxItemBinding binding_icvBlue = ViewCheckboxItemBinding.bind(icvBlue);

      id = R.id.icvGray;
      View icvGray = ViewBindings.findChildViewById(rootView, id);
      if (icvGray == null) {
        break missingId;
      }
      ViewCheckboxItemBinding binding_icvGray = ViewCheckboxItemBinding.bind(icvGray);

      // Lookups run black, blue, gray, green, orange, red, white, yellow; if icvGreen and icvRed
      // are both absent, the exception names icvGreen, the first one checked.
      id = R.id.icvGreen;
      View icvGreen = ViewBindings.findChildViewById(rootView, id);
      if (icvGreen == null) {
        break missingId;
      }
      ViewCheckboxItemBinding binding_icvGreen = ViewCheckboxItemBinding.bind(icvGreen);

      id = R.id.icvOrange;
      View icvOrange = ViewBindings.findChildViewById(rootView, id);
      if (icvOrange == null) {
        break missingId;
      }
      ViewCheckboxItemBinding binding_icvOrange = ViewCheckboxItemBinding.bind(icvOrange);

      id = R.id.icvRed;
      View icvRed = ViewBindings.findChildViewById(rootView, id);
      if (icvRed == null) {
        break missingId;
      }
      ViewCheckboxItemBinding binding_icvRed = ViewCheckboxItemBinding.bind(icvRed);

      id = R.id.icvWhite;
      View icvWhite = ViewBindings.findChildViewById(rootView, id);
      if (icvWhite == null) {
        break missingId;
      }
      ViewCheckboxItemBinding binding_icvWhite = ViewCheckboxItemBinding.bind(icvWhite);

      id = R.id.icvYellow;
      View icvYellow = ViewBindings.findChildViewById(rootView, id);
      if (icvYellow == null) {
        break missingId;
      }
      ViewCheckboxItemBinding binding_icvYellow = ViewCheckboxItemBinding.bind(icvYellow);

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all eight
      // children were found.
      return new OperationalStatusBinding((LinearLayout) rootView, binding_icvBlack,
          binding_icvBlue, binding_icvGray, binding_icvGreen, binding_icvOrange, binding_icvRed,
          binding_icvWhite, binding_icvYellow);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
