/*
 * Lists unpaid orders in item_wait_pay rows, name, amount and image filled through
 * BackGoodsAdapter.bindRow, each with a check box whose state is kept per position in the static
 * isSelected map. Each click updates that map and the static orderList of selected order ids, then
 * tells the fragment whether every row is selected. Constructing an adapter resets both statics.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.veldania.zmall.R;
import com.veldania.zmall.bean.WaitPay;
import com.veldania.zmall.ui.fragment.other.WaitPayFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Unpaid orders with a check box each. The selection is static, shared with WaitPayFragment's
 * select-all box; a new adapter starts with none selected.
 */
public class WaitPayAdapter extends SimpleBaseAdapter<WaitPay> {

    /**
     * Keyed by row position, not by order id, so a check stays with whichever order sits at that
     * position.
     */
    private static final HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
    /** Ids of the selected orders. */
    public static List<Long> orderList = new ArrayList<Long>();
    private final WaitPayFragment fragment;

    public WaitPayAdapter(Context context, WaitPayFragment fragment, List<WaitPay> data) {
        super(context, data);
        this.fragment = fragment;
        isSelected.clear();
        // A new list instead of clear(), so a reference to the previous orderList held elsewhere
        // keeps its contents.
        orderList = new ArrayList<Long>();
    }

    /** Row position to checked. */
    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_wait_pay;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewHolder holder) {
        final WaitPay order = data.get(position);
        BackGoodsAdapter.bindRow(convertView, order.getGd_name(), order.getOrder_amount(), order.getGd_img());
        final CheckBox box = holder.getView(R.id.cb_select);
        // A recycled row still shows the check of the row it came from, so the box is set from the
        // map; a missing entry reads as unchecked.
        box.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
        // The listener is replaced on each bind, so it captures this row's position, order and
        // box.
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelected.put(position, box.isChecked());
                // Long.valueOf throws NumberFormatException for an order_id that is not numeric.
                Long id = Long.valueOf(order.getOrder_id());
                // Removing the boxed Long calls remove(Object), not remove(int), and removing
                // before adding keeps each id in the list at most once.
                orderList.remove(id);
                if (box.isChecked()) orderList.add(id);
                // Example: with 3 rows and 3 checked ids the fragment gets true; unchecking one
                // leaves 2 of 3 and sends false.
                fragment.setCheckStatus(orderList.size() == data.size());
            }
        });
        return convertView;
    }
}
