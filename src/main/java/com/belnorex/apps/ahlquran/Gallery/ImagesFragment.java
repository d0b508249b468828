/*
 * Lists the images of one gallery in a two-column grid, with an action button for showcase
 * galleries. onCreateView reads the arguments "gallery_id", "gallery_title" and "is_showcase"
 * before anything else, because initViews needs the title for the header and loadImages needs the
 * id and the showcase flag. For a showcase gallery, the title picks the button's label and click
 * listener. Otherwise the button is hidden.
 */
package com.belnorex.apps.ahlquran.Gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.adapter.ImageAdapter;
import com.belnorex.apps.ahlquran.data.model.response.GalleryImage;
import com.belnorex.apps.ahlquran.data.QuranDatabase;

import java.util.ArrayList;

public class ImagesFragment extends Fragment {
    ArrayList<GalleryImage> images;
    private RecyclerView recyclerView;
    private ImageAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    MaterialDialog dialog;
    private Context activity;
    /**
     * Package-private so click listeners holding this fragment, such as ViewSiteClickListener, can
     * replace its listener.
     */
    Button sendButton;
    /**
     * Chooses which database query loadImages runs. It only becomes true when the "is_showcase"
     * argument is true.
     */
    boolean isShowcase = false;
    int galleryId;
    String galleryTitle;

    protected Context context;
    private void initViews(View rootView) {

        TextView naratorTxt;
        naratorTxt = (TextView) rootView.findViewById(R.id.Choice_txt);
        // Without a title argument the header keeps the text from the layout.
        if (galleryTitle != null) {
            naratorTxt.setText(this.galleryTitle);
        }
        recyclerView = (RecyclerView) rootView.findViewById(R.id.listeRecycler);
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(this.getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Built the same way as the gallery adapter: activity, the stored context, and the
        // fragment manager.
        adapter = new ImageAdapter(getActivity(), activity, this.getFragmentManager());

        dialog = DialogHelper.createLoadingDialog(activity, "جاري البحث عن الجديد");
    }

    private void loadImages() {
        QuranDatabase freeDatabase = QuranDatabase.getInstance(getContext());
        freeDatabase.open();
        // Showcase galleries are read with getAppImages and ordinary ones with getImages, both
        // keyed by galleryId.
        if (isShowcase) {
            images = freeDatabase.getAppImages(galleryId);
        } else {
            images = freeDatabase.getImages(galleryId);
        }

        // Images are added before the adapter is attached, so the first layout shows them all.
        adapter.addItems(images);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_images, container, false);
        Bundle bundle = getArguments();
        // getArguments() must be non-null. getInt returns 0 if "gallery_id" is missing.
        galleryId = bundle.getInt("gallery_id");
        galleryTitle = bundle.getString("gallery_title");
        initViews(rootView);
        // The button is looked up here, after initViews and before the showcase branch configures
        // or hides it.
        sendButton = (Button) rootView.findViewById(R.id.btn_send);
            /*ليسنر خاص بالارسال*/

        if (bundle.getBoolean("is_showcase"))

        {
            // Set before loadImages runs at the end of onCreateView, so the showcase query is the
            // one used.
            isShowcase = true;
            int v0 = -1;
            // Maps one of four known titles to an index from 0 to 3. Any other title leaves -1.
            // Switching on a null String throws NullPointerException, so a showcase gallery needs
            // a title argument.
            switch (galleryTitle) {
                case "نظام أهل القرآن":
                    v0 = 0;
                    break;
                case "موقع مدرسة الرجاء والتفوق":
                    v0 = 1;
                    break;
            case "تطبيق الباك بين يديك":
                    v0 = 2;
                    break;
                case "تطبيق البيام بين يديك":
                    v0 = 3;
                    break;
            }

            // Each index sets a label and a listener that receives this fragment. Indexes 2 and 3
            // share a label but use different listeners. With -1 no case matches, so the button
            // stays visible with its layout text and no listener.
            switch(v0) {
                case 0:
                {
                    sendButton.setText("طلب نسخة من النظام");
                    sendButton.setOnClickListener(new RequestCopyClickListener(this));
                    break;
                }
                case 1:
                {
                    sendButton.setText("مشاهدة الموقع");
                    sendButton.setOnClickListener(new ViewSiteClickListener(this));
                    break;
                }
                case 2: {
                    sendButton.setText("تحميل التطبيق");
                    sendButton.setOnClickListener(new DownloadTypeTwoClickListener(this));
                    break;
                }
                case 3: {
                    sendButton.setText("تحميل التطبيق");
                    sendButton.setOnClickListener(new DownloadTypeThreeClickListener(this));
                    break;
                }
            }


        } else {
            // GONE hides the button and also frees its space in the layout.
            sendButton.setVisibility(View.GONE);
        }

        // Resets the field to an empty list, which loadImages then replaces with the query result.
        images = new ArrayList<GalleryImage>();
        loadImages();

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
