/*
 * Fills list rows from ResultEntity items. Each row shows the timestamp as date and time text and
 * the time spent formatted by ExternalLinkUtils.formatMillis. The adapter reads the list it was
 * given at every bind and count, and ViewHolder caches the two text views each row needs.
 */
package ui.results;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.ResultEntity;

import utils.ExternalLinkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ru.ixsalix.schultetable.R;

public final class ResultsAdapter extends RecyclerView.Adapter {
    public final List<ResultEntity> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A new formatter is created on every bind. It uses the default locale and time zone, with
        // day.month.year followed by 24-hour time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss");
        // Date treats timestamp as milliseconds since the epoch.
        Date date = new Date(this.items.get(position).timestamp);
        String dateText = simpleDateFormat.format(date);

        ResultEntity currentItem = this.items.get(position);
        String result = ExternalLinkUtils.formatMillis(currentItem.timeSpent);
        viewHolder.dateView.setText(dateText);
        viewHolder.resultView.setText(result);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.list_item_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public ResultsAdapter(List<ResultEntity> elements) {
        super();
        // The list is kept by reference, so later changes to it show up only when the adapter is
        // notified or rebound.
        this.items = elements;
    }

    /**
     * The text views are looked up once per row view so that binding does not search the layout
     * again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView dateView;
        public final TextView resultView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.dateView = itemView.findViewById(R.id.dateTextView);
            this.resultView = itemView.findViewById(R.id.resultTextView);
        }
    }
}
