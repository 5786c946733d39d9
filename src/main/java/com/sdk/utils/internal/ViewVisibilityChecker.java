/*
 * Decides whether a view counts as visible to the user, with at least a given share of its area on
 * screen. isViewVisible runs the cheap checks first: attached to a parent, window and view
 * VISIBLE, nonzero measured size, and alpha. It then walks up the tree with isCoveredBySiblings,
 * which tests the later siblings at each level through isCoveredByView and isOpaqueOverlapping.
 * Next it compares the view with the display bounds from DisplayMetrics, and last it asks
 * PowerManager whether the screen is on. All methods are static, and any exception thrown inside
 * isViewVisible yields false.
 */
package com.sdk.utils.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.utils.LogUtils;

public class ViewVisibilityChecker {
    /**
     * 判断该view是否对用户可见
     *
     * @param minimumPercentage 最小可见比例（0 <= n <= 100）
     * @return 可见性
     */

    public static boolean isViewVisible(Context context, View adView, int minimumPercentage) {
        try {
            if (adView == null) {
                LogUtils.logVerbose("adView is null.");
                return false;
            }

            if (adView.getParent() == null) {
                LogUtils.logVerbose("adView has no parent.");
                return false;
            }

            if (adView.getWindowVisibility() != View.VISIBLE) {
                LogUtils.logVerbose("adView window is not set to VISIBLE.");
                return false;
            }

            if (adView.getVisibility() != View.VISIBLE) {
                LogUtils.logVerbose("adView is not set to VISIBLE.");
                return false;
            }

            // A zero measured width or height fails here, before any geometry is computed.
            if (adView.getMeasuredWidth() <= 0 || adView.getMeasuredHeight() <= 0) {
                LogUtils.logVerbose("adView has invisible dimensions (w=" + adView.getMeasuredWidth() +  ", h=" + adView.getMeasuredHeight());
                return false;
            }

            // API 11 起才有 getAlpha()，透明度低于 0.9 视为不可见
            if ((Build.VERSION.SDK_INT >= 11) && (adView.getAlpha() < 0.9f)) {
                LogUtils.logVerbose("adView is too transparent.");
                return false;
            }

            Rect adViewRect = new Rect();
            adView.getGlobalVisibleRect(adViewRect);
            // The clipped visible rectangle is tested for cover, so only the part of the view that
            // is actually showing counts.
            if (isCoveredBySiblings(adViewRect, adView, minimumPercentage)) {
                LogUtils.logVerbose("adView is obscured by another view.");
                return false;
            }


            int viewWidth = adView.getWidth();
            int viewHeight = adView.getHeight();
            int[] screenLocationOnScreen = new int[2];
            try {
                adView.getLocationOnScreen(screenLocationOnScreen);
            } catch(Exception e){
                LogUtils.logVerbose("Cannot get location on screen.");
                return false;
            }

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // The display rectangle starts at the origin and uses the full pixel size from
            // DisplayMetrics.
            Rect displayRectangle = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
            Rect viewRect= new Rect(screenLocationOnScreen[0], screenLocationOnScreen[1], screenLocationOnScreen[0] + viewWidth, screenLocationOnScreen[1] + viewHeight);
            // Example: a view at x = -300 with width 300 gives -300 + 300 = 0 <= 0 and is
            // rejected.
            if((screenLocationOnScreen[0] + viewWidth <= 0) || (screenLocationOnScreen[1] + viewHeight <= 0)|| (displayRectangle.right <= screenLocationOnScreen[0]) || (displayRectangle.bottom <= screenLocationOnScreen[1])) {
                // adView 完全在屏幕外
                return false;
            }

            // The unclipped on-screen rectangle must overlap the display by at least the required
            // share. For a 200x100 view at 50 percent the threshold is 10000 px, so a 9000 px
            // overlap returns false.
            if( intersectionArea(displayRectangle, viewRect) < (double) (viewHeight * viewWidth) * minimumPercentage / 100.0) {
                return false;
            }

            // The same threshold, still based on the full view size, is applied to the clipped
            // global rectangle, so clipping by a parent can also fail the view.
            if(adViewRect.left < displayRectangle.right
                    && adViewRect.right > displayRectangle.left
                    && adViewRect.top < displayRectangle.bottom
                    && adViewRect.bottom > displayRectangle.top) {
                if ( intersectionArea(displayRectangle, adViewRect) >= (double) (viewHeight * viewWidth) * minimumPercentage / 100.0) {
                    // Only after every geometric test passes does the screen state decide the
                    // result.
                    return isScreenOn(context);
                }
            }

            // Reached when the clipped rectangle misses the display or overlaps it by less than
            // the threshold.
            LogUtils.logVerbose("adView is not fully on screen horizontally.");
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Multiplies the horizontal overlap by the absolute vertical overlap. For (0,0,100,100) and
     * (50,50,150,150) this is 50 * |50 - 100| = 2500.
     */
    private static int intersectionArea(Rect r1,  Rect r2){
        int intersectionWidth = Math.min(r1.right, r2.right) - Math.max(r1.left, r2.left);
        int intersectionHeight = Math.abs(Math.max(r1.top, r2.top) - Math.min(r1.bottom, r2.bottom));
        return intersectionWidth * intersectionHeight;
    }

    /**
     * A shown view with alpha above 0 is first tested as a cover itself, then each child is tested
     * recursively. A group can therefore cover through an opaque child even without a background,
     * while a group with alpha 0 exits early and none of its children are tested.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static boolean isCoveredByView(Rect viewRect, View obstruction, int minimumPercentage) {
        if(viewRect==null || obstruction == null){
            return false;
        }

        if (obstruction.isShown()) {
          if (Build.VERSION.SDK_INT >= 11 && obstruction.getAlpha() <= 0.0f) {
              return false;
          }

          if (obstruction.getVisibility() == View.VISIBLE) {
              if (isOpaqueOverlapping(viewRect, obstruction, minimumPercentage)) {
                  return true;
              }
          }

          if (obstruction instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)obstruction).getChildCount(); i++) {
              if (isCoveredByView(viewRect, ((ViewGroup)obstruction).getChildAt(i), minimumPercentage)) {
                return true;
              }


            }
            return false;
          }
        }

        return false;
    }

    /**
     * A ViewGroup needs a background to cover anything. A view covers only when it overlaps the
     * target, its screen bounds reach the target, too little of the target stays exposed, and its
     * background is opaque enough. Above API 19 that means Drawable alpha above 0.9 * 255 = 229.5,
     * so 230 covers and 229 does not. On API 11 to 19 only a ColorDrawable's alpha byte is
     * checked, and other drawables count as opaque.
     */
    private static boolean isOpaqueOverlapping(Rect viewRect, View obstruction, int minimumPercentage) {
        if (viewRect==null || obstruction == null) {
            return false;
        }

        if (obstruction instanceof ViewGroup) {
            if (obstruction.getBackground() == null) {
                return false;
            }
            Rect intersectionRect = new Rect();
            obstruction.getGlobalVisibleRect(intersectionRect);
            // The overlap test is strict, so rectangles that only share an edge do not overlap.
            if (!(viewRect.left < intersectionRect.right && viewRect.right > intersectionRect.left && viewRect.top < intersectionRect.bottom && viewRect.bottom > intersectionRect.top)) {
                return false;
            }

            int[] intersectionScreenLocationOnScreen = new int[2];
            obstruction.getLocationOnScreen(intersectionScreenLocationOnScreen);
            int intersectionViewWidth = obstruction.getWidth();
            int intersectionViewHeight = obstruction.getHeight();
            // The obstruction's full on-screen bounds must not lie wholly left of or above the
            // screen origin, nor right of or below the target's right and bottom edges.
            if(!((intersectionScreenLocationOnScreen[0] + intersectionViewWidth <= 0) || (intersectionScreenLocationOnScreen[1] + intersectionViewHeight <= 0) || (viewRect.right <= intersectionScreenLocationOnScreen[0]) || (viewRect.bottom <= intersectionScreenLocationOnScreen[1]))){
                if (!isExposedEnough(intersectionRect, viewRect, minimumPercentage)) {
                    if (Build.VERSION.SDK_INT > 19 && obstruction.getBackground().getAlpha() <= 0.9f * 255) {
                        return false;
                    }
                    if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT <= 19 && (obstruction.getBackground() instanceof ColorDrawable) && (((ColorDrawable)obstruction.getBackground()).getColor() >>> 24) <= 0.9f * 255) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return false;
        }
        Rect intersectionRect = new Rect();
        obstruction.getGlobalVisibleRect(intersectionRect);
        // Non-group views run the same strict overlap test against their clipped global rectangle.
        if(!(viewRect.left < intersectionRect.right && viewRect.right > intersectionRect.left && viewRect.top < intersectionRect.bottom && viewRect.bottom > intersectionRect.top)){
            return false;
        }

        int[] intersectionScreenLocationOnScreen = new int[2];
        obstruction.getLocationOnScreen(intersectionScreenLocationOnScreen);
        int intersectionViewWidth = obstruction.getWidth();
        int intersectionViewHeight = obstruction.getHeight();
        if((intersectionScreenLocationOnScreen[0] + intersectionViewWidth <= 0) || (intersectionScreenLocationOnScreen[1] + intersectionViewHeight <= 0) || (viewRect.right <= intersectionScreenLocationOnScreen[0]) || (viewRect.bottom <= intersectionScreenLocationOnScreen[1])){
            return false;
        }

        if (!isExposedEnough(intersectionRect, viewRect, minimumPercentage)) {
            // && binds tighter than ||, so a null background never covers, and the alpha check
            // applies only when a background exists and the API is above 19.
            if (obstruction.getBackground() == null || Build.VERSION.SDK_INT > 19 && obstruction.getBackground().getAlpha() <= 0.9f * 255) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT <= 19 && (obstruction.getBackground() instanceof ColorDrawable) && (((ColorDrawable)obstruction.getBackground()).getColor() >>> 24) <= 0.9f * 255) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Climbs the tree: at each level it tests the siblings after the view and then recurses with
     * the parent as the view. It stops when the parent is not a ViewGroup.
     */
    private static boolean isCoveredBySiblings(Rect viewRect, View view, int minimumPercentage) {
        if(viewRect==null || view == null || view.getParent() == null){
            return false;
        }

        if (view.getParent() instanceof ViewGroup) {
          ViewGroup parent = (ViewGroup) view.getParent();
          // Starting after the view's own index skips earlier siblings; only children with a
          // higher index, which draw on top in the default order, are tested.
          for (int i = parent.indexOfChild(view) + 1; i < parent.getChildCount(); i++) {
            if (isCoveredByView(viewRect, parent.getChildAt(i), minimumPercentage)) {
              return true;
            }

          }

          // The same view rectangle is passed upward, so the later siblings of each ancestor are
          // measured against the original view.
          return isCoveredBySiblings(viewRect, parent, minimumPercentage);
        }

        return false;
    }


     /**
      * Any exception, including a null PowerManager, gives false, so an unknown screen state
      * counts as off.
      */
     public static boolean isScreenOn(Context ctx) {
         try {
             PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
             boolean isScreenOn = pm.isScreenOn();
             if (isScreenOn == false) {
                 return false;
             } else {
                 return true;
             }
         } catch (Exception e) {
             LogUtils.logVerbose("adView exception:" + e.getMessage());
             e.printStackTrace();
             return false;
         }
     }

    /**
     * The part of adViewRect left outside the overlap must be strictly more than the required
     * share. A 100x100 view with a 60x100 overlap at 50 percent leaves 4000, which is not above
     * 5000, so it is not exposed enough; exactly 50 percent exposed also fails.
     */
    private static boolean isExposedEnough(Rect intersectionRect, Rect adViewRect, int minimumPercentage){
        int intersectionArea = intersectionArea(intersectionRect, adViewRect);
        return (adViewRect.width() * adViewRect.height()) - intersectionArea > (int) ((double) (adViewRect.width() * adViewRect.height()) * minimumPercentage / 100.0);
    }
}
