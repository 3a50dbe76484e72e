/*
 * Binds each dish row of a statistics list. For a StatisticDishInfo item it shows the dish name
 * and fills the row's inner horizontal list with one cell per dinner-type reservation entry, plus
 * a trailing total cell. Items of any other type are left unbound.
 */
package com.syvotro.android.boot.statistic.dish.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.statistic.dish.adapter_dinnertype_info.StatisticDishDinnerTypeAdapter;
import com.syvotro.android.boot.statistic.dish.gateway.dto.StatisticDishDinnerTypeInfo;
import com.syvotro.android.boot.statistic.dish.gateway.dto.StatisticDishInfo;

import java.util.List;

public class StatisticDishAdapter extends CommonAdapter {
    private Context context;
    public StatisticDishAdapter(Context context, List dataList, int layoutId) {
        super(context, dataList, layoutId);
        this.context = context;
    }

    @Override
    public void bindData(CommonViewHolder holder,  Object item) {

        if(item instanceof StatisticDishInfo){

            StatisticDishInfo info = (StatisticDishInfo) item;
            //设置菜品名称
            holder.setText(R.id.id_name, info.foodName);


            // The cast requires the row layout's inner list to be a ScrollToRecyclerView. A new
            // adapter and layout manager are attached on every bind, replacing the ones from
            // whatever item the recycled row showed before.
            ScrollToRecyclerView recycler = (ScrollToRecyclerView) holder.getRecycler(R.id.item_statistic_dish_recycler);

            StatisticDishDinnerTypeAdapter statisticDishDinnerTypeAdapter = new StatisticDishDinnerTypeAdapter(context);

            recycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            recycler.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //允许父View拦截触摸事件，并消费该事件
                    recycler.getParent().requestDisallowInterceptTouchEvent(false);
                    // Returning true stops the inner list's own onTouchEvent from running, so
                    // dragging on it does not scroll it directly.
                    return true;
                }
            });

            recycler.setAdapter(statisticDishDinnerTypeAdapter);

            statisticDishDinnerTypeAdapter.datalist.clear();
            statisticDishDinnerTypeAdapter.datalist.addAll(info.dinnerReserveInfoList);
            //末尾追加合计项
            StatisticDishDinnerTypeInfo typeInfo = new StatisticDishDinnerTypeInfo();
            // The total cell carries only reserveNum. For example, three dinner-type entries give
            // four cells, and the last one shows reserveTotalNum.
            typeInfo.reserveNum = info.reserveTotalNum;
            statisticDishDinnerTypeAdapter.datalist.add(typeInfo);
        }
    }
}
