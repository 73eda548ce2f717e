/*
 * Gives typed access to the end_rental_activity layout under a FrameLayout root. Its children are
 * a checkbox with its hint, the toolbar as a nested binding, an offline label, a ComposeView, a
 * content container, two buttons and a hint text. inflate produces the view tree and passes it to
 * bind, which searches for nine children in declaration order and builds the binding only if every
 * one is found. A missing child stops the search at that point and raises a NullPointerException
 * that carries its resource name.
 */
package feature.rental.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.base.databinding.ToolbarBinding;
import feature.rental.R;

@SuppressWarnings("unchecked")
public final class EndRentalActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names follow the layout ids. Snake_case ids such as content_root become camelCase, and
   * ids such as InversUseBle are kept as written.
   */
  @NonNull
  public final CheckBox InversUseBle;

  @NonNull
  public final TextView InversUseBleHint;

  @NonNull
  public final ToolbarBinding appbar;

  @NonNull
  public final TextView btnMainOffline;

  @NonNull
  public final ComposeView compose;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final Button endRentalConfirm;

  @NonNull
  public final TextView endRentalCriteriaVcsHintText;

  @NonNull
  public final Button endRentalVcsButton;

  private EndRentalActivityBinding(@NonNull FrameLayout rootView, @NonNull CheckBox InversUseBle,
      @NonNull TextView InversUseBleHint, @NonNull ToolbarBinding appbar,
      @NonNull TextView btnMainOffline, @NonNull ComposeView compose,
      @NonNull LinearLayout contentRoot, @NonNull Button endRentalConfirm,
      @NonNull TextView endRentalCriteriaVcsHintText, @NonNull Button endRentalVcsButton) {
    this.rootView = rootView;
    this.InversUseBle = InversUseBle;
    this.InversUseBleHint = InversUseBleHint;
    this.appbar = appbar;
    this.btnMainOffline = btnMainOffline;
    this.compose = compose;
    this.contentRoot = contentRoot;
    this.endRentalConfirm = endRentalConfirm;
    this.endRentalCriteriaVcsHintText = endRentalCriteriaVcsHintText;
    this.endRentalVcsButton = endRentalVcsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndRentalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndRentalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly: the parent only informs the layout parameters. Because
    // addView is called by hand afterwards, attachToParent true must come with a non-null parent.
    View root = inflater.inflate(R.layout.end_rental_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndRentalActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Because id is set before every lookup, the value left after a break identifies the child
    // that failed. With appbar present but btnMainOffline absent, id equals R.id.btnMainOffline,
    // and later ids such as compose are never searched.
    missingId: {
      id = R.id.InversUseBle;
      CheckBox InversUseBle = ViewBindings.findChildViewById(rootView, id);
      if (InversUseBle == null) {
        break missingId;
      }

      id = R.id.InversUseBleHint;
      TextView InversUseBleHint = ViewBindings.findChildViewById(rootView, id);
      if (InversUseBleHint == null) {
        break missingId;
      }

      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The appbar view is wrapped through ToolbarBinding.bind at once, so the lookups of that
      // nested bind run before btnMainOffline is searched.
      ToolbarBinding binding_appbar = ToolbarBinding.bind(appbar);

      id = R.id.btnMainOffline;
      TextView btnMainOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnMainOffline == null) {
        break missingId;
      }

      id = R.id.compose;
      ComposeView compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      id = R.id.content_root;
      LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.end_rental_confirm;
      Button endRentalConfirm = ViewBindings.findChildViewById(rootView, id);
      if (endRentalConfirm == null) {
        break missingId;
      }

      id = R.id.end_rental_criteria_vcs_hint_text;
      TextView endRentalCriteriaVcsHintText = ViewBindings.findChildViewById(rootView, id);
      if (endRentalCriteriaVcsHintText == null) {
        break missingId;
      }

      id = R.id.end_rental_vcs_button;
      Button endRentalVcsButton = ViewBindings.findChildViewById(rootView, id);
      if (endRentalVcsButton == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fails with ClassCastException if the top element of the
      // layout is another type.
      return new EndRentalActivityBinding((FrameLayout) rootView, InversUseBle, InversUseBleHint,
          binding_appbar, btnMainOffline, compose, contentRoot, endRentalConfirm,
          endRentalCriteriaVcsHintText, endRentalVcsButton);
    }
    // Converts the numeric id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
