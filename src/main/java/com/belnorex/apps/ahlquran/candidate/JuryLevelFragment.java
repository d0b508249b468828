/*
 * Shows a level picker with four buttons, each leading to the candidate list for a fixed level.
 * Every button gets its own LevelN listener, but all four share this fragment, one Bundle and the
 * fragment manager captured here; the listener writes its level into the Bundle and hands it to
 * the new screen. Unlike JuryFragment, it makes no network request when shown.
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

import com.belnorex.apps.ahlquran.R;

public class JuryLevelFragment extends Fragment {

    Context context;
    TextView titleText;
    Typeface typeface;

    Button level1Button;
    Button level2Button;
    Button level3Button;
    Button level4Button;

    public static JuryLevelFragment newInstance() {

        return new JuryLevelFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jury_level, container, false);
        // The listeners read this context for their network check and for the offline dialog.
        context = view.getContext();
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");
        FragmentManager fragmentManager = getFragmentManager();
        // A single Bundle is reused by all four listeners, so each click overwrites the "level"
        // left by an earlier one, e.g. it holds 3 after pressing level 1 and then level 3.
        Bundle args = new Bundle();

        titleText = (TextView) view.findViewById(R.id.title_txt);
        titleText.setTypeface(typeface);

        level1Button = (Button) view.findViewById(R.id.btn_level1);
        level1Button.setOnClickListener(new Level1ClickListener(this, args, fragmentManager));

        level2Button = (Button) view.findViewById(R.id.btn_level2);
        level2Button.setOnClickListener(new Level2ClickListener(this, args, fragmentManager));

        level3Button = (Button) view.findViewById(R.id.btn_level3);
        level3Button.setOnClickListener(new Level3ClickListener(this, args, fragmentManager));

        level4Button = (Button) view.findViewById(R.id.btn_level4);
        level4Button.setOnClickListener(new Level4ClickListener(this, args, fragmentManager));


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
