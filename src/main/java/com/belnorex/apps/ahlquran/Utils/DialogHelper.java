/*
 * Builds two kinds of dialog. One is an indeterminate loading dialog returned to the caller. The
 * other is a result dialog with an optional icon; it is shown at once and kept in a static field
 * so DismissClickListener can close it. Both load the Hacen font from assets on every call.
 */
package com.belnorex.apps.ahlquran.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.R;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

public class DialogHelper {

    /**
     * Holds the most recently shown result dialog; DismissClickListener closes whichever dialog is
     * stored here.
     */
    static NiftyDialogBuilder currentDialog;

    public static MaterialDialog createLoadingDialog(Context context, String title){
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");

        // Indeterminate progress (first progress argument true), with one font for both title and
        // content. The dialog is cancelable unless the caller changes that, as
        // DataUpdater.startSync does.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(context.getString(R.string.now_loading))
                .title(title)
                .cancelable(true)
                .typeface(typeface,typeface)
                .contentGravity(GravityEnum.CENTER)
                .titleGravity(GravityEnum.CENTER)
                .itemsColor(context.getResources().getColor(R.color.colorPrimary))
                .widgetColor(context.getResources().getColor(R.color.colorPrimary))
                .progress(true,100,false)
                .build();

        return dialog;
    }


    public static void showRewardDialog(Context context,String title, String message,int img){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View messageView = inflater.inflate(R.layout.reward_dialogue, null, false);
        TextView reward_text= (TextView) messageView.findViewById(R.id.text_succes);
        ImageView image_icon= (ImageView) messageView.findViewById(R.id.image_icon);

        // An img of 0 means no icon, so the ImageView is hidden rather than left empty.
        if (img!=0){
            image_icon.setImageResource(img);
        } else {
            image_icon.setVisibility(View.GONE);
        }


        reward_text.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf"));
        reward_text.setText(message);

        currentDialog = NiftyDialogBuilder.getInstance(context);
        currentDialog.withTitle(title);
        currentDialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
        // The message text lives in the inflated custom view, so the builder's own message is
        // cleared.
        currentDialog.withMessage(null);
        currentDialog.isCancelableOnTouchOutside(false);
        currentDialog.setCustomView(messageView, context);
        currentDialog.withButton1Text(context.getString(R.string.fermer));
        // The close button dismisses through the static currentDialog that was set just above.
        currentDialog.setButton1Click(new DismissClickListener());
        currentDialog.withDuration(500);
        currentDialog.withEffect(Effectstype.Newspager);
        currentDialog.show();
    }
}
