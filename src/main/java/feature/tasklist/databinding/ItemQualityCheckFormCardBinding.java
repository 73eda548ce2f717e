/*
 * Inflates the item_quality_check_form_card layout and binds its seven required children: a button
 * container, four buttons, and two TextViews for title and question. The ConstraintLayout root
 * comes from inflate, or the caller passes an existing view to bind. bind resolves the children
 * one by one and aborts at the first absent ID, naming it in a NullPointerException. The binding
 * is created only when every child is present.
 */
package feature.tasklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.tasklist.R;

public final class ItemQualityCheckFormCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonGroup;

  /**
   * The plain and active variants of the yes and no buttons are separate views. Nothing here
   * selects or toggles between them.
   */
  @NonNull
  public final Button buttonNo;

  @NonNull
  public final Button buttonNoActive;

  @NonNull
  public final Button buttonYes;

  @NonNull
  public final Button buttonYesActive;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView title;

  private ItemQualityCheckFormCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonGroup, @NonNull Button buttonNo, @NonNull Button buttonNoActive,
      @NonNull Button buttonYes, @NonNull Button buttonYesActive, @NonNull TextView question,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.buttonNo = buttonNo;
    this.buttonNoActive = buttonNoActive;
    this.buttonYes = buttonYes;
    this.buttonYesActive = buttonYesActive;
    this.question = question;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQualityCheckFormCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQualityCheckFormCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes the layout params. When attachToParent is
    // true, the view is added explicitly, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_quality_check_form_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQualityCheckFormCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then checks the lookup; a null result breaks to the error path with
    // that id, so the remaining lookups are skipped.
    missingId: {
      id = R.id.buttonGroup;
      LinearLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.buttonNo;
      Button buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonNoActive;
      Button buttonNoActive = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoActive == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      Button buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.buttonYesActive;
      Button buttonYesActive = ViewBindings.findChildViewById(rootView, id);
      if (buttonYesActive == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root is cast to ConstraintLayout, which throws
      // ClassCastException if the layout root has a different type.
      return new ItemQualityCheckFormCardBinding((ConstraintLayout) rootView, buttonGroup,
          buttonNo, buttonNoActive, buttonYes, buttonYesActive, question, title);
    }
    // Example: if buttonYesActive is missing, the first four lookups pass, id holds
    // R.id.buttonYesActive, and question and title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
