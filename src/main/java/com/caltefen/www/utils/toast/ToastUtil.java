/*
 * Shows messages as toasts while keeping only the latest one in a shared static field. Each show
 * method cancels the stored toast, then builds, positions, stores and shows a new one, so a new
 * message replaces the old one instead of queuing behind it. The variants without a Context take
 * it from ContextHolder; the others need the caller's context. cancel() hides the stored toast and
 * clears the field.
 */
package com.caltefen.www.utils.toast;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caltefen.www.R;

public class ToastUtil {

    /**
     * Last toast shown by any method here; null before the first call and after cancel().
     */
    private static Toast toast = null;

    /**
     * Resolves resId to text with the ContextHolder context, then shows it as a centered
     * LENGTH_SHORT toast.
     */
    public static void toast(int resId) {
        toast(ContextHolder.getContext().getString(resId));
    }

    public static void toast(CharSequence charSequence) {
        toast(ContextHolder.getContext(), charSequence, Toast.LENGTH_SHORT);
    }

    /**
     * Goes through the two-argument variant, which shows the text in a custom white TextView
     * instead of the default toast layout.
     */
    public static void toastBule(CharSequence charSequence) {
        toast(ContextHolder.getContext(), charSequence);
    }

    public static void toast(Context context, CharSequence charSequence, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, charSequence, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);//调整显示的位置
        toast.show();
    }

    public static void toast(Context context, CharSequence charSequence) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, charSequence, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);//调整显示的位置


        // This TextView replaces the whole default toast view, so the text gets white 14sp styling
        // and no background.
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setText(charSequence);

        toast.setView(textView);
        toast.show();    //显示自定义的toast
    }

    /**
     * Shows LENGTH_LONG at the bottom, raised by the toast_height dimension, with the image placed
     * left of the default text view in a horizontal LinearLayout.
     */
    public static void imageToast(Context context, @DrawableRes int drawableId, CharSequence charSequence, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, charSequence, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, context.getResources().getDimensionPixelOffset(R.dimen.toast_height));
        // The default view must be taken before setView, because it is moved into the new layout
        // beside the image.
        View toastView = toast.getView();

        ImageView toastImg = new ImageView(context);

        toastImg.setImageResource(drawableId);
        LinearLayout toastLayout = new LinearLayout(context);
        toastLayout.addView(toastImg);
        toastLayout.addView(toastView);
        toast.setView(toastLayout);
        toast.show();
    }


    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            // Clearing the field means later show calls have nothing to cancel.
            toast = null;
        }
    }

}
