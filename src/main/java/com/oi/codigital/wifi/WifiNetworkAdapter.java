/*
 * Lists scanned Wi-Fi networks with name, signal in dBm, a signal icon, MAC address, band and
 * channel. Band and channel come from the network's frequency through WifiUtils, and the icon from
 * the dBm thresholds in pickBySignal. Tapping a row passes its NetworkStat to the click listener
 * when one is set. updateNetworks refills the list in place and redraws every row.
 */
package com.oi.codigital.wifi;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.a.a.a.i_2;

import com.oi.codigital.model.speedtest.NetworkStat;
import com.oi.codigital.util2.WifiUtils;
import com.vtal.codigital.R;

import java.util.List;

public class WifiNetworkAdapter extends RecyclerView.Adapter<WifiNetworkAdapter.WifiViewHolder> {

    private NetworkClickListener listener;
    private Context context;
    /**
     * Held by reference; updateNetworks clears and refills this same list, so it must accept
     * changes and the caller sees them.
     */
    private List<NetworkStat> networks;

    public WifiNetworkAdapter(Context context, String curNet, List<NetworkStat> networks) {
        this.context = context;
        this.networks = networks;
    }

    private int channelOf(NetworkStat stat) {
        return WifiUtils.frequencyToChannel(stat.getFrequency());
    }

    private String bandOf(NetworkStat stat) {
        return WifiUtils.getBand(stat.getFrequency());
    }

    /**
     * Maps a dBm value to one of three signal drawables through pickBySignal.
     */
    private int signalIconFor(int signal) {
        return pickBySignal(signal,
                R.drawable.wifi_signal_strong,
                R.drawable.wifi_signal_normal,
                R.drawable.wifi_signal_weak);
    }

    @Override
    public WifiNetworkAdapter.WifiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the Context given to the constructor, not the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.network_stat_adapter, parent, false);
        return new WifiNetworkAdapter.WifiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WifiNetworkAdapter.WifiViewHolder holder, int position) {
        // Reads the list at the holder's adapter position in place of the passed position.
        position = holder.getAdapterPosition();
        final NetworkStat networkStat = networks.get(position);
        // A null entry skips binding, leaving the recycled row's earlier texts in place.
        if (networkStat == null) {
            return;
        }
        int resSignal = signalIconFor(networkStat.getSignalStrength());
        int channel = channelOf(networkStat);
        String band = bandOf(networkStat);

        holder.nameView.setText(networkStat.getName());
        // Signal strength is shown as-is with a dBm suffix; -70 shows as "-70 dBm".
        holder.levelView.setText(networkStat.getSignalStrength() + " dBm");
        holder.levelIconView.setBackgroundResource(resSignal);
        holder.macView.setText(networkStat.getMacAddress());
        holder.bandView.setText(band + "  canal: " + channel);

        holder.nameView.setTypeface(null, Typeface.BOLD);
        holder.bandView.setTypeface(null, Typeface.BOLD);

        // The listener field is read at tap time, so one set after binding still applies, and with
        // none set a tap does nothing.
        i_2.v(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNetworkClick(networkStat);
                }
            }
        });
    }

    /**
     * Both thresholds are strict: above -66 dBm is strong, above -74 is normal, the rest weak. So
     * -50 is strong, -66 normal and -74 weak.
     */
    public int pickBySignal(int level, int strong, int normal, int weak) {
        return (level > -66) ? strong : (level > -74) ? normal : weak;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return networks != null ? networks.size() : 0;
    }

    public void setOnNetworkClickListener(NetworkClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies items into the existing list, so the caller can change items afterwards without
     * affecting the rows.
     */
    public void updateNetworks(List<NetworkStat> items, String curNet) {
        networks.clear();
        networks.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Looks up the five row views once per inflated row.
     */
    static class WifiViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView levelView;
        ImageView levelIconView;
        TextView macView;
        TextView bandView;

        WifiViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            levelView = (TextView) itemView.findViewById(R.id.level);
            levelIconView = (ImageView) itemView.findViewById(R.id.levelIcon);
            macView = (TextView) itemView.findViewById(R.id.macaddress);
            bandView = (TextView) itemView.findViewById(R.id.band);
        }
    }

    public interface NetworkClickListener {
        void onNetworkClick(NetworkStat networkStat);
    }
}
