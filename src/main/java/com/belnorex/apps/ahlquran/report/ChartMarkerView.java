/*
 * Chart popup that, when a point is highlighted, shows the entry's attached data as a name line
 * and its y value followed by a unit word. Both lines use a font loaded from the app assets. The
 * chart calls refreshContent with the highlighted entry before drawing and then calls getOffset to
 * place the popup. The unit words given to the constructor set the suffix for every later
 * highlight.
 */
package com.belnorex.apps.ahlquran.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.belnorex.apps.ahlquran.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

/**
 * Marker view that shows the label and the value of the selected
 * chart entry.
 */
@SuppressLint("ViewConstructor")
public class ChartMarkerView extends MarkerView {
    private final TextView contentText;
    private final TextView nameText;
    private final DecimalFormat formatter;
    String  singularUnit;
    String  pluralUnit;
    Context context;
    Typeface typeface;

    public ChartMarkerView(Context context, String singularUnit, String pluralUnit) {
        super(context, R.layout.chart_popup);
        this.singularUnit = singularUnit;
        this.pluralUnit = pluralUnit;
        this.context = context;
        // Loaded once per marker and shared by both text views.
        this.typeface = Typeface.createFromAsset(context.getAssets(),  "fonts/Hacen.ttf");
        contentText =  findViewById(R.id.tvContent);
        nameText =   findViewById(R.id.tvName);
        nameText.setTypeface(typeface);
        contentText.setTypeface(typeface);
        // Pattern "###.00" prints exactly two decimals and no leading zero: 3 shows as "3.00", 0.5
        // as ".50" and 12.25 as "12.25".
        formatter = new DecimalFormat("###.00");
    }


    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Calls toString on the entry's data, so every entry given to this marker needs non-null
        // data; ReportFragment2 attaches each Part2's getName() here.
        String nameContent = e.getData().toString();
        nameText.setText(nameContent);
        // Plural is used only for values strictly between 1 and 10: 3 gives "3.00" plus
        // pluralUnit, while 1, 10 and 12 take singularUnit.
        if(e.getY()>1 && e.getY()<10){
            contentText.setText(formatter.format(e.getY())+" "+pluralUnit );
        } else {
            contentText.setText(formatter.format(e.getY())+" "+ singularUnit);
        }

        // Called after both texts are set, so the base class measures and lays out the updated
        // content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the popup left by half its width and up by its full height, so it sits centred
        // above the touched point; getWidth() / 2 is integer division, so a width of 101 gives
        // -50.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
