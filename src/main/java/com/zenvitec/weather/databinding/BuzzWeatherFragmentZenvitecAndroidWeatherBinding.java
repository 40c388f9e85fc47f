/*
 * Holds typed references to the twenty child views of one screen layout under a ConstraintLayout
 * root: twelve TextViews, six LinearLayouts, one RecyclerView and one ImageView. A binding comes
 * from inflate, which inflates the layout and passes its root to bind, or from bind on a root the
 * caller already has. bind resolves every child id in a fixed alphabetical order and either
 * returns a fully populated binding or throws naming the first id it could not find. Because the
 * constructor is private and reached only from bind after every null check, no field of a returned
 * binding is null.
 */
package com.zenvitec.weather.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.weather.R;

public final class BuzzWeatherFragmentZenvitecAndroidWeatherBinding {
  /**
   * Kept private and exposed only through getRoot; its type matches the cast bind applies to the
   * root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentTemperature;

  @NonNull
  public final TextView dailyWeatherButton;

  /**
   * Declared as a LinearLayout, so bind throws ClassCastException if the view with this id is not
   * a LinearLayout.
   */
  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final TextView fineDust;

  @NonNull
  public final LinearLayout fineDustContainer;

  @NonNull
  public final LinearLayout fineDustIndicator;

  @NonNull
  public final TextView fineDustTitle;

  @NonNull
  public final LinearLayout fineDustWeatherDescriptionContainer;

  @NonNull
  public final TextView highLowTemperature;

  @NonNull
  public final TextView hourlyWeatherButton;

  @NonNull
  public final TextView location;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final TextView rainingChance;

  @NonNull
  public final TextView rainingChanceTitle;

  @NonNull
  public final TextView weatherDescription;

  @NonNull
  public final TextView weatherDescriptionAlternative;

  @NonNull
  public final RecyclerView weatherForecastList;

  @NonNull
  public final ImageView weatherIcon;

  /**
   * Many parameters share a type, so swapping two TextView or LinearLayout arguments at the single
   * call in bind would still compile and silently bind a field to the wrong view.
   */
  private BuzzWeatherFragmentZenvitecAndroidWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentTemperature, @NonNull TextView dailyWeatherButton,
      @NonNull LinearLayout divider, @NonNull TextView fineDust,
      @NonNull LinearLayout fineDustContainer, @NonNull LinearLayout fineDustIndicator,
      @NonNull TextView fineDustTitle,
      @NonNull LinearLayout fineDustWeatherDescriptionContainer,
      @NonNull TextView highLowTemperature, @NonNull TextView hourlyWeatherButton,
      @NonNull TextView location, @NonNull LinearLayout locationContainer,
      @NonNull TextView moreButton, @NonNull LinearLayout moreLayout,
      @NonNull TextView rainingChance, @NonNull TextView rainingChanceTitle,
      @NonNull TextView weatherDescription, @NonNull TextView weatherDescriptionAlternative,
      @NonNull RecyclerView weatherForecastList, @NonNull ImageView weatherIcon) {
    this.rootView = rootView;
    this.currentTemperature = currentTemperature;
    this.dailyWeatherButton = dailyWeatherButton;
    this.divider = divider;
    this.fineDust = fineDust;
    this.fineDustContainer = fineDustContainer;
    this.fineDustIndicator = fineDustIndicator;
    this.fineDustTitle = fineDustTitle;
    this.fineDustWeatherDescriptionContainer = fineDustWeatherDescriptionContainer;
    this.highLowTemperature = highLowTemperature;
    this.hourlyWeatherButton = hourlyWeatherButton;
    this.location = location;
    this.locationContainer = locationContainer;
    this.moreButton = moreButton;
    this.moreLayout = moreLayout;
    this.rainingChance = rainingChance;
    this.rainingChanceTitle = rainingChanceTitle;
    this.weatherDescription = weatherDescription;
    this.weatherDescriptionAlternative = weatherDescriptionAlternative;
    this.weatherForecastList = weatherForecastList;
    this.weatherIcon = weatherIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzWeatherFragmentZenvitecAndroidWeatherBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the returned root to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzWeatherFragmentZenvitecAndroidWeatherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // adding the view; the addView below does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.buzz_weather_fragment_zenvitec_android_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzWeatherFragmentZenvitecAndroidWeatherBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    // The labeled block is exited by break on the first failed lookup, and id then still holds
    // that view's id for the code after the block; a successful run ends in the return inside the
    // block, so the throw is never reached.
    missingId: {
      id = R.id.currentTemperature;
      // Lookups run in field order, so if both currentTemperature and weatherIcon were absent,
      // only currentTemperature's id would be reported.
      TextView currentTemperature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentTemperature == null) {
        break missingId;
      }

      id = R.id.dailyWeatherButton;
      TextView dailyWeatherButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherButton == null) {
        break missingId;
      }

      id = R.id.divider;
      // Each cast matches the declared field type; a view found under this id with an incompatible
      // type throws ClassCastException instead of reaching the null check.
      LinearLayout divider = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fineDust;
      TextView fineDust = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fineDust == null) {
        break missingId;
      }

      id = R.id.fineDustContainer;
      LinearLayout fineDustContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fineDustContainer == null) {
        break missingId;
      }

      id = R.id.fineDustIndicator;
      LinearLayout fineDustIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fineDustIndicator == null) {
        break missingId;
      }

      id = R.id.fineDustTitle;
      TextView fineDustTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fineDustTitle == null) {
        break missingId;
      }

      id = R.id.fineDustWeatherDescriptionContainer;
      // A null result here breaks out with id holding R.id.fineDustWeatherDescriptionContainer,
      // after the seven earlier lookups have already passed.
      LinearLayout fineDustWeatherDescriptionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fineDustWeatherDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.highLowTemperature;
      TextView highLowTemperature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (highLowTemperature == null) {
        break missingId;
      }

      id = R.id.hourlyWeatherButton;
      TextView hourlyWeatherButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hourlyWeatherButton == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      LinearLayout locationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.moreButton;
      TextView moreButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.moreLayout;
      LinearLayout moreLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.rainingChance;
      TextView rainingChance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rainingChance == null) {
        break missingId;
      }

      id = R.id.rainingChanceTitle;
      TextView rainingChanceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rainingChanceTitle == null) {
        break missingId;
      }

      id = R.id.weatherDescription;
      TextView weatherDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weatherDescription == null) {
        break missingId;
      }

      id = R.id.weatherDescriptionAlternative;
      TextView weatherDescriptionAlternative = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weatherDescriptionAlternative == null) {
        break missingId;
      }

      id = R.id.weatherForecastList;
      // The only RecyclerView lookup; the cast must agree with the weatherForecastList field type.
      RecyclerView weatherForecastList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (weatherForecastList == null) {
        break missingId;
      }

      id = R.id.weatherIcon;
      // Last lookup; getting past it means every one of the twenty children resolved.
      ImageView weatherIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twenty children are found, so a wrong
      // root type surfaces as ClassCastException rather than as a missing-view error.
      return new BuzzWeatherFragmentZenvitecAndroidWeatherBinding((ConstraintLayout) rootView,
          currentTemperature, dailyWeatherButton, divider, fineDust, fineDustContainer,
          fineDustIndicator, fineDustTitle, fineDustWeatherDescriptionContainer, highLowTemperature,
          hourlyWeatherButton, location, locationContainer, moreButton, moreLayout, rainingChance,
          rainingChanceTitle, weatherDescription, weatherDescriptionAlternative,
          weatherForecastList, weatherIcon);
    }
    // getResourceName turns the numeric id left by the break into its full resource name, so the
    // message names the layout child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
