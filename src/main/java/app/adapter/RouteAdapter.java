/*
 * Lists saved routes from the FavLocation table, one card each, with a delete button and a button
 * that opens driving directions. The adapter shares its routes list with the caller and deletes
 * through the FavoriteDatabase it was given, so that database must be open before a delete is
 * confirmed. A delete removes the row from the table first and then from the list. Rebinding then
 * refreshes the route numbers, which come from each row's position.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsatra.gps.maps.navigation.live.routefinder.R;

import java.util.ArrayList;
import java.util.Objects;

import app.database.FavoriteDatabase;
import app.model.RouteLocation;

public class RouteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    public ArrayList<RouteLocation> routes;
    /**
     * The connection it exposes is static in FavoriteDatabase, so open() must have run on some
     * instance before a delete is confirmed.
     */
    public FavoriteDatabase dbHelper;

    public class RouteHolder extends RecyclerView.ViewHolder {
        public Button mapButton;
        public TextView firstLatLongView;
        public TextView firstAddressView;
        public TextView lastLatLongView;
        public TextView lastAddressView;
        public TextView routeNoView;
        public Button deleteButton;

        public RouteHolder(View view) {
            super(view);

            firstAddressView = view.findViewById(R.id.tv_first_address);
            firstLatLongView = view.findViewById(R.id.tv_first_latlong);
            lastAddressView = view.findViewById(R.id.txt_last_address);
            lastLatLongView = view.findViewById(R.id.txt_last_latlong);
            routeNoView = view.findViewById(R.id.tv_RouteNO);
            deleteButton = view.findViewById(R.id.delete_saved_places);
            mapButton = view.findViewById(R.id.seeMap);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is deleted until the user confirms with Ok. The negative button, the
                    // back key or a tap outside only closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Delete");
                    builder.setMessage("Do you want to delete?");
                    builder.setCancelable(true);

                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            FavoriteDatabase db = getAdapter().dbHelper;
                            // The id is read from the row's current position when Ok is pressed,
                            // so it names the route this row shows at that moment.
                            int routeId = getAdapter().routes.get(getAdapterPosition()).id;
                            // requireNonNull throws NullPointerException when the adapter was
                            // built without a database.
                            Objects.requireNonNull(db).database.execSQL("delete from FavLocation where id=" + routeId);
                            getAdapter().routes.remove(getAdapterPosition());
                            getAdapter().notifyItemRemoved(getAdapterPosition());
                            // notifyDataSetChanged rebinds every remaining row, so the Route No
                            // labels, which are derived from positions, renumber after a removal.
                            notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    });

                    builder.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create();
                    builder.show();
                }
            });

            mapButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();

                    Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?f=d&saddr="
                            + routes.get(pos).sourceLatitude + "," + routes.get(pos).sourceLongitude
                            + "&daddr=" + routes.get(pos).destinationLatitude + "," + routes.get(pos).destinationLongitude
                            + "&travelmode=driving");
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(mapIntent);
                    }
                }
            });
        }

        final RouteAdapter getAdapter() {
            return RouteAdapter.this;
        }
    }

    /**
     * A null list counts as empty.
     */
    public int getItemCount() {
        if (routes != null) {
            return routes.size();
        } else {
            return 0;
        }
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RouteHolder) {
            RouteHolder viewHolder = (RouteHolder) holder;
            viewHolder.firstAddressView.setText(routes.get(position).startAddress);
            viewHolder.firstAddressView.setText(routes.get(position).startAddress);

            // Each coordinate becomes a labelled line. A source at 10.5, 20.5 shows as Latitide
            // =10.5, then a newline, then Longitude =20.5.
            String sourceLatitudeLine = String.format("Latitide =%s", String.valueOf(routes.get(position).sourceLatitude));
            String sourceLongitudeLine = String.format("Longitude =%s", String.valueOf(routes.get(position).sourceLongitude));
            String sourceLatLong = String.format("%s\n%s", sourceLatitudeLine, sourceLongitudeLine);
            viewHolder.firstLatLongView.setText(sourceLatLong);
            viewHolder.lastAddressView.setText(routes.get(position).endAddress);
            String destinationLatitudeLine = String.format("Latitide =%s", String.valueOf(routes.get(position).destinationLatitude));
            String destinationLongitudeLine = String.format("Longitude =%s", String.valueOf(routes.get(position).destinationLongitude));

            String destinationLatLong = String.format("%s\n%s", destinationLatitudeLine, destinationLongitudeLine);
            viewHolder.lastLatLongView.setText(destinationLatLong);
            // The number comes from the position, counting from 1, not from the stored id.
            viewHolder.routeNoView.setText(String.format("Route No# %d", position + 1));
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same saved-route card.
        View view = LayoutInflater.from(context).inflate(R.layout.route_saved_model, parent, false);
        return new RouteHolder(view);
    }

    public RouteAdapter(Context context, ArrayList<RouteLocation> routes, FavoriteDatabase dbHelper) {
        this.context = context;
        this.routes = routes;
        this.dbHelper = dbHelper;
    }
}
