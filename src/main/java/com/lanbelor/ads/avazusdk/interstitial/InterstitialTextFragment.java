/*
 * Fills the text-only interstitial layout with the ad's icon, title and description, reading the
 * data from the arguments set in newInstance. The activity picks this style when the ad has no
 * picture, and unlike the picture style it keeps the text margins as laid out.
 */
package com.lanbelor.ads.avazusdk.interstitial;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.Fragment;

import com.lanbelor.ads.avazusdk.R;
import com.lanbelor.ads.avazusdk.common.AdUtils;
import com.lanbelor.ads.avazusdk.data.SimpleAdData;
import com.lanbelor.ads.imagecore.ImageLoader;
import com.lanbelor.ads.imagecore.ImageOptions;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class InterstitialTextFragment extends Fragment {

  private SimpleAdData adData;

  private ImageView iconView;
  private TextView titleView;
  private TextView descView;

  public static InterstitialTextFragment newInstance(SimpleAdData data) {
    Bundle args = new Bundle();
    args.putParcelable("KEY_DATA", data);

    InterstitialTextFragment fragment = new InterstitialTextFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The key must match the one newInstance writes.
    adData = getArguments().getParcelable("KEY_DATA");
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_interstitial_style_text, container, false);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    iconView = (ImageView) view.findViewById(R.id.iconView);
    titleView = (TextView) view.findViewById(R.id.titleView);
    descView = (TextView) view.findViewById(R.id.descView);

    // An empty or null icon URL hides the icon; otherwise it loads with a white border 2 dp wide,
    // converted to pixels.
    if (TextUtils.isEmpty(adData.getAdIcon())) {
      iconView.setVisibility(View.GONE);
    } else {
      iconView.setVisibility(View.VISIBLE);
      ImageOptions iconOptions = new ImageOptions();
      iconOptions.setBorder(0xFFFFFFFF, AdUtils.dpToPx(getActivity(), 2f));
      ImageLoader.INSTANCE.loadWithOptions(this, iconView, adData.getAdIcon(), iconOptions);
    }
    // The title is never empty here, because the loader rejects ads without one.
    titleView.setText(adData.getAdTitle());
    descView.setText(adData.getAdDesc());
  }
}
