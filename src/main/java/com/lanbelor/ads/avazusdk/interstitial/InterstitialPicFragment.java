/*
 * Fills the picture-style interstitial layout with the ad's icon, title and description, and with
 * the small picture when there is no large one. The data comes from the arguments set by
 * newInstance, which are read in onCreate before onViewCreated binds the views. The activity
 * itself draws the large picture, or a blurred small one, as the background behind this fragment.
 */
package com.lanbelor.ads.avazusdk.interstitial;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
public class InterstitialPicFragment extends Fragment {

  private SimpleAdData adData;

  private ImageView iconView;
  private LinearLayout textContentView;
  private TextView titleView;
  private TextView descView;
  private ImageView smallCoverView;

  public static InterstitialPicFragment newInstance(SimpleAdData data) {
    Bundle args = new Bundle();
    args.putParcelable("KEY_DATA", data);

    InterstitialPicFragment fragment = new InterstitialPicFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Relies on the arguments written by newInstance; the key must match.
    adData = getArguments().getParcelable("KEY_DATA");
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_interstitial_style_pic, container, false);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    iconView = (ImageView) view.findViewById(R.id.iconView);
    textContentView = (LinearLayout) view.findViewById(R.id.textContentView);
    titleView = (TextView) view.findViewById(R.id.titleView);
    descView = (TextView) view.findViewById(R.id.descView);
    smallCoverView = (ImageView) view.findViewById(R.id.smallCoverView);

    // Adjust the text margin depending on whether an icon is shown
    ViewGroup.MarginLayoutParams textContentLayoutParams =
        (ViewGroup.MarginLayoutParams) textContentView.getLayoutParams();

    // With no icon, the icon is hidden and the text moves to the left edge; with one, the icon
    // gets a 2 dp white border and the text a 30 dp left margin.
    final String iconUrl = adData.getAdIcon();
    if (TextUtils.isEmpty(iconUrl)) {
      iconView.setVisibility(View.GONE);
      textContentLayoutParams.leftMargin = 0;
    } else {
      iconView.setVisibility(View.VISIBLE);

      ImageOptions iconOptions = new ImageOptions();
      iconOptions.setBorder(0xFFFFFFFF, AdUtils.dpToPx(getActivity(), 2f));
      ImageLoader.INSTANCE.loadWithOptions(this, iconView, adData.getAdIcon(), iconOptions);
      textContentLayoutParams.leftMargin = AdUtils.dpToPx(getActivity(), 30f);
    }
    // Setting the params back makes the margin change take effect in layout.
    textContentView.setLayoutParams(textContentLayoutParams);

    titleView.setText(adData.getAdTitle());
    descView.setText(adData.getAdDesc());

    final String largePicUrl = adData.getAdLargePic();
    // The activity already shows a large picture as the background, so the small cover appears
    // only when there is none.
    if (TextUtils.isEmpty(largePicUrl)) {
      smallCoverView.setVisibility(View.VISIBLE);

      ImageOptions imageOptions = new ImageOptions();
      final String smallPic = adData.getAdSmallPic();
      // The suffix test is case-insensitive, so x.GIF also loads as an animation.
      if (smallPic.toLowerCase().endsWith(".gif")) {
        imageOptions.asGif();
      }
      ImageLoader.INSTANCE.loadWithOptions(this, smallCoverView, smallPic, imageOptions);
    } else {
      smallCoverView.setVisibility(View.GONE);
    }
  }
}
