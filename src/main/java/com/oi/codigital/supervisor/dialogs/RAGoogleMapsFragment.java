/*
 * Shows a technician's position and a client's position on a map inside a WebView. onCreateView
 * reads six string arguments into fields and parses the four coordinates into Location objects. If
 * all four parse, it posts loadMap to run after layout. loadMap copies the coordinates, the view
 * height and an optional radius into a MapInformation object, exposes that object to page scripts
 * and loads a bundled HTML page.
 */
package com.oi.codigital.supervisor.dialogs;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import c.a.a.a.i_2;

import com.oi.codigital.logging.RemoteLogger;
import com.oi.codigital.model.MapInformation;
import com.vtal.codigital.R;

public class RAGoogleMapsFragment extends Fragment {
    private String clientLat;
    private String clientLng;
    private String techLat;
    private String techLng;
    /**
     * Kept as the raw argument string. When it is null or empty, no radius is set on the map.
     */
    private String maxRadius;
    private String title;

    /*
     * Construtor obrigatório vazio
     */
    public RAGoogleMapsFragment() {
    }

    /**
     * Parses maxRadius as a double and returns 200 for an empty string. A null field throws here,
     * so callers check for null first, as loadMap does.
     */
    private Double getMaxRadius() {
        if (!this.maxRadius.equals("")) {
            return Double.valueOf(this.maxRadius);
        }
        return 200d;
    }

    private void loadMap(View view, Location techLocation, Location clientLocation) {

        MapInformation mapInfo = new MapInformation();
        mapInfo.setLat(clientLocation.getLatitude());
        mapInfo.setLng(clientLocation.getLongitude());
        mapInfo.setTechLat(techLocation.getLatitude());
        mapInfo.setTechLng(techLocation.getLongitude());
        // Passes the measured root height less 5 pixels, so an 800-pixel root gives 795. This
        // needs a laid-out view, which is why loadMap is posted.
        mapInfo.setViewPx(view.getHeight() - 5, this.getContext());

        if (this.maxRadius != null && !this.maxRadius.isEmpty()) {
            // Rounds to a whole number, so "150.6" becomes 151.
            mapInfo.setRadius((int)Math.round(this.getMaxRadius()));
        }

        final WebView myWebView = (WebView) view.findViewById(R.id.webView);

        myWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to a browser.
        myWebView.setWebViewClient(new WebViewClient());
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.getSettings().setUseWideViewPort(true);
        // Page scripts reach mapInfo as the global object "Android". The interface is added before
        // loadUrl because it only takes effect on the next page load.
        myWebView.addJavascriptInterface(mapInfo, "Android");
        i_2.d(myWebView);

        myWebView.loadUrl("file:///android_asset/mapa.html");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View root = inflater.inflate(R.layout.fragment_ra_google_maps, container, false);
        try {
            // Any failure here, such as a null arguments bundle, is logged and leaves the fields
            // null. The parsing below then fails and returns the bare layout.
            Bundle recuperarDados = getArguments();
            this.techLat = recuperarDados.getString("latTecnico");
            this.techLng = recuperarDados.getString("lonTecnico");
            this.clientLat = recuperarDados.getString("latCliente");
            this.clientLng = recuperarDados.getString("lonCliente");
            this.maxRadius = recuperarDados.getString("maxradius");
            this.title = recuperarDados.getString("title");
        } catch (Exception e) {
            RemoteLogger.logError(this.getActivity(), "RAGoogleMaps", "Não foi possível identificar" + "latitude e longitude: " + e.getMessage(), null,
                    null);
        }
        // Double.valueOf throws on a missing or non-numeric coordinate; without all four
        // coordinates the error is logged and no map is loaded.
        final Location techLocation = new Location("");
        final Location clientLocation = new Location("");
        try {
            techLocation.setLatitude(Double.valueOf(this.techLat));
            techLocation.setLongitude(Double.valueOf(this.techLng));

            clientLocation.setLatitude(Double.valueOf(this.clientLat));
            clientLocation.setLongitude(Double.valueOf(this.clientLng));
        } catch (NumberFormatException | NullPointerException e) {
            RemoteLogger.logError(this.getActivity(), "RAGoogleMaps", "Coordenadas inválidas: " + e.getMessage(), null,
                    null);
            return root;
        }

        // The title is optional; without it, the layout's own text stays.
        if (this.title != null){
            TextView title = root.findViewById(R.id.mapaText);
            title.setText(this.title);
        }
        // The view height is only known after layout, so the map is loaded afterwards
        root.post(new Runnable() {
            @Override
            public void run() {
                loadMap(root, techLocation, clientLocation);
            }
        });

        return root;
    }
}
