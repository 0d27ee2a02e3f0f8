/*
 * Shows a paged list of TechMessage items in which a null entry stands for a progress row, using
 * one of three layouts chosen by getItemViewType. The constructor attaches a scroll listener to
 * the RecyclerView that, on a downward scroll near the end of the list, increments currentPage and
 * asks the LoadMoreListener for that page. The loadingMore flag blocks further requests until
 * finishLoading is called, and setLastPageReached stops paging altogether. reset clears the list
 * and the paging state, and setNotifications calls it before adding a new first page; a
 * LoadMoreListener has to be registered before the first scroll that reaches the threshold.
 */
package com.oi.codigital.notification.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.a.a.a.i_2;

import com.oi.codigital.fragments.notification.list.NotificationListHost;
import com.oi.codigital.model.TechMessage;
import com.oi.codigital.util.RaHelper;
import com.vtal.codigital.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private View inflatedView;
    /**
     * Set from the most recently inflated row and used in binding to resolve colors; binding
     * relies on onCreateViewHolder having run first.
     */
    Context context;

    /**
     * May contain null entries, which getItemViewType maps to the progress layout and
     * onBindViewHolder leaves unbound.
     */
    private ArrayList<TechMessage> notifications;

    private final NotificationListHost listener;

    private RecyclerView recyclerView;

    /**
     * A load starts when the item count is at most the last visible position plus this value.
     * Example: with 20 items, a last visible position of 11 gives 11 + 9 = 20, which triggers a
     * load, while 10 gives 19, which does not.
     */
    private int preloadThreshold = 9;
    /**
     * Starts at 0, so the first load-more request asks for page 1; reset puts it back to 0.
     */
    private int currentPage = 0;
    /**
     * Changed only by reset (to true) and setLoading; the scroll listener never reads it, and it
     * only gates removeTrailingEmpty.
     */
    private boolean loading = false;
    private boolean lastPageReached;
    /**
     * Set when a page is requested and cleared only by finishLoading; reset leaves it unchanged.
     */
    private boolean loadingMore;


    private LoadMoreListener loadMoreListener;

    public NotificationAdapter(ArrayList<TechMessage> notifications, NotificationListHost listener, RecyclerView recyclerView) {
        this.notifications = notifications;
        this.listener = listener;
        this.recyclerView = recyclerView;

        // The layout manager is captured once, so the RecyclerView must already have a
        // LinearLayoutManager when the adapter is built; the cast fails for any other type.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls (dy > 0) can page, so scrolling up or a layout pass with
                // dy of 0 never starts a request.
                if (!lastPageReached && dy > 0) {

                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();

                    if (!loadingMore && totalItemCount <= (lastVisibleItem + preloadThreshold)) {

                        loadingMore = true;

                        ++currentPage;

                        // Called without a null check, so setLoadMoreListener must have been
                        // called by now.
                        loadMoreListener.onLoadMore(currentPage);

                    }
                }
            }
        });
    }

    private void addNotification(TechMessage notification) {
        this.notifications.add(notification);
        // Rebinds every row, not only the added one.
        notifyDataSetChanged();
    }

    private void addNotifications(List<TechMessage> notification) {
        this.notifications.addAll(notification);
        notifyDataSetChanged();
    }

    private void removeNotification(int position) {
        this.notifications.remove(position);
        // Only the removed row is notified, so the items after it shift without a full rebind.
        notifyItemRemoved(position);
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public void onBindViewHolder(final NotificationViewHolder holder, int position) {

        holder.setNotification(notifications.get(position));

        // Progress placeholders are null, so this check skips all binding for them.
        if (holder.getNotification() != null) {

            int baSize = holder.getNotification().getBaNumbers().size();

            String baNumberText = "BA ";

            // The BA line is shown only when there is exactly one BA number; with none or several
            // it is hidden and keeps only the "BA " prefix.
            if (baSize != 1) {
                holder.baNumberView.setVisibility(View.GONE);
            } else {
                holder.baNumberView.setVisibility(View.VISIBLE);
                baNumberText = baNumberText + holder.getNotification().getBaNumbers().get(0);
            }

            // Stays empty when the sent time is blank or cannot be parsed by RaHelper.toTime.
            String sendDate = "";
            try {
                if (!holder.getNotification().getSentDateTime().isEmpty()) {
                    sendDate = RaHelper.toTime(holder.getNotification().getSentDateTime());
                }
            } catch (ParseException e) {

            }

            String title = holder.getNotification().getTitulo();

            // Defaults are applied on every bind because holders are recycled; the branches below
            // then override them for the matching status.
            holder.iconBox.setVisibility(View.INVISIBLE);
            // context is assigned only in onCreateViewHolder, so a holder must have been created
            // before this runs.
            holder.titleView.setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.abstractView.setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.dataView.setTextColor(context.getResources().getColor(R.color.colorGray));
            // Status "2" gets dark text, a red dot and bold title and date through <b> tags, which
            // the Html parsing below turns into bold text. getStatusStep must be non-null.
            if (holder.getNotification().getStatusStep().equalsIgnoreCase("2")) {
                holder.iconBox.setVisibility(View.VISIBLE);
                holder.iconView.setImageResource(R.drawable.active_dot_red);
                holder.titleView.setTextColor(Color.DKGRAY);
                holder.abstractView.setTextColor(Color.DKGRAY);
                holder.dataView.setTextColor(context.getResources().getColor(R.color.blueHasInfoStrong));
                title = "<b>" + holder.getNotification().getTitulo() + "</b>";
                sendDate = "<b>" + sendDate + "</b>";
            } else {
                // Status "3" shows the alert icon only when an answer is needed; otherwise the
                // icon box stays hidden from the defaults above.
                if (holder.getNotification().getStatusStep().equalsIgnoreCase("3") && holder.getNotification().getNeedAnswer()) {
                    holder.iconBox.setVisibility(View.VISIBLE);
                    holder.iconView.setImageResource(R.drawable.icon_alert);
                }
            }

            // FROM_HTML_MODE_LEGACY needs API 24 (N); older devices use the single-argument
            // Html.fromHtml. The message body is parsed as HTML as well.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                holder.titleView.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
                holder.abstractView.setText(Html.fromHtml(holder.getNotification().getMessage(), Html.FROM_HTML_MODE_LEGACY));
                holder.dataView.setText(Html.fromHtml(sendDate, Html.FROM_HTML_MODE_LEGACY));
                holder.baNumberView.setText(Html.fromHtml(baNumberText, Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.titleView.setText(Html.fromHtml(title));
                holder.abstractView.setText(Html.fromHtml(holder.getNotification().getMessage()));
                holder.dataView.setText(Html.fromHtml(sendDate));
                holder.baNumberView.setText(Html.fromHtml(baNumberText));
            }

            // The notification is read from the holder when the tap happens, so it is whichever
            // one was bound last.
            i_2.v(holder.abstractBox, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.addNotification(holder.getNotification());
                    }
                }
            });

        }
    }

    @Override
    public NotificationAdapter.NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type comes from getItemViewType: 0 for a progress row, 1 for status "2", and
        // anything else for the normal layout.
        NotificationViewHolder viewHolder;

        if (viewType == 0){
            // load as progress

            inflatedView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_notification_item_progress, parent, false);

            // Subclasses NotificationViewHolder, so all three layouts share the adapter's single
            // holder type.
            viewHolder = new ProgressViewHolder(inflatedView);

        } else if (viewType == 1){
            // list as naolido

            inflatedView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_notification_item_naolido, parent, false);

            viewHolder = new NotificationViewHolder(inflatedView);

        } else {
            // list as normal

            inflatedView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_notification_item, parent, false);

            viewHolder = new NotificationViewHolder(inflatedView);
        }

        context = inflatedView.getContext();

        return viewHolder;
    }

    /**
     * Removes the last entry only when it is a null progress row and the adapter is not loading.
     * The list must be non-empty, since the index is size minus one.
     */
    public void removeTrailingEmpty() {
        if (!isLoading()) {
            int lastIndex = getItemCount() - 1;

            TechMessage item = this.notifications.get(lastIndex);
            if (item == null) {
                removeNotification(lastIndex);
            }
        }
    }

    /**
     * reset leaves loading set to true, so isLoading reports true until setLoading(false) is
     * called.
     */
    public void setNotifications(List<TechMessage> notifications) {
        reset();
        this.notifications.addAll(notifications);
        notifyDataSetChanged();
    }

    public void setLastPageReached() {
        this.lastPageReached = true;
    }

    /**
     * Stops any fling, clears paging state and the list, and scrolls to the top. It sends no
     * change notification of its own, so callers follow it with one, as setNotifications does.
     */
    public void reset() {
        lastPageReached = false;
        loading = true;
        currentPage = 0;

        this.recyclerView.stopScroll();

        this.notifications.clear();
        this.scrollToTop();
    }

    public void finishLoading() {
        loadingMore = false;
    }

    /**
     * Receives the page counter, which counts up from 1 after each reset.
     */
    public interface LoadMoreListener {
        void onLoadMore(int currentPage);
    }

    public void setLoadMoreListener(NotificationAdapter.LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setLoading(boolean bool) {
        this.loading = bool;
    }

    public void appendNotification(TechMessage notification) {
        this.addNotification(notification);
    }

    public void appendNotifications(List<TechMessage> notification) {
        this.addNotifications(notification);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public class ProgressViewHolder extends NotificationViewHolder {
        public ProgressViewHolder(View view) {
            super(view);
        }
    }

    /**
     * A null entry maps to type 0 (progress), status "2" compared case-insensitively to type 1,
     * and everything else to type 2.
     */
    @Override
    public int getItemViewType(int position) {

        TechMessage notification = notifications.get(position);

        int type = 2; //list as normal

        if (notification == null){
            type = 0; //list as progress
        } else if (notification.getStatusStep().equalsIgnoreCase("2")) {
            type = 1; // list as nao lido
        } else {
            type = 2; // list nomal
        }

        return type;
    }

    /**
     * Looks up its views once at creation and then holds the TechMessage bound to it last, which
     * the click handler reads.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout abstractBox;
        public final LinearLayout iconBox;
        public final TextView titleView;
        public final TextView abstractView;
        public final TextView dataView;
        public final AppCompatImageView iconView;
        public final TextView baNumberView;

        private TechMessage notification;

        public NotificationViewHolder(View view) {
            super(view);

            abstractBox = (ConstraintLayout) view.findViewById(R.id.notificationAbstractBox);
            titleView = (TextView) view.findViewById(R.id.notificationTitle);
            abstractView = (TextView) view.findViewById(R.id.notificationAbstract);
            dataView = (TextView) view.findViewById(R.id.notificationData);
            baNumberView = (TextView) view.findViewById(R.id.notificationBaNumber);
            iconBox = (LinearLayout) view.findViewById(R.id.iconBox);
            iconView = (AppCompatImageView) view.findViewById(com.vtal.codigital.R.id.icon);
        }

        public TechMessage getNotification() {
            return notification;
        }

        public void setNotification(TechMessage notification) {
            this.notification = notification;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + abstractView.getText() + "'";
        }
    }
}
