/*
 * Wraps the inflated activity_digital_fueling_result layout, whose root is a ConstraintLayout, and
 * exposes its button, card container, image and message text as typed fields. inflate builds the
 * tree and passes it to bind. bind checks the four ids in order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package feature.digitalfueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.digitalfueling.R;

public final class ActivityDigitalFuelingResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextPayment;

  @NonNull
  public final LinearLayout ctnPayWithCard;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvMessage;

  private ActivityDigitalFuelingResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextPayment, @NonNull LinearLayout ctnPayWithCard,
      @NonNull ImageView image, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnNextPayment = btnNextPayment;
    this.ctnPayWithCard = ctnPayWithCard;
    this.image = image;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigitalFuelingResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalFuelingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when asked, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_digital_fueling_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalFuelingResultBinding bind(@NonNull View rootView) {
    // The labeled block lets each failed lookup jump straight to the error path, with id still set
    // to the missing view.
    int id;
    missingId: {
      id = R.id.btnNextPayment;
      Button btnNextPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPayment == null) {
        break missingId;
      }

      id = R.id.ctnPayWithCard;
      LinearLayout ctnPayWithCard = ViewBindings.findChildViewById(rootView, id);
      if (ctnPayWithCard == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // All four views were found. The cast throws a ClassCastException if the layout root is not
      // a ConstraintLayout.
      return new ActivityDigitalFuelingResultBinding((ConstraintLayout) rootView, btnNextPayment,
          ctnPayWithCard, image, tvMessage);
    }
    // Example: if tvMessage is absent, the first three lookups succeed and the exception names the
    // tvMessage resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
