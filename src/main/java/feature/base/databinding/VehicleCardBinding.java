/*
 * Binds the vehicle_card layout, a CardView root holding two included sections, a header and a
 * task section, each wrapped in its own binding. bind finds each section's root by id and
 * delegates to VehicleCardHeaderBinding.bind and VehicleCardTasksBinding.bind, so a single call
 * resolves every view on the card.
 */
package feature.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.base.R;

public final class VehicleCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * cardView is the same object as the root, exposed through a public field.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final VehicleCardHeaderBinding header;

  @NonNull
  public final VehicleCardTasksBinding tasks;

  private VehicleCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull VehicleCardHeaderBinding header, @NonNull VehicleCardTasksBinding tasks) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.header = header;
    this.tasks = tasks;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vehicle_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleCardBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Unlike the other bind methods, this cast runs before any lookup, so a root that is not a
      // CardView throws ClassCastException before any id is checked.
      CardView cardView = (CardView) rootView;

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind may itself throw for a view missing inside the header, naming that inner
      // id, before tasks is even looked up.
      VehicleCardHeaderBinding binding_header = VehicleCardHeaderBinding.bind(header);

      id = R.id.tasks;
      View tasks = ViewBindings.findChildViewById(rootView, id);
      if (tasks == null) {
        break missingId;
      }
      VehicleCardTasksBinding binding_tasks = VehicleCardTasksBinding.bind(tasks);

      return new VehicleCardBinding((CardView) rootView, cardView, binding_header, binding_tasks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
