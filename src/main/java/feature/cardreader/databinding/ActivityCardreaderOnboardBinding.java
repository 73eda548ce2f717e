/*
 * Binds the card reader onboarding layout to typed references for a close button, a worm-style
 * dots indicator and a ViewPager2. inflate creates the view tree and passes its root to bind,
 * which resolves each child by id in a fixed order and stops at the first one absent. The
 * one-argument inflate is the detached case, equal to passing a null parent and false.
 */
package feature.cardreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import feature.cardreader.R;

public final class ActivityCardreaderOnboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCloseCardReader;

  /**
   * The layout element with this id must be a WormDotsIndicator or a subclass; the typed
   * assignment in bind otherwise throws ClassCastException.
   */
  @NonNull
  public final WormDotsIndicator dotsIndicator;

  @NonNull
  public final ViewPager2 viewPagerCardReaderInstructions;

  private ActivityCardreaderOnboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCloseCardReader, @NonNull WormDotsIndicator dotsIndicator,
      @NonNull ViewPager2 viewPagerCardReaderInstructions) {
    this.rootView = rootView;
    this.btnCloseCardReader = btnCloseCardReader;
    this.dotsIndicator = dotsIndicator;
    this.viewPagerCardReaderInstructions = viewPagerCardReaderInstructions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardreaderOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardreaderOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the call return the layout's own root rather than the parent, so
    // bind always receives the view whose children it searches.
    View root = inflater.inflate(R.layout.activity_cardreader_onboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardreaderOnboardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.btnCloseCardReader;
      ImageButton btnCloseCardReader = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCardReader == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      WormDotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.viewPagerCardReaderInstructions;
      ViewPager2 viewPagerCardReaderInstructions = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCardReaderInstructions == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout.
      return new ActivityCardreaderOnboardBinding((ConstraintLayout) rootView,
          btnCloseCardReader, dotsIndicator, viewPagerCardReaderInstructions);
    }
    // Reached only through a break, with id holding the first missing view; for example, if
    // dotsIndicator is absent the message names that id, since the close button was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
