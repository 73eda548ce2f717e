/*
 * Declares the Hilt entry point, installed in the fragment component, through which the events
 * fragment receives its injected fields.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CarvalooEventsFragment_GeneratedInjector {
  void injectCarvalooEventsFragment(CarvalooEventsFragment carvalooEventsFragment);
}
