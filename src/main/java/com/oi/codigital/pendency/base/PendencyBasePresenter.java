/*
 * Holds the state shared by the pendency presenters: the selected flow item, the reason status,
 * the geo type, a finished flag and two separate component lists. buildComponents turns a BA place
 * and a log into request fields through a fresh ApiPARequest, and loadComponents stores that
 * result as the search components. The other list is only set through setComponents.
 * findComponentValue and findIndex do case-insensitive lookups, and getString hands formatting to
 * the view given at construction.
 */
package com.oi.codigital.pendency.base;

import com.oi.codigital.model.BADetails;
import com.oi.codigital.model.FieldRequestTech;
import com.oi.codigital.model.FlowItem;
import com.oi.codigital.model.LogJson;
import com.oi.codigital.model.Reason;
import com.oi.codigital.model.supportmodels.ApiPARequest;
import com.oi.codigital.base3.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for the pendency presenters. Has methods to build and find components.
 */
public class PendencyBasePresenter {
    private BaseView resourceProvider;
    private FlowItem detail;
    private boolean finished;
    private List<FieldRequestTech> searchComponents;
    private List<FieldRequestTech> components;
    private String geoType;
    private Reason status;

    public PendencyBasePresenter(BaseView resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    /**
     * Kept as its own method so that each buildComponents call starts from a new request, and an
     * override can change the request object used.
     */
    public ApiPARequest createRequest() {
        return new ApiPARequest();
    }

    /**
     * Creates the components list needed to perform the api requests
     */

    public List<FieldRequestTech> buildComponents(BADetails place, LogJson log) {
        ApiPARequest request = this.createRequest();
        // Every value is turned into a string. The technician position comes from the log itself,
        // and the client position comes from the best location's analytics, so getBestLocation()
        // and getAnalytics() must not be null.
        request.add("maxradius", "MaxRadius", Double.valueOf(place.getMaxRadius(2)).toString(), "maxradius");
        request.add("lat", "Latitude", String.valueOf(log.getTechLat()), "lat");
        request.add("long", "Longitude", String.valueOf(log.getTechLong()), "long");
        request.add("geoclientlat", "LatitudeCliente", String.valueOf(log.getBestLocation().getAnalytics().getLatitude()), "geoclientlat");
        request.add("geoclientlong", "LongitudeCliente", String.valueOf(log.getBestLocation().getAnalytics().getLongitude()), "geoclientlong");
        // TypeGeoPA is added only when the client is outside the radius. Its value is whatever
        // setGeoType stored earlier, which is null if it was never called.
        if (!log.getBestLocation().getAnalytics().isInRadius()) {
            request.add("TypeGeoPA", "TypeGeoPA", this.getGeoType(), "TypeGeoPA");
        }

        return request.getFilledComponents();
    }

    public List<FieldRequestTech> getSearchComponents() {
        return this.searchComponents;
    }

    public String getGeoType() {
        return this.geoType;
    }

    public List<FieldRequestTech> getComponents() {
        return this.components;
    }

    /**
     * Returns the last index that matches, ignoring case. For example, ["a","b","A"] with "a"
     * gives 2. It returns 0 both when only the first element matches and when nothing matches, so
     * ["x"] with "y" also gives 0.
     */
    public int findIndex(ArrayList<String> values, String value) {
        int ix = 0;

        for(int i = 0; i < values.size(); ++i) {
            if (values.get(i).equalsIgnoreCase(value)) {
                ix = i;
            }
        }

        return ix;
    }

    public String getString(int resId, Object ... args) {
        return this.resourceProvider.getFormattedString(resId, args);
    }

    /**
     * Finds a component by its key and returns the value
     */

    public String findComponentValue(List<FieldRequestTech> components, String key) {
        // Returns "" when the list is null or empty, or when no key matches. If several components
        // share the key, the last one wins. Every component must have a non-null getKeyCRM().
        String rv = "";
        if (components != null && !components.isEmpty()) {
            for (FieldRequestTech comp : components) {
                if (comp.getKeyCRM().equalsIgnoreCase(key)) {
                    rv = comp.getValue();
                }
            }
        }

        return rv;
    }

    public boolean isFinished() {
        return this.finished;
    }

    /**
     * Builds the search components from the BA details and the log
     */

    public void loadComponents(BADetails baDetails, LogJson log) {
        this.searchComponents = this.buildComponents(baDetails, log);
    }

    public void setGeoType(String geoType) {
        this.geoType = geoType;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setComponents(List<FieldRequestTech> components) {
        this.components = components;
    }

    public Reason getStatus() {
        return this.status;
    }

    public void setStatus(Reason status) {
        this.status = status;
    }

    public String getStatusText() {
        // Gives an empty string rather than null when no status has been set.
        return this.status != null?this.status.getName():"";
    }

    public FlowItem getDetail() {
        return this.detail;
    }

    public void setDetail(FlowItem detail) {
        this.detail = detail;
    }
}
