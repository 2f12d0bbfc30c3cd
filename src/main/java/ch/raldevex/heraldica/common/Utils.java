/*
 * Static helpers for the UI, none of which keeps any state. They cover an enum that maps three
 * language codes to indexes, short toasts, a status bar tinted darker than a color resource, link
 * spans redrawn without underline, and conversion of a drawable into a map marker icon.
 */
package ch.raldevex.heraldica.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class Utils {
  /**
   * Lookups by index or by code fall back to fr when nothing matches, so index 5 or "en" yields fr
   * rather than null.
   */
  public enum LANG {
    fr(0),
    de(1),
    it(2);

    private int index;

    LANG(int index) {
      this.index = index;
    }

    public int getIndex() {
      return index;
    }

    public static LANG getByIndex(int index) {
      for(LANG lang : values()) {
        if(lang.index == index) {
          return lang;
        }
      }
      return LANG.fr;
    }

    public static LANG getByLang(String lang) {
      for(LANG curLang : values()) {
        // Matching is exact and case-sensitive on the constant name, so "DE" gives fr, not de.
        if(curLang.name().equals(lang)) {
          return curLang;
        }
      }
      return LANG.fr;
    }
  }

  public static void showMessage(String msg, Context ctx) {
    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
  }

  public static void darkenStatusBar(Activity activity, int colorId) {
    int color = ContextCompat.getColor(activity, colorId);
    activity.getWindow().setStatusBarColor(darkenColor(color));
  }

  public static void removeUnderlines(Spannable dataSpannable) {
    URLSpan[] urls = dataSpannable.getSpans(0, dataSpannable.length(), URLSpan.class);
    // Each link span is replaced at the same start and end by one that keeps its URL but draws
    // without an underline.
    for (URLSpan span : urls) {
      int start = dataSpannable.getSpanStart(span);
      int end = dataSpannable.getSpanEnd(span);
      dataSpannable.removeSpan(span);
      span = new URLSpanNoUnderline(span.getURL());
      dataSpannable.setSpan(span, start, end, 0);
    }
  }

  public static BitmapDescriptor getMarkerIconFromDrawable(Drawable drawable) {
    Canvas canvas = new Canvas();
    // The drawable must report a positive intrinsic width and height, since both the bitmap and
    // the drawing bounds take those sizes.
    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
        Bitmap.Config.ARGB_8888);
    canvas.setBitmap(bitmap);
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    drawable.draw(canvas);
    return BitmapDescriptorFactory.fromBitmap(bitmap);
  }

  private static int darkenColor(int color) {
    float[] hsv = new float[3];
    Color.colorToHSV(color, hsv);
    // Scaling the HSV value by 0.8 darkens the color by a fifth while keeping hue and saturation;
    // for example, a value of 1.0 becomes 0.8.
    hsv[2] *= 0.8f; // value component
    return Color.HSVToColor(hsv);
  }

  private static class URLSpanNoUnderline extends URLSpan {
    URLSpanNoUnderline(String url) {
      super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      super.updateDrawState(ds);
      ds.setUnderlineText(false);
    }
  }
}
