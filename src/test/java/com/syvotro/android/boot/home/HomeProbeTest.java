package com.syvotro.android.boot.home;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.syvotro.android.boot.AppTest;
import com.syvotro.android.boot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeProbeTest extends AppTest {
    @Test
    public void probe() {
        loginAsAdmin();
        idle(500);
        waitFor(() -> ((RecyclerView) find(R.id.piece_home_recycler)).getAdapter().getItemCount() > 3);
        RecyclerView rv = (RecyclerView) find(R.id.piece_home_recycler);
        System.out.println("TILES " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        for (int i = 0; i < rv.getChildCount(); i++) {
            System.out.println("  " + ((TextView) rv.getChildAt(i).findViewById(R.id.home_tab_adapter_item_name)).getText());
        }
        waitFor(() -> ((TextView) find(R.id.tv_home_top_total_amount)).getText().length() > 0);
        System.out.println("AMOUNT " + ((TextView) find(R.id.tv_home_top_total_amount)).getText());
        System.out.println("PIECES " + pieces());
    }
}
