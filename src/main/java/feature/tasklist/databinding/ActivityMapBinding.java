/*
 * Binds the activity_map layout to typed fields: a center-zone button, an offline text view, the
 * mapContainer fragment host and a toolbar. inflate creates the view tree and passes it to bind,
 * which looks up all four views by id in a fixed order and casts the root to ConstraintLayout. No
 * binding is returned half filled; the first missing view ends binding with a
 * NullPointerException.
 */
package feature.tasklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.tasklist.R;

public final class ActivityMapBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnCenterZone;

  public final TextView btnMainOffline;

  public final FragmentContainerView mapContainer;

  public final Toolbar toolbar;

  private ActivityMapBinding(ConstraintLayout rootView, Button btnCenterZone,
      TextView btnMainOffline, FragmentContainerView mapContainer,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.btnCenterZone = btnCenterZone;
    this.btnMainOffline = btnMainOffline;
    this.mapContainer = mapContainer;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it; the inflater itself never
    // attaches the view.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null. The one-argument
      // inflate never reaches this, because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMapBinding bind(View rootView) {
    int id;
    missingId: {
      // btnCenterZone is checked first, so if it and a later view are both missing, the error
      // names btnCenterZone.
      id = R.id.btnCenterZone;
      Button btnCenterZone = ViewBindings.findChildViewById(rootView, id);
      if (btnCenterZone == null) {
        break missingId;
      }

      id = R.id.btnMainOffline;
      TextView btnMainOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnMainOffline == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FragmentContainerView mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMapBinding((ConstraintLayout) rootView, btnCenterZone, btnMainOffline,
          mapContainer, toolbar);
    }
    // id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
