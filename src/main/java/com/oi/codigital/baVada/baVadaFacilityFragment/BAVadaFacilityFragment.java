/*
 * Shows a facility model as an expandable list with one group per section. The host activity
 * supplies the model through FacilityFragmentListener: onAttach keeps the host, onCreateView reads
 * the model from it, binds the list view and calls setupAdapter, and onDetach drops the host.
 * getTitles and getLayoutIds build two parallel lists from the same checks, so group i pairs title
 * i with layout i. setModel later swaps in a new model, and refreshAdapter pushes fresh lists into
 * the existing adapter.
 */
package com.oi.codigital.baVada.baVadaFacilityFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oi.codigital.model.BADetails;
import com.vtal.codigital.R;

import java.util.ArrayList;
import java.util.List;

public class BAVadaFacilityFragment extends Fragment implements BaVadaFacilityHost {

  @BindView(R.id.facilityExpandableListView)
  ExpandableListView facilityExpandableListView;
  /**
   * Set by setupAdapter; refreshAdapter reads the adapter back from the list view instead of using
   * this field.
   */
  ExpandableListAdapter adapter;
  /**
   * getTitles and getLayoutIds call model.getFacilities() without a null check, so both the model
   * and its facilities must be non-null before either runs.
   */
  BADetails model;
  private FacilityFragmentListener listener;

  // Releases the host listener
  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  /**
   * Each check must match the one in getTitles in order and condition, or titles and layouts fall
   * out of step. For example, with only optic network A non-empty, this returns five ids (optica,
   * pef, config_rota, extra_data, specific_data) beside the titles Rede Óptica A, PEF, Rota, Dados
   * Complementares, Dados Específicos. Both metallic sections share one layout, as do both optic
   * sections.
   */
  public List<Integer> getLayoutIds() {
    List<Integer> layouts = new ArrayList<>();

    if(model.getFacilities().getMetallicNetworkA() != null && !model.getFacilities().getMetallicNetworkA().isEmpty())
      layouts.add(R.layout.fragment_ba_vada_facility_rede_metalica);
    if(model.getFacilities().getMetallicNetworkB() != null && !model.getFacilities().getMetallicNetworkB().isEmpty())
      layouts.add(R.layout.fragment_ba_vada_facility_rede_metalica);
    if(model.getFacilities().getOpticNetworkA() != null && !model.getFacilities().getOpticNetworkA().isEmpty())
      layouts.add(R.layout.fragment_ba_vada_facility_optica);
    if(model.getFacilities().getOpticNetworkB() != null && !model.getFacilities().getOpticNetworkB().isEmpty())
      layouts.add(R.layout.fragment_ba_vada_facility_optica);
    layouts.add(R.layout.fragment_ba_vada_facility_pef);
    layouts.add(R.layout.fragment_ba_vada_facility_config_rota);
    layouts.add(R.layout.fragment_ba_vada_facility_extra_data);
    layouts.add(R.layout.fragment_ba_vada_facility_specific_data);

    return layouts;
  }

  public List<String> getTitles() {
    List<String> titles = new ArrayList<>();
    if(model.getFacilities().getMetallicNetworkA() != null && !model.getFacilities().getMetallicNetworkA().isEmpty())
      titles.add("Rede Metálica Ponta A");
    if(model.getFacilities().getMetallicNetworkB() != null && !model.getFacilities().getMetallicNetworkB().isEmpty())
      titles.add("Rede Metálica Ponta B");
    if(model.getFacilities().getOpticNetworkA() != null && !model.getFacilities().getOpticNetworkA().isEmpty())
      titles.add("Rede Óptica A");
    if(model.getFacilities().getOpticNetworkB() != null && !model.getFacilities().getOpticNetworkB().isEmpty())
      titles.add("Rede Óptica B");
    titles.add("PEF");
    titles.add("Rota");
    titles.add("Dados Complementares");
    titles.add("Dados Específicos");
    return titles;
  }

  /**
   * The four fixed sections are always added, so the list has at least four groups and expanding
   * group 0 below never targets a missing group.
   */
  public void setupAdapter() {
    List<String> titles = getTitles();
    List<Integer> layouts = getLayoutIds();

    adapter = new BaVadaFacilityAdapter(this, titles, layouts, model);
    facilityExpandableListView.setAdapter(adapter);
    // Expands only the first item
    facilityExpandableListView.expandGroup(0);
  }

  /**
   * Stores the model, then refreshes only if the view exists; a model set before the view is
   * created is replaced when onCreateView reads getClosingModel.
   */
  public void setModel(BADetails model) {
    this.model = model;
    refreshAdapter();
  }

  /**
   * Does nothing when getView() returns null. Otherwise it reuses the adapter installed by
   * setupAdapter, so setupAdapter must have run first.
   */
  public void refreshAdapter() {
    if (getView() != null) {
      List<String> titles = getTitles();
      List<Integer> layouts = getLayoutIds();

      BaVadaFacilityAdapter adapter = (BaVadaFacilityAdapter) facilityExpandableListView.getExpandableListAdapter();
      adapter.updateData(titles, layouts, model);
    }
  }

  // The host must provide the facility model
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // listener is set only here and cleared in onDetach, and onCreateView dereferences it.
    if (context instanceof FacilityFragmentListener) {
      listener = (FacilityFragmentListener) context;
    } else {
      throw new RuntimeException(context.toString()
        + " must implement VadaFacilityFragmentListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  // Inflates the layout, binds the views and fills the list
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_ba_vada_facility, container, false);

    // The model must be read before setupAdapter because getTitles needs it, and ButterKnife.bind
    // must also precede setupAdapter so that facilityExpandableListView is set.
    model = listener.getClosingModel();

    ButterKnife.bind(this, view);

    setupAdapter();

    return view;
  }

  public interface FacilityFragmentListener {
    BADetails getClosingModel();
  }
}
