/*
 * Holds typed references to the views of the activity_damage_detail layout, so callers do not
 * repeat view lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up twelve child views by id in a fixed order and calls the private constructor only when
 * all twelve are found. When one is missing, bind throws a NullPointerException that names that
 * id, so an instance never holds a null field.
 */
package feature.damages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.damages.R;

public final class ActivityDamageDetailBinding implements ViewBinding {
  /**
   * The layout's top view, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCloseVitIssue;

  @NonNull
  public final Button btnConfirmVitIssue;

  /**
   * Typed as TextView rather than Button, so only TextView methods are available on it without a
   * cast.
   */
  @NonNull
  public final TextView btnMainOffline;

  @NonNull
  public final Button btnUploadIssuePicture;

  @NonNull
  public final Button btnUploadIssuePictureFromGallery;

  @NonNull
  public final TextView labelConfirmed;

  @NonNull
  public final TextView labelUnconfirmed;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCreatedAt;

  @NonNull
  public final TextView txtIssueType;

  @NonNull
  public final TextView txtNoImages;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument for
   * null first.
   */
  private ActivityDamageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCloseVitIssue, @NonNull Button btnConfirmVitIssue,
      @NonNull TextView btnMainOffline, @NonNull Button btnUploadIssuePicture,
      @NonNull Button btnUploadIssuePictureFromGallery, @NonNull TextView labelConfirmed,
      @NonNull TextView labelUnconfirmed, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView txtCreatedAt, @NonNull TextView txtIssueType,
      @NonNull TextView txtNoImages) {
    this.rootView = rootView;
    this.btnCloseVitIssue = btnCloseVitIssue;
    this.btnConfirmVitIssue = btnConfirmVitIssue;
    this.btnMainOffline = btnMainOffline;
    this.btnUploadIssuePicture = btnUploadIssuePicture;
    this.btnUploadIssuePictureFromGallery = btnUploadIssuePictureFromGallery;
    this.labelConfirmed = labelConfirmed;
    this.labelUnconfirmed = labelUnconfirmed;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.txtCreatedAt = txtCreatedAt;
    this.txtIssueType = txtIssueType;
    this.txtNoImages = txtNoImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDamageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDamageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the inflated layout itself; when it attaches,
    // LayoutInflater returns the parent instead. A non-null parent is still used to build the
    // root's layout params, and the attaching is done on the next lines.
    View root = inflater.inflate(R.layout.activity_damage_detail, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDamageDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id kept in "id".
    int id;
    // Each lookup sets id before it searches, so a break reports the view being sought. Because
    // the lookups run in order, only the first missing view is named: if both toolbar and
    // txtNoImages are absent, the message names toolbar.
    missingId: {
      id = R.id.btnCloseVitIssue;
      Button btnCloseVitIssue = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseVitIssue == null) {
        break missingId;
      }

      id = R.id.btnConfirmVitIssue;
      Button btnConfirmVitIssue = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmVitIssue == null) {
        break missingId;
      }

      id = R.id.btnMainOffline;
      TextView btnMainOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnMainOffline == null) {
        break missingId;
      }

      id = R.id.btnUploadIssuePicture;
      Button btnUploadIssuePicture = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadIssuePicture == null) {
        break missingId;
      }

      id = R.id.btnUploadIssuePictureFromGallery;
      Button btnUploadIssuePictureFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadIssuePictureFromGallery == null) {
        break missingId;
      }

      id = R.id.labelConfirmed;
      TextView labelConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (labelConfirmed == null) {
        break missingId;
      }

      id = R.id.labelUnconfirmed;
      TextView labelUnconfirmed = ViewBindings.findChildViewById(rootView, id);
      if (labelUnconfirmed == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCreatedAt;
      TextView txtCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (txtCreatedAt == null) {
        break missingId;
      }

      id = R.id.txtIssueType;
      TextView txtIssueType = ViewBindings.findChildViewById(rootView, id);
      if (txtIssueType == null) {
        break missingId;
      }

      id = R.id.txtNoImages;
      TextView txtNoImages = ViewBindings.findChildViewById(rootView, id);
      if (txtNoImages == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all twelve children are found, and it throws
      // ClassCastException if the layout's root has another type.
      return new ActivityDamageDetailBinding((LinearLayout) rootView, btnCloseVitIssue,
          btnConfirmVitIssue, btnMainOffline, btnUploadIssuePicture,
          btnUploadIssuePictureFromGallery, labelConfirmed, labelUnconfirmed, recyclerView, toolbar,
          txtCreatedAt, txtIssueType, txtNoImages);
    }
    // getResourceName returns the full package:type/entry form, so a missing recyclerView gives a
    // message ending in id/recyclerView after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
