/*
 * Binds the login screen layout, whose root is a RelativeLayout, and exposes eleven of its
 * children as final fields. These include text and buttons, the email and password inputs, and two
 * RecyclerViews. inflate always builds the view detached, optionally adds it to the parent, then
 * passes it to bind. bind finds each child by id and throws a NullPointerException naming the
 * first one it cannot find.
 */
package feature.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import feature.login.R;

/**
 * View binding for layout/login_activity.xml, giving direct access to its views without
 * findViewById() calls.
 */
public final class LoginActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the children, it is never looked up, only cast.
   */
  private final RelativeLayout rootView;

  public final TextView btnMainOffline;

  public final LinearLayout content;

  public final Button login;

  public final Button loginAlt;

  public final LinearLayout loginConfiguration;

  public final Button loginConfigure;

  public final EditText loginEmail;

  public final RecyclerView loginEnvironment;

  public final TextInputEditText loginPassword;

  public final RecyclerView loginRegion;

  public final TextView loginTitle;

  private LoginActivityBinding(RelativeLayout rootView,
      TextView btnMainOffline, LinearLayout content, Button login,
      Button loginAlt, LinearLayout loginConfiguration,
      Button loginConfigure, EditText loginEmail,
      RecyclerView loginEnvironment, TextInputEditText loginPassword,
      RecyclerView loginRegion, TextView loginTitle) {
    this.rootView = rootView;
    this.btnMainOffline = btnMainOffline;
    this.content = content;
    this.login = login;
    this.loginAlt = loginAlt;
    this.loginConfiguration = loginConfiguration;
    this.loginConfigure = loginConfigure;
    this.loginEmail = loginEmail;
    this.loginEnvironment = loginEnvironment;
    this.loginPassword = loginPassword;
    this.loginRegion = loginRegion;
    this.loginTitle = loginTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LoginActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this inflate call, and attachment happens through addView instead.
    // Passing attachToParent as true with a null parent fails with a NullPointerException.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginActivityBinding bind(View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it on the id that failed. With
    // btnMainOffline and content present but login missing, the message names the login resource
    // and no later view is searched.
    missingId: {
      id = R.id.btnMainOffline;
      // Each result is assigned to a typed variable, so a view of the wrong class at that id
      // raises ClassCastException instead of the missing-view error.
      TextView btnMainOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnMainOffline == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_alt;
      Button loginAlt = ViewBindings.findChildViewById(rootView, id);
      if (loginAlt == null) {
        break missingId;
      }

      id = R.id.login_configuration;
      LinearLayout loginConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (loginConfiguration == null) {
        break missingId;
      }

      id = R.id.login_configure;
      Button loginConfigure = ViewBindings.findChildViewById(rootView, id);
      if (loginConfigure == null) {
        break missingId;
      }

      id = R.id.login_email;
      EditText loginEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginEmail == null) {
        break missingId;
      }

      id = R.id.login_environment;
      RecyclerView loginEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (loginEnvironment == null) {
        break missingId;
      }

      id = R.id.login_password;
      TextInputEditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_region;
      RecyclerView loginRegion = ViewBindings.findChildViewById(rootView, id);
      if (loginRegion == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after every child is found, so a missing child is
      // reported before a wrong root type.
      return new LoginActivityBinding((RelativeLayout) rootView, btnMainOffline, content, login,
          loginAlt, loginConfiguration, loginConfigure, loginEmail, loginEnvironment, loginPassword,
          loginRegion, loginTitle);
    }
    // getResourceName converts the numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
