/*
 * Inflates the item_quality_check_form_list layout and binds its LinearLayout root and a single
 * question TextView. inflate creates the view and passes it to bind; bind can also be called
 * directly on an existing view. bind throws, naming the ID, if the question view is absent.
 */
package feature.tasklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.tasklist.R;

public final class ItemQualityCheckFormListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView question;

  private ItemQualityCheckFormListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView question) {
    this.rootView = rootView;
    this.question = question;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQualityCheckFormListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQualityCheckFormListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. Attaching happens explicitly below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_quality_check_form_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQualityCheckFormListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches below rootView, so the root itself cannot stand in for question.
      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      return new ItemQualityCheckFormListBinding((LinearLayout) rootView, question);
    }
    // The only way to get here is a missing question view, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
