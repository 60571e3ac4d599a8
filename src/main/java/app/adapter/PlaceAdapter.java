/*
 * Shows rows of three place tiles in a RecyclerView, with some rows replaced by banner ads.
 * getItemViewType marks an item as type 1 when it carries the ad sentinel. onCreateViewHolder then
 * builds an AdHolder around a loaded AdView, and every other type inflates a three-tile
 * PlaceHolder. onBindViewHolder fills the tiles with Glide and text, and tapping a tile image
 * passes the item's matching name to openInMaps, which opens a map search in the Maps app. The
 * context, location and places fields are public and read when each call runs, so changing them
 * affects the next click or bind.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.pelsatra.gps.maps.navigation.live.routefinder.R;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;

import app.model.PlaceItem;

public class PlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * May be null; openInMaps then searches without centring the map on a point.
     */
    public Location location;
    public ArrayList<PlaceItem> places;

    public class PlaceHolder extends RecyclerView.ViewHolder {
        public TextView firstName;
        public ImageView firstImage;
        public TextView secondName;
        public ImageView secondImage;
        public TextView thirdName;
        public ImageView thirdImage;

        public PlaceHolder(View view) {
            super(view);

            firstImage = view.findViewById(R.id.image_of_place);
            secondImage = view.findViewById(R.id.image2_of_place);
            thirdImage = view.findViewById(R.id.image3_of_place);

            firstName = view.findViewById(R.id.name_of_place);
            secondName = view.findViewById(R.id.Name2_of_place);
            thirdName = view.findViewById(R.id.Name3_of_place);

            // Each image searches with the name beside it: firstName, secondName, thirdName.
            firstImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so a recycled holder searches the
                    // item it currently shows. getAdapter reaches the outer adapter because this,
                    // inside the listener, is the listener.
                    openInMaps(getAdapter(), getAdapter().location, getAdapter().places.get(getAdapterPosition()).firstName);
                }
            });

            secondImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openInMaps(getAdapter(), getAdapter().location, getAdapter().places.get(getAdapterPosition()).secondName);
                }
            });

            thirdImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openInMaps(getAdapter(), getAdapter().location, getAdapter().places.get(getAdapterPosition()).thirdName);
                }
            });
        }

        /**
         * Gives the listeners the enclosing adapter, whose fields they read when clicked.
         */
        final PlaceAdapter getAdapter() {
            return PlaceAdapter.this;
        }
    }

    /**
     * Builds a geo: URI and hands it only to the Maps app. With a location at 40.0, -74.0 and the
     * query Park, the URI is geo:40.0,-74.0?z=10&q=Park, centred there at zoom 10. With no
     * location it is geo:0,0?q=Park.
     */
    public static void openInMaps(PlaceAdapter placeAdapter, Location location, String query) {
        Uri gmmIntentUri;
        Intent mapIntent;
        if (location != null) {
            gmmIntentUri = Uri.parse("geo:" + location.getLatitude() + "," + location.getLongitude() + "?z=10&q=" + query);
        } else {
            gmmIntentUri = Uri.parse("geo:0,0?q=" + query);
        }
        mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Because the intent is limited to the Maps package, resolveActivity finds nothing when
        // that app is absent, and the click then does nothing.
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(placeAdapter.context.getPackageManager()) != null) {
            placeAdapter.context.startActivity(mapIntent);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A type 1 row gets a full-width, wrap-height horizontal container that centres its
        // content and holds a standard banner. The banner's ad unit id comes from the AdmobBanner
        // string. The ad is requested once here, when the holder is created, because binding skips
        // ad rows.
        if (viewType == 1) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.gravity = Gravity.CENTER;

            linearLayout.setLayoutParams(linearLayoutParams);
            linearLayout.setGravity(Gravity.CENTER);

            AdView adView = new AdView(context);
            adView.setAdUnitId(context.getResources().getString(R.string.AdmobBanner));
            adView.setAdSize(AdSize.BANNER);
            adView.loadAd(new AdRequest.Builder().build());
            linearLayout.addView(adView);
            return new AdHolder(linearLayout);
        } else {
            // Any other type inflates the three-tile row layout; parent supplies only the layout
            // parameters, and the view is not attached.
            View view = LayoutInflater.from(context).inflate(R.layout.places_model, parent, false);
            return new PlaceHolder(view);
        }
    }

    public PlaceAdapter(Context context, ArrayList<PlaceItem> places, Location location) {
        this.context = context;
        this.places = places;
        this.location = location;
    }

    public int getItemCount() {
        // A null list is shown as an empty list rather than failing.
        if (places != null) {
            return places.size();
        }
        return 0;
    }

    // Entries with first name "admob" and first image 567 are banner ad slots (view type 1)
    public int getItemViewType(int pos) {
        // firstName must not be null. Every entry that is not both "admob" and 567 gets view type 2.
        if (!places.get(pos).firstName.equals("admob") || places.get(pos).firstImage != 567) {
            return 2;
        }
        return 1;
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Ad rows need no binding, since their ad was already requested in onCreateViewHolder.
        if (holder.getItemViewType() == 1) {
            return;
        }

        if (holder instanceof PlaceHolder) {
            PlaceHolder viewHolder = (PlaceHolder) holder;
            // The image fields hold resource ids, which Glide loads into each tile.
            Glide.with(context).load(places.get(position).firstImage).into(viewHolder.firstImage);
            Glide.with(context).load(places.get(position).secondImage).into(viewHolder.secondImage);
            Glide.with(context).load(places.get(position).thirdImage).into(viewHolder.thirdImage);
            viewHolder.firstName.setText(places.get(position).firstName);
            viewHolder.secondName.setText(places.get(position).secondName);
            viewHolder.thirdName.setText(places.get(position).thirdName);
        }
    }

    public class AdHolder extends RecyclerView.ViewHolder {

        public AdHolder(View itemView) {
            super(itemView);
        }
    }
}
