package com.belnorex.apps.ahlquran.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.belnorex.apps.ahlquran.R;

import d.e.a.a.c.i_2;
import d.e.a.a.d.k_2;
import d.e.a.a.f.c_2;
import d.e.a.a.k.f_2;

import java.text.DecimalFormat;

/**
 * Marker view that shows the label and the value of the selected
 * chart entry.
 */
@SuppressLint("ViewConstructor")
public class ChartMarkerView extends i_2 {
    /**
     * Popup above a chart entry showing the entry's label and its page count with a unit word.
     */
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
        this.typeface = Typeface.createFromAsset(context.getAssets(),  "fonts/Hacen.ttf");
        contentText =  findViewById(R.id.tvContent);
        nameText =   findViewById(R.id.tvName);
        nameText.setTypeface(typeface);
        contentText.setTypeface(typeface);
        // Always two decimals, so 3 shows as "3.00"; values below 1 show with no leading zero,
        // such as ".50".
        formatter = new DecimalFormat("###.00");
    }


    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void a(k_2 e, c_2 highlight) {

        String nameContent = e.i().toString();
        nameText.setText(nameContent);
        // Values strictly between 1 and 10 use the plural word, so 2.5 gets pluralUnit. Exactly 1,
        // values of 10 or more, and values of 1 or less use singularUnit.
        if(e.k()>1 && e.k()<10){
            contentText.setText(formatter.format(e.k())+" "+pluralUnit );
        } else {
            contentText.setText(formatter.format(e.k())+" "+ singularUnit);
        }

        super.a(e, highlight);
    }

    @Override
    public f_2 getOffset() {
        // Centres the popup horizontally on the point and places it fully above the point.
        return new f_2(-(getWidth() / 2), -getHeight());
    }
}
