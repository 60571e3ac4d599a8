/*
 * Lists locations saved in location_table, each showing its coordinates, address and number, with
 * a delete icon and a navigate button. The caller passes both the list and a LocationDatabase.
 * Deletion uses that database's connection directly, so open() must have been called on it first.
 * Navigation hands the stored coordinates to turn-by-turn mode in the Maps app.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsatra.gps.maps.navigation.live.routefinder.R;

import java.util.ArrayList;

import app.database.LocationDatabase;
import app.model.SavedLocation;

public class SavedLocationAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Used only by deletes, through its database field.
     */
    public LocationDatabase dbHelper;

    public ArrayList<SavedLocation> locations;

    public class SavedLocationHolder extends RecyclerView.ViewHolder {
        public Button navigateButton;
        public TextView latitudeView;
        public TextView longitudeView;
        public TextView addressView;
        public TextView locationNoView;
        public ImageView deleteButton;

        public SavedLocationHolder(View view) {
            super(view);

            latitudeView = view.findViewById(R.id.tv_latitude);
            longitudeView = view.findViewById(R.id.tv_longitude);
            addressView = view.findViewById(R.id.tv_address);
            locationNoView = view.findViewById(R.id.tv_Location_No);
            deleteButton = view.findViewById(R.id.delete_saved_location);
            navigateButton = view.findViewById(R.id.btn_navigate);

            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                }
            });

            // Deletion waits for Ok in a cancelable dialog; the negative button or dismissing the
            // dialog leaves everything unchanged.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Delete");
                    builder.setMessage("Do you want to delete?");
                    builder.setCancelable(true);

                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            LocationDatabase db = getAdapter().dbHelper;
                            // The id is taken from the row's current position when Ok is pressed.
                            long locationId = getAdapter().locations.get(getAdapterPosition()).id;
                            // The where clause matches the location_id key of location_table, the
                            // same names LocationDatabase uses in its schema.
                            db.database.delete("location_table", "location_id=" + locationId, null);

                            getAdapter().locations.remove(getAdapterPosition());
                            getAdapter().notifyItemRemoved(getAdapterPosition());
                            // Full rebinding renumbers the Location No labels, which depend on
                            // position.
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

            navigateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks that both text views were found in the row layout. When they were,
                    // the stored coordinate strings, not the texts shown in the views, build the
                    // URI.
                    if (latitudeView != null && longitudeView != null) {
                        // Latitude 12.3 and longitude 45.6 give google.navigation:q=12.3,45.6,
                        // which asks Maps to start navigation there. The strings are joined
                        // exactly as stored.
                        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + getAdapter().locations.get(getAdapterPosition()).latitude + "," +
                                getAdapter().locations.get(getAdapterPosition()).longitude);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        // If the Maps app is absent, resolveActivity returns null and nothing
                        // happens.
                        if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(mapIntent);
                        }
                    } else {
                        Toast.makeText(getAdapter().context, "Enter Destination first!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        final SavedLocationAdapter getAdapter() {
            return SavedLocationAdapter.this;
        }

    }

    public int getItemCount() {
        if (locations != null) {
            return locations.size();
        }
        else {
            return 0;
        }
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SavedLocationHolder) {
            SavedLocationHolder viewHolder = (SavedLocationHolder) holder;
            // Coordinates are stored as strings and shown unchanged.
            viewHolder.latitudeView.setText(String.format(String.valueOf(locations.get(position).latitude)));
            viewHolder.longitudeView.setText(String.format(String.valueOf(locations.get(position).longitude)));
            viewHolder.addressView.setText(locations.get(position).address);
            // The first row reads Location No# 1; numbers follow the position.
            viewHolder.locationNoView.setText(String.format("Location No# %d", position + 1));
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.location_saved_model, parent, false);
        return new SavedLocationHolder(view);
    }

    public SavedLocationAdapter(Context context, ArrayList<SavedLocation> locations, LocationDatabase dbHelper) {
        this.context = context;
        this.locations = locations;
        this.dbHelper = dbHelper;
    }

}
