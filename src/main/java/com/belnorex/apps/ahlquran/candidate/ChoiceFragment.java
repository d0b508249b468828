/*
 * Shows a screen with a title and two buttons, and each button opens RegistrationFragment in the
 * shared container. onCreateView inflates the layout, applies the asset font to the title and
 * creates both click listeners. The two listeners share one Bundle and the fragment manager, so
 * RegistrationFragment receives whatever status value the pressed listener writes into that Bundle
 * just before its transaction.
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

public class ChoiceFragment extends Fragment
{
    Button firstButton, secondButton;
    Typeface typeface;
    Context context;
    TextView titleView;

    public static ChoiceFragment newInstance()
    {
        return new ChoiceFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_chaksya, container, false);

        context = view.getContext();
        // The font is loaded from the activity's assets each time the view is created, so
        // getActivity() must be available during onCreateView.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Hacen.ttf");

        FragmentManager fragmentManager = getFragmentManager();
        // Both buttons get this same Bundle object. RegisterClickListener writes status 2 and
        // ParticipateClickListener writes status 1 under the same key, so the Bundle holds the
        // value from the last button pressed.
        Bundle args = new Bundle();

        titleView = view.findViewById(R.id.title_txt);
        titleView.setTypeface(typeface);

        firstButton = view.findViewById(R.id.btn_a9wal);
        firstButton.setOnClickListener(new RegisterClickListener(this, args, fragmentManager));

        secondButton = view.findViewById(R.id.btn_cv);
        secondButton.setOnClickListener(new ParticipateClickListener(this, args, fragmentManager));

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}
