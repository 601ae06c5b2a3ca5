/*
 * Runs one of two deferred calls, chosen by type at construction: type 0 passes a query string and
 * its bind-argument list to the QueryCallback held by a QueryHolder, and any other type passes the
 * target, a BiddingSettings and a p61 to dd.a. Each field must hold the class that run casts it to
 * for that type, or run throws ClassCastException.
 */
package app.bidding;

import com.yandex.mobile.ads.base.model.BiddingSettings;
import com.yandex.mobile.ads.impl.dd;
import com.yandex.mobile.ads.impl.p61;

import java.util.List;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object param;
    public final Object data;

    public DispatchRunnable(Object target, Object param, Object data, int type) {
        this.type = type;
        this.target = target;
        this.param = param;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                QueryHolder qh = (QueryHolder)target;
                String query = (String)param;
                List bindArgs = (List)data;
                qh.delegate.onQuery(query, bindArgs);
                return;
            default:
                dd that = (dd)target;
                BiddingSettings settings = (BiddingSettings)param;
                p61 callback = (p61)data;
                dd.a(that, settings, callback);
                return;
        }
    }

}
