/*
 * Gives each integer resource a fixed int ID under a Java name. Each field is a compile-time
 * constant that readers inline, so regenerated IDs require recompiling those readers. The values
 * are lookup keys, not the integers themselves, which are read through Resources.getInteger. IDs
 * rise with the character order of the names.
 */
package com.pririvo;

public final class R$integer {
  /**
   * 2131427328 is 0x7F0B0000: package byte 0x7F, type group 0x0B, entry index 0.
   */
  public static final int abc_config_activityDefaultDur = 2131427328;
  
  public static final int abc_config_activityShortDur = 2131427329;
  
  public static final int app_bar_elevation_anim_duration = 2131427330;
  
  public static final int bottom_sheet_slide_duration = 2131427331;
  
  public static final int cancel_button_image_alpha = 2131427332;
  
  public static final int cast_libraries_material_featurehighlight_pulse_base_alpha = 2131427333;
  
  public static final int config_tooltipAnimTime = 2131427334;
  
  /**
   * The step from 2131427334 to 2131427337 is three, so IDs cannot be derived from their
   * neighbors.
   */
  public static final int design_snackbar_text_max_lines = 2131427337;
  
  public static final int design_tab_indicator_anim_duration_ms = 2131427338;
  
  /**
   * This holds the resource key 2131427340, not a version number; the number itself must be read
   * from resources.
   */
  public static final int google_play_services_version = 2131427340;
  
  public static final int hide_password_duration = 2131427341;
  
  public static final int mtrl_btn_anim_delay_ms = 2131427348;
  
  public static final int mtrl_btn_anim_duration_ms = 2131427349;
  
  public static final int mtrl_chip_anim_duration = 2131427355;
  
  public static final int mtrl_tab_indicator_anim_duration_ms = 2131427356;
  
  public static final int press_fade_time = 2131427357;
  
  public static final int show_password_duration = 2131427359;
  
  public static final int status_bar_notification_info_maxnum = 2131427360;
  
  public static final int tt_video_progress_max = 2131427361;
  
  public static final int yandex_ads_internal_age_max_lines = 2131427362;
  
  public static final int yandex_ads_internal_body_max_lines = 2131427363;
  
  public static final int yandex_ads_internal_domain_max_lines = 2131427364;
  
  public static final int yandex_ads_internal_price_max_lines = 2131427365;
  
  public static final int yandex_ads_internal_rating_num_stars = 2131427366;
  
  public static final int yandex_ads_internal_review_count_max_lines = 2131427367;
  
  public static final int yandex_ads_internal_title_max_lines = 2131427368;
  
  public static final int yandex_ads_internal_warning_max_lines = 2131427369;
  
  public static final int yandex_ads_internal_warning_max_lines_landscape_v1 = 2131427370;
  
  /**
   * The last ID is 0x7F0B002B, entry index 43.
   */
  public static final int yandex_instream_internal_progress_bar_max = 2131427371;
  
  private R$integer() {}
}
