/*
 * Tests each location feature of the app from the home screen under Robolectric, against a device
 * whose position, permissions, geocoder, installed Maps app and ad behave as the test sets them.
 * The helpers model the device: fix() feeds the shadow LocationManager, mapsInstalled registers a
 * Maps activity, geocode runs queued AddressService requests against a fake geocoder, and
 * searchLouvre plays the place search screen and returns its result. open, click, press, row and
 * idle advance the UI and then drain the main looper, so what a screen posts is visible before the
 * next assertion. Started activities are taken from the shadow's queue one at a time, so helpers
 * such as assertMaps, assertHome and open must be called in the order the screen started things.
 */
package com.pelsatra.gps.maps.navigation.live.routefinder;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.DatabaseUtils;
import android.location.*;
import android.os.Looper;
import android.provider.Settings;
import android.view.*;
import android.widget.*;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.*;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.pelsatra.gps.maps.navigation.live.routefinder.GPSActivities.*;
import com.pelsatra.gps.maps.navigation.live.routefinder.GPServices.AddressService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

import app.adapter.RouteAdapter.RouteHolder;
import app.adapter.SavedLocationAdapter.SavedLocationHolder;
import app.database.*;

/** The home screen, routes, saved routes and locations, my location and the traffic maps, each started from the home screen on the position the device reports. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {
    /**
     * HERE is the position fix() reports and LOUVRE is where every address from address() lies.
     * LINK and ROUTE are the exact Maps URLs the screens are expected to build from these two
     * points.
     */
    static final String HERE = "48.8584,2.2945", LOUVRE = "48.8606,2.3376", LINK = "http://maps.google.com/maps?q=loc:" + HERE,
            ROUTE = "http://maps.google.com/maps?f=d&saddr=" + HERE + "&daddr=" + LOUVRE + "&travelmode=driving";
    Application app = RuntimeEnvironment.getApplication();
    LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    @Before
    public void device() {
        // Each test starts with both location permissions granted and GPS on; tests that need
        // otherwise deny or turn them off afterwards.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        shadowOf(lm).setProviderEnabled(GPS_PROVIDER, true);
    }

    void fix() {
        fix(48.8584, 2.2945);
    }

    void fix(double latitude, double longitude) {
        Location fix = new Location(GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The position carries the current time, and simulateLocation hands it to the shadow
        // LocationManager as the GPS provider's latest position.
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    MainActivity home() {
        fix();
        // With from null, open builds the home screen directly, with no click and no intent.
        return open(null, 0, MainActivity.class);
    }

    /** Taps button on from, and builds the screen it opened (on home after the interstitial is dismissed). */
    static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        Intent intent = null;
        if (from != null) {
            click(from, button);
            intent = shadowOf(from).getNextStartedActivity();
            // The class name is checked before building, so a wrong destination fails here and not
            // later on a missing view.
            assertEquals(screen.getName(), intent.getComponent().getClassName());
        }
        T next = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling after setup runs callbacks the screen posted while starting, such as map-ready
        // work, before the test inspects it.
        idle();
        return next;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void press(int which) { // a button of the dialog shown last
        // The latest dialog may be a framework or an AppCompat AlertDialog, so the cast follows
        // its runtime type. which is a DialogInterface button constant.
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : ((androidx.appcompat.app.AlertDialog) d).getButton(which)).performClick();
        idle();
    }

    static CharSequence title() { // of the dialog on screen
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Requiring the dialog to be showing keeps an earlier, dismissed dialog from satisfying
        // the title check.
        assertTrue(d.isShowing());
        return shadowOf(d).getTitle();
    }

    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    static String at(LatLng p) {
        // Double's default toString is used, so 48.8584 prints as "48.8584" and the result
        // compares directly with HERE and LOUVRE.
        return p.latitude + "," + p.longitude;
    }

    /** Map type, zoom, camera target, traffic and the first marker, e.g. "2 z17.0 @48.8,2.2 My Location@48.8,2.2". */
    static String map(GoogleMap m) {
        // Only the first marker is read; a map with no markers makes get(0) throw.
        Marker k = m.getMarkers().get(0);
        return m.getMapType() + " z" + m.getCameraPosition().zoom + " @" + at(m.getCameraPosition().target)
                + (m.isTrafficEnabled() ? " traffic " : " ") + k.getTitle() + "@" + at(k.getPosition());
    }

    void mapsInstalled() {
        // The component is added together with a VIEW filter for the navigation, geo and http
        // schemes. Only after this can the app resolve a Maps intent; without it, the voice test
        // gets the "App not Found" dialog.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : new String[]{"google.navigation", "geo", "http"}) filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, filter);
    }

    static void assertMaps(Activity from, String uri) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Package and data are joined into one string, so a mismatch in either shows both in the
        // failure message.
        assertEquals("com.google.android.apps.maps " + uri, intent.getPackage() + " " + intent.getDataString());
    }

    static Address address(String line) {
        Address a = new Address(Locale.getDefault());
        a.setAddressLine(0, line);
        // Every address the fakes return lies at LOUVRE's coordinates whatever its line, so shown
        // coordinates reveal whether a screen used the geocoder or the device position.
        a.setLatitude(48.8606);
        a.setLongitude(2.3376);
        return a;
    }

    /** Runs the AddressService requests started so far as the device would; the geocoder finds line (null: nothing). */
    void geocode(String line) {
        // Drains every service start queued so far. Each intent gets its own service instance,
        // whose geocoder answers with line, or with an empty list for null. onHandleIntent runs
        // synchronously on the test thread, and destroy ends that instance before the next
        // request.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            IntentServiceController<AddressService> service = Robolectric.buildIntentService(AddressService.class, i).create();
            shadowOf(service.get().geocoder).setFromLocation(line == null ? List.of() : List.of(address(line)));
            service.get().onHandleIntent(i);
            service.destroy();
        }
        // Idling afterwards lets whatever the services posted back to the main thread reach the
        // screen before it is read.
        idle();
    }

    /** On the place search screen that from opened: types "Louvre", searches, picks the place found. */
    static void searchLouvre(Activity from) {
        Intent request = shadowOf(from).getNextStartedActivity();
        // The place search activity is built from the request the caller's screen started, and its
        // geocoder is set up to find "Louvre".
        AutocompleteActivity search = Robolectric.buildActivity(AutocompleteActivity.class, request).setup().get();
        shadowOf(search.geocoder).setFromLocation(List.of(address("Louvre")));
        // The search screen's first content child holds the query field, the search button and the
        // result list at children 0, 1 and 2. The code below depends on that order.
        ViewGroup root = (ViewGroup) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText("Louvre");
        root.getChildAt(1).performClick();
        idle();
        ((ListView) root.getChildAt(2)).performItemClick(null, 0, 0);
        // The search activity's result code and data are handed back to the requesting screen as
        // if it had returned.
        shadowOf(from).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle();
    }

    @SuppressWarnings("unchecked")
    static <T> T row(Activity a, int list, int position) {
        // Idling first lets the RecyclerView lay out its rows. findViewHolderForAdapterPosition
        // returns null for a row that is not laid out, and the caller picks the holder type the
        // cast assumes.
        idle();
        return (T) ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position);
    }

    void assertCopiedAndShared(Activity a, int copy, int share) {
        click(a, copy);
        // The clipboard's first item must hold the maps link for HERE, followed by the screen's
        // toast.
        assertEquals(LINK, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertEquals("Location copied", ShadowToast.getTextOfLatestToast());
        click(a, share);
        // Sharing opens a chooser that wraps the share intent, so the link is read from the
        // wrapped intent's EXTRA_TEXT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(LINK, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    static void sayEiffelTower(MainActivity main) {
        click(main, R.id.navigate_voice);
        Intent speech = shadowOf(main).getNextStartedActivity();
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", speech.getAction());
        // The test answers the speech request with RESULT_OK and a single recognised phrase under
        // the recognizer's results key.
        shadowOf(main).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(List.of("Eiffel Tower"))));
    }

    static String addresses(LocationDatabase db) {
        // group_concat joins every row's address with ';'. For example, "Champ de Mars" and
        // "Louvre" give "Champ de Mars;Louvre", a single row gives its address alone, and an empty
        // table gives null.
        return DatabaseUtils.stringForQuery(db.database, "select group_concat(address, ';') from location_table", null);
    }

    /** A loaded interstitial that fails to show. */
    static class FailingAd extends InterstitialAd {
        FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            // The callback the screen registers is kept so show can report back to it.
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            // The failure is posted to the main looper rather than reported inside show, so it
            // arrives only on the next idle, after the screen's show call has returned.
            new android.os.Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToShowFullScreenContent(new AdError()));
        }
    }

    /** The user grants what the screen asked for last. */
    static void grant(Activity a) {
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // The permissions are granted on the shadow application before the callback, so checks the
        // screen makes inside it already see them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is zero-filled, and zero is PackageManager.PERMISSION_GRANTED, so every
        // requested permission reports as granted.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        idle();
    }

    /** Taps the toolbar's navigation (back) icon. */
    static void up(Activity a, int toolbar) {
        Toolbar t = a.findViewById(toolbar);
        // Every ImageButton child of the toolbar is clicked; the toolbar's navigation icon is one
        // of them.
        for (int i = 0; i < t.getChildCount(); i++) if (t.getChildAt(i) instanceof ImageButton) t.getChildAt(i).performClick();
        idle();
    }

    static void assertHome(Activity from) {
        // Consumes the next started activity and requires it to be the home screen.
        assertEquals(MainActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    static int icon(ImageView view) {
        // getCreatedFromResId gives the drawable resource the image was loaded from, so icons
        // compare with R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeTicksTheClockMarksTheDeviceAndSharesAndCopiesIt() {
        // The position is reported before the home screen exists, so it is already there when the
        // screen starts.
        fix();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        idle();
        TextView clock = main.findViewById(R.id.currentTime);
        for (int tick = 0; tick < 2; tick++) {
            // Each tick blanks the clock and advances the looper one second, so the text reappears
            // only if the screen's own timer wrote it again. The pattern is hh:mm:ss followed by a
            // space and more text.
            clock.setText("");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(text(clock).matches("\\d\\d:\\d\\d:\\d\\d .+"));
        }
        assertEquals("2 z17.0 @" + HERE + " My Location@" + HERE, map(main.googleMap));
        assertTrue(main.googleMap.isMyLocationEnabled());
        assertCopiedAndShared(main, R.id.copy_this_location, R.id.share_this_location);
        // After the screen is destroyed, three seconds pass with nothing rewriting the clock.
        screen.pause().stop().destroy();
        clock.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("", text(clock)); // a finished home screen's clock stops
    }

    @Test
    public void driveRouteVoiceNavigationAndLocalTransportOpenMaps() {
        mapsInstalled();
        MainActivity main = home();
        click(main, R.id.DriveRoute);
        searchLouvre(main);
        // The place picked in the search becomes a navigation query at the Louvre's coordinates.
        assertMaps(main, "google.navigation:q=" + LOUVRE);
        sayEiffelTower(main);
        // Spoken text goes to navigation as it was heard, not as coordinates.
        assertMaps(main, "google.navigation:q=Eiffel Tower");
        click(main, R.id.transport_service);
        // Local transport opens a geo query centred on the device at zoom 10.
        assertMaps(main, "geo:" + HERE + "?z=10&q=Local Transport");
    }

    @Test
    public void routeFromTheDeviceToASearchedPlaceIsFoundAndSaved() {
        mapsInstalled();
        FinderRouteActivity finder = open(home(), R.id.FineRoute, FinderRouteActivity.class);
        click(finder, R.id.first_point);
        // The start point dialog's positive button searches for a place; the negative button uses
        // the device position.
        press(BUTTON_POSITIVE); // "Search Location"
        searchLouvre(finder);
        geocode("Louvre");
        // The search result supplies both the latitude and, after its address lookup runs, the
        // address.
        assertEquals("Latitude = 48.8606 Louvre", text(finder.startLatitudeText) + " " + text(finder.startAddressText));
        click(finder, R.id.first_point);
        press(BUTTON_NEGATIVE); // "Current Location"
        geocode("Champ de Mars");
        // With the current location, the latitude 48.8584 comes from the device position, while
        // the geocoder, whose addresses lie at LOUVRE, supplies only the address line.
        assertEquals("Latitude = 48.8584 Champ de Mars", text(finder.startLatitudeText) + " " + text(finder.startAddressText));
        click(finder, R.id.last_point);
        searchLouvre(finder);
        geocode("Rue de Rivoli");
        assertEquals("Longitude = 2.3376 Rue de Rivoli", text(finder.endLongitudeText) + " " + text(finder.endAddressText));
        click(finder, R.id.FindRoute);
        // The route runs from the device position to the searched end point.
        assertMaps(finder, ROUTE);
        click(finder, R.id.Save_Route);
        assertEquals(finder.getString(R.string.saved_route_success), ShadowToast.getTextOfLatestToast());
        app.model.RouteLocation saved = finder.dbHelper.getAllRoutes().get(0);
        // The saved route keeps the two geocoded addresses and the end point's coordinates.
        assertEquals("Champ de Mars>Rue de Rivoli " + LOUVRE, saved.startAddress + ">" + saved.endAddress + " "
                + saved.destinationLatitude + "," + saved.destinationLongitude);
    }

    @Test
    public void wrongInputsAreRefusedAndLocationOffAsksForTheSettings() {
        // No position is reported and Maps is not installed for this test.
        MainActivity main = open(null, 0, MainActivity.class);
        sayEiffelTower(main); // Maps is not installed
        assertEquals("App not Found", title());
        FinderRouteActivity finder = open(main, R.id.FineRoute, FinderRouteActivity.class);
        click(finder, R.id.FindRoute);
        // Find Route with no start point shows the start-point dialog instead of opening Maps.
        assertEquals(finder.getString(R.string.start_points_select), title());
        // GPS on, no fix yet: the locations dialog; its Ok checks the settings, which pass, and asks for the
        // permission the user has taken back meanwhile.
        click(finder, R.id.location_finder);
        assertEquals(finder.getString(R.string.locations), title());
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        press(BUTTON_POSITIVE);
        // After the settings check passes, the screen requests the withdrawn permission with
        // request code 121.
        assertEquals(121, shadowOf(finder).getLastRequestedPermission().requestCode);
        // Location turned off: no fix is reported, and the failed settings check opens the location settings.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        fix();
        // The position is reported before GPS is turned off, so the screen gets no new position
        // from it.
        shadowOf(lm).setProviderEnabled(GPS_PROVIDER, false);
        click(finder, R.id.location_finder);
        assertEquals(finder.getString(R.string.locations), title());
        press(BUTTON_POSITIVE);
        // With location off, the dialog's Ok opens the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(finder).getNextStartedActivity().getAction());
        // A start point but no end point.
        shadowOf(lm).setProviderEnabled(GPS_PROVIDER, true);
        fix();
        click(finder, R.id.location_finder);
        // The start point comes from the device position; saving with no end point shows the
        // end-point dialog.
        click(finder, R.id.Save_Route);
        assertEquals(finder.getString(R.string.end_points), title());
        // The geocoder finds nothing for the start: its address stays empty and the route is not saved.
        geocode(null);
        click(finder, R.id.last_point);
        searchLouvre(finder);
        geocode("Rue de Rivoli");
        assertEquals(" Rue de Rivoli", text(finder.startAddressText) + " " + text(finder.endAddressText));
        click(finder, R.id.Save_Route);
        // A route whose start address is empty is not saved.
        assertTrue(finder.dbHelper.getAllRoutes().isEmpty());
    }

    @Test
    public void savedRoutesDeleteOneSeeOnMapAndClearAll() {
        mapsInstalled();
        new FavoriteDatabase(app).open();
        // Two routes that differ only in start address are written straight into the table the
        // saved-routes screen reads. Both run from HERE to LOUVRE.
        for (String from : new String[]{"first", "second"}) FavoriteDatabase.database.execSQL("insert into FavLocation (source_latitude,"
                + " source_longitude, destination_lat, destination_lan, start_address) values (?, ?, ?, ?, ?)", new Object[]{48.8584, 2.2945, 48.8606, 2.3376, from});
        RouteSavedActivity saved = open(home(), R.id.save_your_route, RouteSavedActivity.class);
        assertEquals(View.GONE, saved.noRoutesLayout.getVisibility());
        // Deleting the first row and confirming removes "first" from both the database and the
        // list.
        this.<RouteHolder>row(saved, R.id.rv_saved_route, 0).deleteButton.performClick();
        press(BUTTON_POSITIVE);
        assertEquals("second", saved.dbHelper.getAllRoutes().get(0).startAddress);
        RouteHolder left = row(saved, R.id.rv_saved_route, 0);
        assertEquals("second", text(left.firstAddressView));
        left.mapButton.performClick();
        // The remaining row's stored coordinates rebuild the same ROUTE URL.
        assertMaps(saved, ROUTE);
        shadowOf(saved).clickMenuItem(R.id.clear_routes);
        press(BUTTON_POSITIVE);
        // Clearing empties both the database and the screen's list, and the empty layout comes
        // back.
        assertTrue(saved.dbHelper.getAllRoutes().isEmpty() && saved.routes.isEmpty());
        assertEquals(View.VISIBLE, saved.noRoutesLayout.getVisibility());
    }

    @Test
    public void currentLocationShowsCopiesSharesSavesAndGoesBackHome() {
        LocationCurrentActivity here = open(home(), R.id.get_location, LocationCurrentActivity.class);
        geocode("Champ de Mars");
        // My Location shows the same map as home: type 2, zoom 17, centred on the device.
        assertEquals("2 z17.0 @" + HERE + " My Location@" + HERE, map(here.map));
        // This screen writes "Latitude=" without spaces, unlike the route finder's "Latitude = ".
        assertEquals("Latitude=48.8584 Longitude=2.2945 Champ de Mars", text(here.latitudeView) + " " + text(here.longitudeView) + " " + text(here.addressView));
        assertCopiedAndShared(here, R.id.copy_location, R.id.share_your_location);
        here.favoriteButton.performClick();
        assertEquals("Saved Location Successfully", ShadowToast.getTextOfLatestToast());
        // With no failing ad set, back goes straight to the home screen and finishes this one.
        here.onBackPressed();
        idle();
        assertHome(here);
        assertTrue(here.isFinishing());
        // An ad that fails to show is dropped, and back or the toolbar still go home.
        here.interstitialAd = new FailingAd();
        // The ad's failure arrives only on idle; the screen then replaces the ad and still goes
        // home.
        here.onBackPressed();
        idle();
        assertHome(here);
        assertFalse(here.interstitialAd instanceof FailingAd);
        here.interstitialAd = new FailingAd();
        // The toolbar's up button takes the same path when the ad fails.
        up(here, R.id.locationtoolbar);
        assertHome(here);
    }

    @Test
    public void savedLocationsDeleteOneAndNavigate() {
        mapsInstalled();
        MainActivity main = home();
        for (String place : new String[]{"Champ de Mars", "Louvre"}) { // each saved on My Location where the device is
            // The second place is saved with the device moved to the Louvre.
            if (place.equals("Louvre")) fix(48.8606, 2.3376);
            // Both passes open My Location from the same home screen, each start consuming one
            // started intent.
            LocationCurrentActivity here = open(main, R.id.get_location, LocationCurrentActivity.class);
            geocode(place);
            here.favoriteButton.performClick();
        }
        GetSavedLocation saved = open(main, R.id.GetSavedLocation, GetSavedLocation.class);
        this.<SavedLocationHolder>row(saved, R.id.rv_location_route, 0).deleteButton.performClick();
        press(BUTTON_POSITIVE);
        LocationDatabase db = new LocationDatabase(app);
        db.open();
        // Deleting row 0 removed "Champ de Mars", so only the Louvre row is left.
        assertEquals("Louvre", addresses(db));
        SavedLocationHolder left = row(saved, R.id.rv_location_route, 0);
        // The remaining row shows the Louvre's coordinates and its address.
        assertEquals("48.8606 2.3376 Louvre", text(left.latitudeView) + " " + text(left.longitudeView) + " " + text(left.addressView));
        left.navigateButton.performClick();
        assertMaps(saved, "google.navigation:q=" + LOUVRE);
    }

    @Test
    public void trafficAndEarthMapsSwitchTypesAndShowASearchedPlace() {
        MainActivity main = home();
        TrafficeActivity traffic = open(main, R.id.route_of_traffic, TrafficeActivity.class);
        GoogleMap map = traffic.googleMap;
        // The traffic screen uses map type 1 at zoom 15 with traffic on, centred on the device.
        assertEquals("1 z15.0 @" + HERE + " traffic My Location@" + HERE, map(map));
        String types = "";
        for (View button : new View[]{traffic.terrainLayout, traffic.hybridLayout, traffic.mapLayout}) {
            button.performClick();
            types += map.getMapType();
        }
        // Each click appends the current map type, and in GoogleMap's constants 3, 4 and 2 are
        // terrain, hybrid and satellite.
        assertEquals("342", types); // terrain, hybrid, satellite; the last one's icon is the selected one
        assertEquals(List.of(R.drawable.ic_terrain_normal, R.drawable.ic_hybrid_normal, R.drawable.ic_map_selected),
                List.of(icon(traffic.terrainImage), icon(traffic.hybridImage), icon(traffic.mapImage)));
        // A place found through the menu search moves the camera and the first marker there, and
        // the marker takes the place's name.
        shadowOf(traffic).clickMenuItem(R.id.Search_place);
        searchLouvre(traffic);
        assertEquals("1 z15.0 @" + LOUVRE + " traffic Louvre@" + LOUVRE, map(map));
        // The same activity opened from Map of Earth uses type 4 at zoom 10 with no traffic, and
        // hides the traffic bar and the header.
        TrafficeActivity earth = open(main, R.id.Map_of_Earth, TrafficeActivity.class);
        assertEquals("4 z10.0 @" + HERE + " My Location@" + HERE, map(earth.googleMap));
        assertEquals(View.GONE, earth.findViewById(R.id.Traffic_Bottom).getVisibility());
        assertEquals(View.GONE, earth.headerLayout.getVisibility());
        // An ad that fails to show is dropped, and the toolbar or back still go home.
        traffic.interstitialAd = new FailingAd();
        // up already idles, so the posted failure is handled before the home check.
        up(traffic, R.id.traffic_toolbar);
        assertHome(traffic);
        earth.interstitialAd = new FailingAd();
        earth.onBackPressed();
        idle();
        assertHome(earth);
        assertFalse(earth.interstitialAd instanceof FailingAd);
    }

    @Test
    public void locationGrantedWhenAScreenAsksShowsTheDeviceThere() {
        fix();
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // Each screen starts with location denied, asks for it, and grant answers that request.
        TrafficeActivity traffic = Robolectric.buildActivity(TrafficeActivity.class).setup().get();
        idle();
        grant(traffic);
        // Once granted, the screen reaches the same map it would have shown with the permission
        // given from the start.
        assertEquals("1 z15.0 @" + HERE + " traffic My Location@" + HERE, map(traffic.googleMap));
        assertTrue(traffic.googleMap.isMyLocationEnabled());

        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        LocationCurrentActivity here = Robolectric.buildActivity(LocationCurrentActivity.class).setup().get();
        idle();
        grant(here);
        assertEquals("2 z17.0 @" + HERE + " My Location@" + HERE, map(here.map));
        assertTrue(here.map.isMyLocationEnabled());

        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        FinderRouteActivity finder = Robolectric.buildActivity(FinderRouteActivity.class).setup().get();
        // The route finder asks only when location_finder is tapped; after the grant, the start
        // point takes the device position.
        click(finder, R.id.location_finder);
        grant(finder);
        assertEquals("Latitude = 48.8584", text(finder.startLatitudeText));
    }
}
