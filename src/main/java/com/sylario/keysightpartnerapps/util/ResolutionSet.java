/*
 * Scales a view tree from a fixed design size to the actual screen, and offers display helpers.
 * setResolution must run first: it stores a horizontal ratio, a vertical ratio and the smaller of
 * the two in static fields. iterateChild then applies those ratios depth-first to every view's
 * fixed size, padding, margins and text size. The static helpers work on their own, without that
 * scaling state: they read the display size, the status bar height, a density bucket name and
 * dp/px conversions from a Context.
 */
package com.sylario.keysightpartnerapps.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ResolutionSet {
    /**
     * Exact DisplayMetrics.density values that getScreenDensityString compares against; each one
     * pairs with the RESOLUTION_ name of the same bucket below.
     */
    public final static float SCREEN_DENSITY_LDPI = 0.75f;
    public final static float SCREEN_DENSITY_MDPI = 1.0f;
    public final static float SCREEN_DENSITY_HDPI = 1.5f;
    public final static float SCREEN_DENSITY_XHDPI = 2.0f;
    public final static float SCREEN_DENSITY_XXHDPI = 3.0f;
    public final static float SCREEN_DENSITY_XXXHDPI = 4.0f;
    public final static String RESOLUTION_LDPI = "ldpi";
    public final static String RESOLUTION_MDPI = "mdpi";
    public final static String RESOLUTION_HDPI = "hdpi";
    public final static String RESOLUTION_XHDPI = "xhdpi";
    public final static String RESOLUTION_XXHDPI = "xxhdpi";
    public final static String RESOLUTION_XXXHDPI = "xxxhdpi";

    //portrait layout
    public static int nDesignHeight = 1774;
    public static int nDesignWidth = 1200;
    /**
     * Smaller of fXpro and fYpro, used for text sizes. All three ratios start at 1 (no scaling)
     * and are static, so every instance, including _instance, shares them.
     */
    public static float fPro = 1.0f;
    public static float fXpro = 1;
    public static float fYpro = 1;

    public static ResolutionSet _instance = new ResolutionSet();

    /**
     * In landscape the width is divided by nDesignWidth and the height by nDesignHeight; otherwise
     * the two divisors swap. Example for portrait 1080x1920: fXpro = 1080/1774 ≈ 0.609, fYpro =
     * 1920/1200 = 1.6, fPro ≈ 0.609. The design fields are read only at call time, so changing
     * them later needs another call.
     */
    public void setResolution(int nNewWidth, int nNewHeight, boolean bIsLandScape) {
        if (bIsLandScape) {
            fXpro = ((float) nNewWidth) / nDesignWidth;
        } else {
            fXpro = ((float) nNewWidth) / nDesignHeight;
        }
        if (bIsLandScape) {
            fYpro = ((float) nNewHeight) / nDesignHeight;
        } else {
            fYpro = ((float) nNewHeight) / nDesignWidth;
        }

        fPro = (float) Math.min(fXpro, fYpro);
    }

    /**
     * Walks post-order, so all descendants are scaled before the group itself. Each call
     * multiplies the current values again, so running it twice on one tree scales that tree twice.
     */
    public void iterateChild(View view) {

        if (view instanceof ViewGroup) {
            ViewGroup vGroup = (ViewGroup) view;
            int count = vGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                iterateChild(vGroup.getChildAt(i));
            }
        }
        updateLayout(view);
    }

    void updateLayout(View v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (params == null)
            return;
        // Only positive sizes scale, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 stay as they
        // are. Adding 0.50001 before the int cast rounds half up: 100 * 0.609 = 60.9 becomes 61.
        if (params.width > 0)
            params.width = (int) (params.width * fXpro + 0.50001);
        if (params.height > 0)
            params.height = (int) (params.height * fYpro + 0.50001);

        // Padding is truncated rather than rounded: 10 * 0.609 = 6.09 becomes 6.
        v.setPadding((int) (v.getPaddingLeft() * fXpro),
                (int) (v.getPaddingTop() * fYpro),
                (int) (v.getPaddingRight() * fXpro),
                (int) (v.getPaddingBottom() * fYpro));

        // Margins exist only on MarginLayoutParams; other params keep just their scaled width and
        // height.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams makerLayoutParams = (ViewGroup.MarginLayoutParams) params;
            makerLayoutParams.leftMargin = (int) (makerLayoutParams.leftMargin * fXpro + 0.50001);
            makerLayoutParams.rightMargin = (int) (makerLayoutParams.rightMargin * fXpro + 0.50001);
            makerLayoutParams.topMargin = (int) (makerLayoutParams.topMargin * fYpro + 0.50001);
            makerLayoutParams.bottomMargin = (int) (makerLayoutParams.bottomMargin * fYpro + 0.50001);
        }

        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            // getTextSize returns pixels, so the product is set in pixel units and the density is
            // not applied a second time; 48px * 0.609 ≈ 29.2px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * fPro);
        }
    }


    /**
     * get screen size
     *
     * @param context
     * @param isIncludeActionBar boolean value for including action bar and status bar
     * @return screen size
     */
    public static Point getScreenSize(Context context, boolean isIncludeActionBar) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        // The configuration's orientation decides which way the returned Point faces: the
        // display's width and height are swapped whenever their shape disagrees with it. Example:
        // a portrait configuration with a display reporting 1920x1080 returns (1080, 1920). Equal
        // width and height count as not portrait.
        int orientation = context.getResources().getConfiguration().orientation;
        boolean isPortrait = (orientation == Configuration.ORIENTATION_PORTRAIT) ? true : false;

        // Without the bars, the default display's current width and height are used.
        if (!isIncludeActionBar) {
            int displayWidth = display.getWidth();
            int displayHeight = display.getHeight();
            boolean isDisplayPortrait = (displayHeight > displayWidth) ? true : false;

            if (isPortrait && !isDisplayPortrait) {
                return new Point(displayHeight, displayWidth);
            } else if (isPortrait && isDisplayPortrait) {
                return new Point(displayWidth, displayHeight);
            } else if (!isPortrait && !isDisplayPortrait) {
                return new Point(displayWidth, displayHeight);
            } else {
                return new Point(displayHeight, displayWidth);
            }
        } else {
            int rawWidth = 0;
            int rawHeight = 0;
            // Raw sizes are fetched through reflection by method name; any of the caught
            // exceptions is printed and leaves both values at 0.
            try {
                Method method = Display.class.getMethod("getRawHeight");
                Method methodRawWidth = Display.class.getMethod("getRawWidth");
                rawWidth = (Integer) methodRawWidth.invoke(display);
                rawHeight = (Integer) method.invoke(display);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            // Both values at zero means the raw lookup gave nothing, so the DisplayMetrics pixel
            // size is used instead; if only one is zero, the raw branch is still taken.
            if (rawWidth == 0 && rawHeight == 0) {
                windowManager.getDefaultDisplay().getMetrics(metrics);
                int displayWidth = metrics.widthPixels;
                int displayHeight = metrics.heightPixels;
                boolean isDisplayPortrait = (displayHeight > displayWidth) ? true : false;

                if (isPortrait && !isDisplayPortrait) {
                    return new Point(displayHeight, displayWidth);
                } else if (isPortrait && isDisplayPortrait) {
                    return new Point(displayWidth, displayHeight);
                } else if (!isPortrait && !isDisplayPortrait) {
                    return new Point(displayWidth, displayHeight);
                } else {
                    return new Point(displayHeight, displayWidth);
                }
            } else {
                boolean isDisplayPortrait = (rawHeight > rawWidth) ? true : false;
                if (isPortrait && !isDisplayPortrait) {
                    return new Point(rawHeight, rawWidth);
                } else if (isPortrait && isDisplayPortrait) {
                    return new Point(rawWidth, rawHeight);
                } else if (!isPortrait && !isDisplayPortrait) {
                    return new Point(rawWidth, rawHeight);
                } else {
                    return new Point(rawHeight, rawWidth);
                }
            }
        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; getIdentifier yields 0 when
        // it is absent, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static String getScreenDensityString(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        float density = metrics.density;
        // Exact float comparison: a density between buckets, such as 2.625, matches none of them
        // and falls through to "hdpi".
        if (SCREEN_DENSITY_LDPI == density) {
            return RESOLUTION_LDPI;
        } else if (SCREEN_DENSITY_MDPI == density) {
            return RESOLUTION_MDPI;
        } else if (SCREEN_DENSITY_HDPI == density) {
            return RESOLUTION_HDPI;
        } else if (SCREEN_DENSITY_XHDPI == density) {
            return RESOLUTION_XHDPI;
        } else if (SCREEN_DENSITY_XXHDPI == density) {
            return RESOLUTION_XXHDPI;
        } else if (SCREEN_DENSITY_XXXHDPI == density) {
            return RESOLUTION_XXXHDPI;
        }

        return RESOLUTION_HDPI;
    }

    public static float getDPSize(Context context, int id) {
        float scale = context.getResources().getDisplayMetrics().density;
        Resources r = context.getResources();

        // getDimension returns pixels, and dividing by density gives dp; for example, 36px at
        // density 3.0 gives 12dp.
        float px = r.getDimension(id);
        float dp = px / scale;

        return dp;
    }

    public static int getPixelFromDP(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The cast truncates: 3dp at density 1.5 is 4.5, which becomes 4px.
        int pixels = (int) (dp * scale);

        return pixels;
    }
}
