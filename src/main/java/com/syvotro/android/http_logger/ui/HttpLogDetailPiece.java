/*
 * Shows one logged HTTP exchange as plain text: the view is inflated through the GuiPiece base,
 * and then the entity given to the constructor fills a single TextView.
 */
package com.syvotro.android.http_logger.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.http_logger.HttpLogEntity;
import com.melvenex.canteen.http.R;

public class HttpLogDetailPiece extends GuiPiece {
    private final HttpLogEntity entity;
    private TextView content;

    public HttpLogDetailPiece(HttpLogEntity entity) {
        this.entity = entity;
    }

    @Override
    public int layout() {
        return R.layout.http_log_item_detail;
    }

    @Override
    public void onCreateView(ViewGroup parentLayout, Context activityContext) {
        super.onCreateView(parentLayout, activityContext);
        content = (TextView) findViewById(R.id.content);

        // The text is built by appending to whatever the layout already holds, with the request
        // first, a line break, and then the response.
        content.append(entity.getRequest());
        content.append("\n");
        content.append(entity.getResponse());
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public boolean back() {
        return true;
    }
}
