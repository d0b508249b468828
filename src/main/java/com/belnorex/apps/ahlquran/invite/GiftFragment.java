/*
 * Shows the invite screen and turns the current user's id into a short Firebase Dynamic Link to
 * share. A share-button tap reaches createInviteLink through CreateLinkClickListener. That method
 * shows the loading dialog, builds a long link carrying the user id and asks Firebase to shorten
 * it. Both task listeners dismiss that dialog. On success, LinkSuccessListener stores the short
 * link in shareUri and only then calls shareInviteLink, which reads it.
 */
package com.belnorex.apps.ahlquran.invite;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

public class GiftFragment extends Fragment {
    /**
     * Taken from the inflated root view; CreateLinkClickListener also reads it for its network
     * check and dialog.
     */
    Context context;
    /**
     * Created once per view; createInviteLink shows it and whichever task listener fires dismisses
     * it.
     */
    MaterialDialog loadingDialog;
    Button shareButton;
    /**
     * Null until a short link has been built; LinkSuccessListener writes it just before
     * shareInviteLink reads it.
     */
    Uri shareUri;

    public static GiftFragment newInstance() {
        return new GiftFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.how_invite, container, false);
        context = rootView.getContext();

        loadingDialog = DialogHelper.createLoadingDialog(context, "جاري اعداد رابط النشر");
        shareButton = rootView.findViewById(R.id.btnShare);
        shareButton.setOnClickListener(new CreateLinkClickListener(this));

        return rootView;
    }

    public void createInviteLink() {
       loadingDialog.show();
        // For example, a userId of 42 gives the query invitedby=42 on the link.
        Uri link = Uri.parse("https://invites.example/?invitedby=" + MainActivity2.userId);
        DynamicLink.Builder dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink();
        dynamicLink.setLink(link);
        dynamicLink.setDomainUriPrefix("https://invites.example");
        dynamicLink.setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.example.readersapp").build());
        DynamicLink buildDynamicLink = dynamicLink.buildDynamicLink();

        // The long link is shortened with a second builder.
        DynamicLink.Builder dynamicLink2 = FirebaseDynamicLinks.getInstance().createDynamicLink();
        dynamicLink2.setLongLink(buildDynamicLink.getUri());

        Task<ShortDynamicLink> buildShortLink = dynamicLink2.buildShortLink();
        // Both listeners are scoped to the activity, so Play services removes them when it stops.
        // On failure the completion listener also runs but does nothing, because the task is
        // unsuccessful.
        buildShortLink.addOnFailureListener(getActivity(), new LinkFailureListener(this));
        buildShortLink.addOnCompleteListener(getActivity(), new LinkSuccessListener(this));
    }

    /**
     * Wraps the short link in a plain-text SEND intent and lets the user pick the target app from
     * a chooser; it dereferences shareUri, so it must run only after a successful build.
     */
    public void shareInviteLink() {
        String uri = shareUri.toString();
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "تطبيق قراء الجزائر");
        intent.putExtra("android.intent.extra.TEXT", "شارك الان في مسابقة قراء الجزائر واربح جوائز بقيمة 500 مليون سنتيم\n" + uri);
        startActivity(Intent.createChooser(intent, "إختر التطبيق"));
    }
}
