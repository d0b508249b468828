/*
 * Shows a list of Section items as brand rows in a RecyclerView, each with a logo, a name and a
 * description. Items arrive through addBrands, which appends them one at a time and announces each
 * insertion. onCreateViewHolder inflates a row and loads the shared typeface that BrandViewHolder
 * applies. onBindViewHolder fills the row and decides whether tapping it opens the brand's link
 * through BrandClickListener.
 */
package com.belnorex.apps.ahlquran.brands;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.Section;

import java.util.ArrayList;
import java.util.List;

public class BrandsAdapter extends RecyclerView.Adapter<BrandsAdapter.BrandViewHolder> {

    /**
     * Shared by every holder, and it must be set before a BrandViewHolder is built because the
     * holder's constructor reads it.
     */
    public static Typeface typeface;
    private List<Section> brands;
    /**
     * Used for Glide loads, for reading the font asset, and by BrandClickListener to open links.
     */
    Context context;
    FragmentManager fragmentManager;
    private Activity activity;

    public BrandsAdapter(Activity activity, Context context, FragmentManager fragmentManager) {
        this.context = context;
        brands = new ArrayList<>();
        this.fragmentManager = fragmentManager;
        this.activity = activity;

    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Announces only the new last position: with three items already present, the new brand lands
     * at index 3 and only position 3 is reported as inserted.
     */
    private void addBrand(Section brand) {
        brands.add(brand);
        notifyItemInserted(brands.size() - 1);
    }

    @Override
    public BrandsAdapter.BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_brands, parent, false);
        // Set here, before the holder is constructed, so the holder's constructor picks up the
        // font; the font file is loaded again each time a row is created.
        BrandsAdapter.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");
        return new BrandsAdapter.BrandViewHolder(view);
    }

    public void addBrands(List<Section> brands) {
        for (Section brand : brands)
            addBrand(brand);

    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        Section brand = brands.get(position);

        // Rows with an empty image name skip the Glide load. Otherwise the logo URL is a base URL
        // taken from a system property, with a built-in default, followed by the image name.
        if (!brand.getImage().isEmpty())
            Glide.with(context).load(System.getProperty("ahlquran.brands_url", "https://media.example/controle/assets/uploads//brands/") + brand.getImage()).into(holder.logoView);

        holder.descriptionView.setText(brand.getDescription());
        holder.nameView.setText(brand.getName());

        // A recycled row may still carry the listener of an earlier brand, so rows without a link
        // have it removed. They are also made non-clickable again, because setting a listener
        // makes a view clickable.
        if (brand.getLink() != null) {
            holder.itemView.setOnClickListener(new BrandClickListener(this, brand));
        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }

    /**
     * Looks up the three row views once, gives both text views the shared typeface and puts them
     * in the selected state.
     */
    static class BrandViewHolder extends RecyclerView.ViewHolder {
        TextView descriptionView;
        TextView nameView;
        ImageView logoView;

        public BrandViewHolder(View view) {
            super(view);
            logoView = (ImageView) view.findViewById(R.id.logo);
            descriptionView = (TextView) view.findViewById(R.id.description);
            descriptionView.setTypeface(BrandsAdapter.typeface);
            descriptionView.setSelected(true);
            nameView = (TextView) view.findViewById(R.id.name);
            nameView.setTypeface(BrandsAdapter.typeface);
            nameView.setSelected(true);
        }
    }


}
