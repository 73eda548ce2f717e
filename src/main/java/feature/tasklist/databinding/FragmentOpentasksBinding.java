/*
 * Inflates the fragment_opentasks layout and binds its eight required children: three buttons,
 * three footer LinearLayouts, a title TextView and a RecyclerView. The layout is created by one of
 * the inflate overloads, or an existing view is passed straight to bind. bind resolves the
 * children in declaration order and builds the binding only when all eight are found. Otherwise it
 * throws a NullPointerException that names the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.tasklist.R;

public final class FragmentOpentasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenTasksAcceptVehicle;

  @NonNull
  public final Button btnOpenTasksAddTask;

  @NonNull
  public final Button btnOpenTasksBackToPool;

  /**
   * The three footer layouts are all bound together. This class never changes their visibility, so
   * deciding which footer is visible is up to whoever holds the binding.
   */
  @NonNull
  public final LinearLayout lvOpenTasksFooterAssignedToAnotherPerson;

  @NonNull
  public final LinearLayout lvOpenTasksFooterAssignedToYou;

  @NonNull
  public final LinearLayout lvOpenTasksFooterUnassigned;

  @NonNull
  public final TextView openTasksTitle;

  @NonNull
  public final RecyclerView rvOpenTaskList;

  private FragmentOpentasksBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOpenTasksAcceptVehicle, @NonNull Button btnOpenTasksAddTask,
      @NonNull Button btnOpenTasksBackToPool,
      @NonNull LinearLayout lvOpenTasksFooterAssignedToAnotherPerson,
      @NonNull LinearLayout lvOpenTasksFooterAssignedToYou,
      @NonNull LinearLayout lvOpenTasksFooterUnassigned, @NonNull TextView openTasksTitle,
      @NonNull RecyclerView rvOpenTaskList) {
    this.rootView = rootView;
    this.btnOpenTasksAcceptVehicle = btnOpenTasksAcceptVehicle;
    this.btnOpenTasksAddTask = btnOpenTasksAddTask;
    this.btnOpenTasksBackToPool = btnOpenTasksBackToPool;
    this.lvOpenTasksFooterAssignedToAnotherPerson = lvOpenTasksFooterAssignedToAnotherPerson;
    this.lvOpenTasksFooterAssignedToYou = lvOpenTasksFooterAssignedToYou;
    this.lvOpenTasksFooterUnassigned = lvOpenTasksFooterUnassigned;
    this.openTasksTitle = openTasksTitle;
    this.rvOpenTaskList = rvOpenTaskList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpentasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpentasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only contributes layout params; when attaching
    // is requested, the view is added on the next line, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_opentasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpentasksBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor to the error path, with id naming
    // the view that was not found.
    missingId: {
      id = R.id.btnOpenTasksAcceptVehicle;
      Button btnOpenTasksAcceptVehicle = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenTasksAcceptVehicle == null) {
        break missingId;
      }

      id = R.id.btnOpenTasksAddTask;
      Button btnOpenTasksAddTask = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenTasksAddTask == null) {
        break missingId;
      }

      id = R.id.btnOpenTasksBackToPool;
      Button btnOpenTasksBackToPool = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenTasksBackToPool == null) {
        break missingId;
      }

      // findChildViewById searches the children of rootView and their descendants. The footer
      // layouts may be nested anywhere under the root, but the root itself cannot satisfy a
      // lookup.
      id = R.id.lvOpenTasksFooterAssignedToAnotherPerson;
      LinearLayout lvOpenTasksFooterAssignedToAnotherPerson = ViewBindings.findChildViewById(rootView, id);
      if (lvOpenTasksFooterAssignedToAnotherPerson == null) {
        break missingId;
      }

      id = R.id.lvOpenTasksFooterAssignedToYou;
      LinearLayout lvOpenTasksFooterAssignedToYou = ViewBindings.findChildViewById(rootView, id);
      if (lvOpenTasksFooterAssignedToYou == null) {
        break missingId;
      }

      id = R.id.lvOpenTasksFooterUnassigned;
      LinearLayout lvOpenTasksFooterUnassigned = ViewBindings.findChildViewById(rootView, id);
      if (lvOpenTasksFooterUnassigned == null) {
        break missingId;
      }

      id = R.id.openTasksTitle;
      TextView openTasksTitle = ViewBindings.findChildViewById(rootView, id);
      if (openTasksTitle == null) {
        break missingId;
      }

      id = R.id.rvOpenTaskList;
      RecyclerView rvOpenTaskList = ViewBindings.findChildViewById(rootView, id);
      if (rvOpenTaskList == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null. The cast requires the layout root to
      // be a LinearLayout, or a ClassCastException is thrown.
      return new FragmentOpentasksBinding((LinearLayout) rootView, btnOpenTasksAcceptVehicle,
          btnOpenTasksAddTask, btnOpenTasksBackToPool, lvOpenTasksFooterAssignedToAnotherPerson,
          lvOpenTasksFooterAssignedToYou, lvOpenTasksFooterUnassigned, openTasksTitle,
          rvOpenTaskList);
    }
    // Example: if btnOpenTasksAddTask is absent, the first lookup succeeds and the second breaks
    // out. id still holds R.id.btnOpenTasksAddTask, and the remaining six lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
