/*
 * Shows the jury menu: four buttons wired to navigation listeners and a title in a bundled font.
 * On view creation it gives each button a listener holding this fragment, then calls loadSettings,
 * whose SettingsCallback stores the current level in level, shows three of the buttons and
 * dismisses loadingDialog. The listeners read context, level and loadingDialog from this fragment,
 * so those fields act as state shared with them.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;

public class JuryFragment extends Fragment {

    Button noRateButton;
    Button ratedButton;
    Button archiveButton;
    Button concourButton;

    MaterialDialog loadingDialog;

    /**
     * Stays 0 until SettingsCallback replaces it with the server's current level;
     * RatedJuryClickListener reads it at click time.
     */
    int level = 0;

    Context context;
    Typeface typeface;
    TextView titleText;
    String noRateAction = "submit";
    String ratedAction = "submit";
    String archiveAction = "submit";
    String concourAction = "submit";
    String cityName = "";
    String regionName = "";
    String areaName = "";
    String schoolName = "";

    public static JuryFragment newInstance() {

        return new JuryFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jury, container, false);
        context = view.getContext();
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");
        final FragmentManager fragmentManager = getFragmentManager();
        // One Bundle instance is handed to both the no-rate and the rated listeners.
        final Bundle args = new Bundle();
        titleText = (TextView) view.findViewById(R.id.title_txt);
        titleText.setTypeface(typeface);
        noRateButton = (Button) view.findViewById(R.id.btn_no_rate);
        noRateButton.setOnClickListener(new JuryLevelClickListener(this, args, fragmentManager));

        ratedButton = (Button) view.findViewById(R.id.btn_rated);
        ratedButton.setOnClickListener(new RatedJuryClickListener(this, args, fragmentManager));

        archiveButton = (Button) view.findViewById(R.id.btn_archive);
        archiveButton.setOnClickListener(new ArchiveClickListener(this));

        concourButton = (Button) view.findViewById(R.id.btn_concour);
        concourButton.setOnClickListener(new ConcourClickListener(this, fragmentManager));

        loadSettings();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadSettings() {
        // The dialog must be stored before the request is queued, because SettingsCallback
        // dismisses it on both success and failure.
        loadingDialog = NetworkUtils.buildLoadingDialog(context, "جاري جلب البيانات");
        loadingDialog.show();

        RetrofitClient.getRetrofit().create(ApiInterface.class).getSettings().enqueue(new SettingsCallback(this));
    }
}
