/*
 * Shows one location on a Google map with a marker, the address name as toolbar title and the
 * address detail beneath. The screen opens either through ARouter, which injects latitude and
 * longitude as strings together with a page name, or through start(), which parses a "lat,lng"
 * string into a LatLng extra. onCreate resolves mLocation from whichever route was used, sets up
 * the toolbar and then asks the map fragment for its map. onMapReady later places the marker and
 * moves the camera there, so mLocation must be set before setUpMapIfNeeded runs.
 */
package com.welbelia.basic.pub.view.page.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.basic.pub.view.newbase.PubToolBarManager;
import com.welbelia.utils.resource.L;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.resource.Toast;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapActivity extends AppBaseActivity implements OnMapReadyCallback {

    /**
     * Intent extra keys shared by start() and onCreate; the location travels as a Parcelable
     * LatLng.
     */
    public static final String EXTRA_LocationLatLng = "EXTRA_LocationLatLng";
    public static final String EXTRA_AddressName = "EXTRA_AddressName";
    public static final String EXTRA_AddressDetail = "EXTRA_AddressDetail";

    /**
     * A non-empty value marks an ARouter launch and makes onCreate use the injected latitude and
     * longitude instead of the intent extras.
     */
    @Autowired(name = "Router_PageName")
    public String mRouter_PageName;

    /**
     * Injected as text and parsed with Double.parseDouble in onCreate, so it must hold a number on
     * the ARouter route.
     */
    @Autowired
    public String latitude;

    @Autowired
    public String longitude;

    /**
     * Set only on the start() route; on the ARouter route they stay null, so the detail view is
     * hidden.
     */
    public String mAddressName;
    public String mAddressDetail;

    public static final int MERCHANT_TYPE = 1;
    public static final int EASYLIVING_TYPE = 2;
    /**
     * Read by onMapReady for both the marker and the camera target.
     */
    LatLng mLocation;

    /**
     * String.valueOf on a double always uses a dot as decimal mark, so 22.3 and 114.2 become
     * "22.3,114.2", which the other overload splits and parses back.
     */
    public static void start(Context context, double latitude, double longitude, String addressName, String addressDetail) {
        start(context, String.valueOf(latitude) + "," + String.valueOf(longitude), addressName, addressDetail);
    }

    /**
     * On a null string, a missing comma or a non-numeric part, the error is logged, a short toast
     * says the map is unavailable and no activity starts. For "22.3" alone, split yields one part,
     * so reading index 1 throws ArrayIndexOutOfBoundsException, caught as
     * IndexOutOfBoundsException; parts after the second are ignored.
     */
    public static void start(Context context, String strLatLng, String addressName, String addressDetail) {
        try {
            Intent intent = new Intent(context, MapActivity.class);

            String[] latLngParts = strLatLng.split(",");
            double latitude = Double.parseDouble(latLngParts[0]);
            double longitude = Double.parseDouble(latLngParts[1]);
            LatLng latLng = new LatLng(latitude, longitude);

            intent.putExtra(EXTRA_LocationLatLng, latLng);
            intent.putExtra(EXTRA_AddressName, addressName);
            intent.putExtra(EXTRA_AddressDetail, addressDetail);

            context.startActivity(intent);
        } catch (IndexOutOfBoundsException | NullPointerException | NumberFormatException e) {
            L.e(e, "使用的地址错误");
            Toast.Short(context, com.welbelia.pay.R.string.util_toast_map_not_available);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the Router_PageName check so the autowired fields already hold
        // the route's values.
        ARouter.getInstance().inject(this);
        setContentView(com.welbelia.cic_masterpiece.R.layout.pub_activity_map1);

        if (!TextUtils.isEmpty(mRouter_PageName)) {
            mLocation =
                    new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } else {
            Intent intent = getIntent();
            mLocation = intent.getParcelableExtra(EXTRA_LocationLatLng);
            mAddressName = intent.getStringExtra(EXTRA_AddressName);
            mAddressDetail = intent.getStringExtra(EXTRA_AddressDetail);
        }

        Toolbar toolbar = (Toolbar) findViewById(com.welbelia.fun.goShop.R.id.toolbar_pub_title_bar);
        TextView textViewAddressDe = (TextView) findViewById(com.welbelia.cic_masterpiece.R.id.address_detail_pub_activity_map);

        PubToolBarManager pubToolBarManager = new PubToolBarManager(this, toolbar);
        pubToolBarManager.init();
        // The toolbar may be absent from the layout, so the back listener is attached only when it
        // was found.
        if (toolbar != null) toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapActivity.this.onBackPressed();
            }
        });
        pubToolBarManager.setTitle(mAddressName);
        textViewAddressDe.setText(mAddressDetail);
        // The detail line is shown only when there is detail text.
        SysRes.setVisibleOrGone(textViewAddressDe, !TextUtils.isEmpty(mAddressDetail));
        setUpMapIfNeeded();
    }

    private void setUpMapIfNeeded() {
        // Assumes the layout holds the map fragment; getMapAsync delivers the ready map to
        // onMapReady later on the main thread.
        MapFragment mapFragment = (MapFragment)getFragmentManager().findFragmentById(com.welbelia.cic_masterpiece.R.id.map_pub_activity_map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Zoom 15.5 with a 25-degree tilt and bearing 0, which keeps north at the top; both
        // animation callbacks do nothing.
        googleMap.addMarker(new MarkerOptions().position(mLocation));

        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder()
                        .target(mLocation)
                        .zoom(15.5f)
                        .bearing(0f)
                        .tilt(25f)
                        .build()), new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
