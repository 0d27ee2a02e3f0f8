/*
 * Shows a paged list of orders in a RecyclerView, where a null entry stands for a progress row.
 * The constructor attaches a scroll listener that, on downward scrolls near the end, increments
 * the page counter and asks the LoadMoreListener for the next page. The loadingMore flag blocks
 * further requests until finishLoadMore is called, and startRefreshing suppresses them until
 * clearOrders resets the page, the page size and the list. Callers add rows one at a time with
 * addOrder, updateOrder patches matching rows in place, and a row tap reports the order's Android
 * id to the fragment listener.
 */
package com.oi.codigital.sales.order;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.a.a.a.i_2;

import com.oi.codigital.fragments.sallesArea.listOrder.ListOrderFragmentListener;
import com.oi.codigital.model.form.Order;
import com.vtal.codigital.R;

import java.util.ArrayList;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {

    /**
     * Backing list shared with the caller by reference; addOrder, clearOrders and updateOrder
     * change it directly, and null elements are allowed as progress rows.
     */
    private final ArrayList<Order> orders;
    private final ListOrderFragmentListener listener;
    RecyclerView recyclerView;
    /**
     * Most recently inflated row view; onBindViewHolder uses it only to reach a Context for string
     * resources.
     */
    private View view;

    /**
     * How close to the end the last visible row may get before the next page is requested.
     * Example: with 20 rows and the last visible at position 11, 20 <= 11 + 9 holds, so a load
     * starts.
     */
    private int prefetchThreshold = 9;
    /**
     * Last page requested; it starts at 0, so the first scroll-triggered request asks for page 1.
     */
    private int page = 0;
    private int pageSize = 0;
    /**
     * Set by startRefreshing and cleared only by clearOrders; while true, scrolling requests no
     * pages.
     */
    private boolean refreshing;

    /**
     * Set before onLoadMore is called and cleared only by finishLoadMore, so at most one page
     * request is outstanding.
     */
    private boolean loadingMore;
    private LoadMoreListener loadMoreListener;

    public OrderListAdapter(ArrayList<Order> items,
                            ListOrderFragmentListener listener,
                            RecyclerView r) {
        orders = items;
        this.listener = listener;

        recyclerView = r;
        // The cast needs the RecyclerView to have a LinearLayoutManager before the adapter is
        // built; it is captured once and reused by every scroll callback.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) r.getLayoutManager();
        // Requests the next page when scrolling down near the end of the list
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy > 0 limits loading to downward scrolls; upward scrolls and callbacks with a
                // dy of 0 never trigger it.
                if (!refreshing && dy > 0) {
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    final int totalItemCount = layoutManager.getItemCount();
                    if(!loadingMore && totalItemCount <= lastVisibleItem + prefetchThreshold) {
                        // The flag is raised before the listener runs, so a listener that answers
                        // at once still sees loading in progress until it calls finishLoadMore.
                        loadingMore = true;
                        page++;
                        // The page number goes into the parameter named itemPosition; pageSize is
                        // whatever setPageSize last stored, or 0 after clearOrders.
                        loadMoreListener.onLoadMore(page, pageSize);
                    }
                }
            }
        });
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OrderViewHolder viewHolder = null;
        // Type 0 comes from getItemViewType for a null order and inflates the progress layout; any
        // other type gets an order row.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_progress, parent, false);
            // ProgressViewHolder subclasses OrderViewHolder so both fit the adapter's holder type.
            viewHolder = new ProgressViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_order_list_item, parent, false);
            viewHolder = new OrderViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, int position) {
        // The holder keeps its order, so the click handler reads the order bound at tap time
        // rather than the one captured at bind time.
        holder.setOrder(orders.get(position));
        // Progress rows bind a null order and skip everything below.
        if (holder.getOrder() != null) {
            // Re-enabled on every bind because a tap disables it and a recycled holder would
            // otherwise keep a disabled button.
            holder.actionButton.setEnabled(true);
            i_2.v(holder.actionButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabling first keeps repeated taps from selecting the same order again
                    // before the next bind re-enables the button.
                    holder.actionButton.setEnabled(false);
                    listener.onOrderSelected(holder.getOrder().getAndroidId());
                }
            });
            Order orderItem = holder.getOrder();
            // The formatted customer text is wrapped in bold tags and parsed as HTML below, so the
            // customer code shows in bold.
            String clientText = "<b>" + view.getContext().getResources().getString(R.string.salles_area_abstract_cliente, orderItem.getCustomerCode()) + "</b>";
            // An empty summary hides the plan line with GONE so it takes no space; the else branch
            // matters because a recycled holder may still show an earlier order's plan.
            if(!orderItem.getSummaryText().isEmpty()) {
                holder.planView.setVisibility(View.VISIBLE);
                holder.planView.setText(view.getContext().getResources().getString(R.string.salles_area_abstract_plano, orderItem.getSummaryText()));
            } else {
                holder.planView.setVisibility(View.GONE);
            }
            holder.orderNumberView.setText(view.getContext().getResources().getString(R.string.salles_area_abstract_numero_pedido, orderItem.getOrderNumber()));
            // The Html.fromHtml overload that takes flags exists only from API 24 (N); older
            // devices use the single-argument form.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.clientNameView.setText(Html.fromHtml(clientText, Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.clientNameView.setText(Html.fromHtml(clientText));
            }
            // Status 0 shows no badge; status 2 shows the draft label and any other nonzero status
            // the pending-send label, each with the warning icon. updateOrder sets status 0, so a
            // re-bound row loses its badge.
            if (orderItem.getStatus() != 0) {
                if (orderItem.getStatus() == 2) {
                    holder.statusView.setText(view.getContext().getResources().getString(R.string.salles_area_rascunho));
                } else {
                    holder.statusView.setText(view.getContext().getResources().getString(R.string.salles_area_pendente_envio));
                }
                holder.statusView.setVisibility(View.VISIBLE);
                holder.warningIcon.setVisibility(View.VISIBLE);
            } else {
                holder.statusView.setVisibility(View.GONE);
                holder.warningIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Null entries map to type 0 (progress) and real orders to type 1, matching the branches
        // in onCreateViewHolder.
        return (orders.get(position) == null) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Only raises the flag; scroll-driven requests stay blocked until clearOrders runs.
     */
    public void startRefreshing() {
        refreshing = true;
    }

    /**
     * Resets paging so scroll loading restarts from page 1 and redraws the whole list, since every
     * row is gone; loadingMore is left as it was.
     */
    public void clearOrders() {
        refreshing = false;
        page = 0;
        pageSize = 0;
        orders.clear();
        notifyDataSetChanged();
    }

    /**
     * A null order is accepted and shows as a progress row. The insert is notified with the list
     * change, at the new row, so no layout pass sees the row before the RecyclerView is told.
     */
    public void addOrder(final Order order) {
        orders.add(order);
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Must be called after each page load ends, or no further scroll loading happens.
     */
    public void finishLoadMore(){
        loadingMore = false;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Receives scroll-driven page requests from the constructor's scroll listener.
     */
    public interface LoadMoreListener{
        public void onLoadMore(int itemPosition, int pageSize);
    }

    /**
     * Matches rows by Android id and skips null progress rows; every matching row has its status
     * reset to 0 and its order number copied from the given order, and no other field is copied.
     */
    public void updateOrder(Order order) {
        for (int i = 0; i < orders.size(); i++) {
            Order orderElement = orders.get(i);
            if (orderElement != null && orderElement.getAndroidId() == order.getAndroidId()) {
                //reset order status
                orderElement.setStatus(0);
                //set new order number
                orderElement.setOrderNumber(order.getOrderNumber());
                orders.set(i, orderElement);
                final int position = i;
                //refresh the changed item
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(position);
                    }
                });
            }
        }
    }

    /**
     * Looks up the row's views once per inflated row and carries the order bound to it.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {

        public final View itemView;
        public final TextView clientNameView;
        public final TextView orderNumberView;
        public final TextView statusView;
        public final ImageView warningIcon;
        public final TextView planView;
        public final Button actionButton;
        private Order order;

        public OrderViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.clientNameView = (TextView) view.findViewById(R.id.orderClientName);
            this.orderNumberView = (TextView) this.itemView.findViewById(R.id.orderNumeroPedido);
            this.statusView = (TextView) this.itemView.findViewById(R.id.orderStatusText);
            this.warningIcon = (ImageView) this.itemView.findViewById(R.id.orderWarmingRed);
            this.planView = (TextView) this.itemView.findViewById(R.id.orderPlanoName);
            this.actionButton = (Button) view.findViewById(R.id.btnAction);
        }

        public Order getOrder() {
            return order;
        }

        public void setOrder(Order order) {
            this.order = order;
        }

        @Override
        public String toString() {
            // Lists the texts the row shows, for debug output.
            return super.toString() + " '" + orderNumberView.getText() + "' '" + clientNameView.getText() + "' '" + statusView.getText() + "' '" + planView.getText() + "'";
        }
    }

    public class ProgressViewHolder extends OrderViewHolder {
        public ProgressViewHolder(View view) {
            super(view);
        }
    }
}
