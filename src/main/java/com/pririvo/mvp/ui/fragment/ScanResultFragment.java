/*
 * Shows the apps found by a battery-saver, boost or CPU-cooler scan as a checkable list, and on
 * confirm hands the checked entries to CleanManager. The host passes the cards through
 * setScanResults, which shuffles, sorts and pre-checks them. onCreateView then binds that same
 * list to ScanResultAdapter, so setScanResults must run before the view is created or the adapter
 * keeps the old list. Each card's checked state is its expanded flag, which the row boxes, the
 * select-all box, getCheckedCount and getCheckedItems all read or write on the shared scanItems
 * list. scanType, read from the arguments, picks the analytics event names and the texts shown.
 */
package com.pririvo.mvp.ui.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.cleaner.CleanManager;
import com.pririvo.cleaner.base.PermissionBaseActivity;
import com.pririvo.event.ScanFinishEvent;
import com.pririvo.mvp.model.scan.ListCard;
import com.pririvo.mvp.model.scan.ValueHolder;
import com.pririvo.mvp.ui.list.GroupHeaderDecoration;
import com.pririvo.mvp.ui.view.ScanResultBatteryView;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Create it through newInstance so that onCreate finds type and from in the arguments.
 */
public class ScanResultFragment extends BaseFragment {

    private TextView titleText;
    private TextView descText;
    private TextView timeText;
    private LinearLayout warningLayout;
    private ConstraintLayout batteryTimeTitleLayout;
    private RelativeLayout lottieLayout;
    private ScanResultBatteryView batteryView;
    private ValueAnimator animator;
    private TextView extendButton;
    private RecyclerView appList;
    // 2 = battery saver, 3 = boost, 4 = cpu cooler
    private int scanType;
    private String from;
    private ConstraintLayout topTipLayout;
    /**
     * The "0" pattern prints the count as a whole number with no grouping, e.g. 12 becomes "12"
     * and 1234 becomes "1234".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0");
    /**
     * The adapter shares this list by reference, so flag changes made here show after
     * notifyDataSetChanged or a rebind. It stays null until setScanResults runs.
     */
    private List<ListCard> scanItems;

    /**
     * Stores the list reference without copying it, so cards the caller later changes are the same
     * objects seen here.
     */
    private void setScanItems(List<ListCard> scanItems, int scanType) {
        this.scanItems = scanItems;
    }

    /**
     * Returns true only when the list has at least one card and every card is selected. A null or
     * empty list gives false, and three cards with one unselected also give false.
     */
    private boolean allChecked(List<ListCard> items) {
        if (items != null && items.size() != 0) {
            for (ListCard listCard : items) {
                boolean selected = listCard.isSelected();
                if (!selected) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Puts the scan type and source into the arguments bundle, which Android keeps when the
     * fragment is re-created, so onCreate can read them back.
     */
    public static ScanResultFragment newInstance(int type, String from) {
        ScanResultFragment homeFragment = new ScanResultFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("from", from);
        homeFragment.setArguments(args);
        return homeFragment;
    }

    /**
     * Makes the confirm button clickable and highlighted while at least one card is expanded
     * (checked). With none checked it becomes unclickable and takes the not-pressed colour. Each
     * row box change calls this.
     */
    private void updateButtonState() {
        if (getCheckedCount() > 0) {
            extendButton.setClickable(true);
            extendButton.setBackground(getContext().getResources().getDrawable(R.drawable.bg_finish_txt_shape));
        } else {
            extendButton.setClickable(false);
            extendButton.setBackgroundColor(getContext().getResources().getColor(R.color.btn_not_pressed));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments scanType stays 0 and from stays null, so none of the type branches
        // below match.
        if (getArguments() != null) {
            scanType = getArguments().getInt("type");
            from = getArguments().getString("from");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fromV2 goes into the mapped event, while the raw from value goes into the key-value
        // event, so both forms of the source are recorded. The boost branch logs no plain
        // discarded event.
        String fromV2 = StatsHelper.getNoticeType(from);
        if (scanType == 4) {
            getString(R.string.hiboard_out_item_cpu);
            Map<String, String> maps = new HashMap<>();
            maps.put("from", fromV2);
            StatsHelper.logEventWithMap(context, "cooler_scanresult_pv", maps);
            StatsHelper.logDiscardedEvent(getContext(), "cooler_scanresult_pv");
            StatsHelper.logDiscardedKeyValue(getContext(), "cooler_scanresult_pv2", "from", from);
        } else if (scanType == 3) {
            getString(R.string.custom_screen_boost);
            Map<String, String> maps = new HashMap<>();
            maps.put("from", fromV2);
            StatsHelper.logEventWithMap(context, "boost_scanresult_pv", maps);
            StatsHelper.logDiscardedKeyValue(getContext(), "boost_scanresult_pv2", "from", from);
        } else if (scanType == 2) {
            getString(R.string.hiboard_out_item_battery);
            Map<String, String> maps = new HashMap<>();
            maps.put("from", fromV2);
            StatsHelper.logEventWithMap(context, "saver_scanresult_pv", maps);
            StatsHelper.logDiscardedKeyValue(getContext(), "saver_scanresult_pv2", "from", from);
            StatsHelper.logDiscardedEvent(getContext(), "saver_scanresult_pv");
        }
        View view = inflater.inflate(R.layout.fragment_app_list, container, false);
        titleText = view.findViewById(R.id.tv_battery_draining_apps);
        descText = view.findViewById(R.id.tv);
        timeText = view.findViewById(R.id.tv_battery_time);
        warningLayout = view.findViewById(R.id.ll_warning);
        batteryTimeTitleLayout = view.findViewById(R.id.cl_batterytime_title);
        lottieLayout = view.findViewById(R.id.rl_battery_lottie_layout);
        batteryView = view.findViewById(R.id.scan_result_view);
        extendButton = view.findViewById(R.id.btn_extend_battery_life);
        extendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanResultFragment.this.onConfirm();
            }
        });
        final CheckBox checkBox = view.findViewById(R.id.checkbox_all);
        appList = view.findViewById(R.id.rv_apps);
        topTipLayout = view.findViewById(R.id.top_tip_layout);
        // The tip is hidden only when every card in an already set list is selected. A null or
        // empty list leaves it shown.
        if (allChecked(scanItems)) {
            topTipLayout.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        appList.setLayoutManager(linearLayoutManager);
        // 设置 ItemDecoration
        appList.addItemDecoration(new GroupHeaderDecoration(getActivity()));

        // The adapter keeps the scanItems reference taken now. If it is null, the list shows zero
        // rows even if setScanResults runs later.
        final ScanResultAdapter adapter = new ScanResultAdapter(scanItems);
        appList.setAdapter(adapter);

        // The select-all box sets the expanded flag of every unselected card to its new state and
        // leaves selected cards as they are. For example, checking it with card A unselected and
        // card B selected but not expanded checks A only. The button background changes before the
        // empty-list return, but clickability changes only when cards exist.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    extendButton.setBackground(getContext().getResources().getDrawable(R.drawable.bg_finish_txt_shape));
                } else {
                    extendButton.setBackgroundColor(getContext().getResources().getColor(R.color.btn_not_pressed));
                }
                if (scanItems == null || scanItems.size() == 0) {
                    return;
                }
                for (int i = 0; i < scanItems.size(); i++) {
                    boolean selected = scanItems.get(i).isSelected();
                    if (!selected) {
                        if (isChecked) {
                            scanItems.get(i).setExpanded(true);
                        } else {
                            scanItems.get(i).setExpanded(false);
                        }
                    }
                }
                extendButton.setClickable(isChecked);
                adapter.notifyDataSetChanged();

            }
        });
        // Shows how many cards the scan found, e.g. a list of 7 cards shows "7".
        if (scanItems != null) {
            timeText.setText(decimalFormat.format(scanItems.size()));
        }

        // Types other than 2, 3 and 4 keep the layout's default texts and warning visibility. Type
        // 2 also keeps the default button text.
        switch (scanType) {
            case 2:
                warningLayout.setVisibility(View.GONE);
                descText.setText(R.string.save_clean_des);
                titleText.setText(R.string.save_clean_title);
                break;
            case 3:
                warningLayout.setVisibility(View.GONE);
                descText.setText(R.string.boost_clean_tip);
                titleText.setText(R.string.boost_running_title);
                extendButton.setText(R.string.boost);
                break;
            case 4:
                warningLayout.setVisibility(View.GONE);
                descText.setText(R.string.to_further_optimize_your_cpu);
                titleText.setText(R.string.cpu_heating_apps);
                extendButton.setText(R.string.cool_now);
                break;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * Expects a non-null list and keeps it by reference. Lists longer than three cards are
     * shuffled first. Collections.sort is stable, so the later sort by selected code keeps that
     * random order among cards with equal codes. The loop then sets each card's starting checked
     * state and marks one card visible.
     */
    public void setScanResults(List<ListCard> items, int scanType) {
        try {
            if (items.size() > 3) {
                Collections.shuffle(items);
                setScanItems(items, scanType);
            } else {
                scanItems = items;
            }
        } catch (
                Exception e) {
            e.printStackTrace();
            setScanItems(items, scanType);
        }

        sortItems(items);
        // Makes sure only the first selected card reached gets setVisible(true). Later selected
        // cards keep their visible flag as it was.
        boolean isFixedOne = false;
        for (int i = 0; i < items.size(); i++) {
            ListCard listCard = items.get(i);
            // Unselected cards at indexes 0 to 29 start checked, and selected cards and all later
            // ones start unchecked. For example, with 35 unselected cards, indexes 0 to 29 start
            // checked and 30 to 34 do not.
            if (i <= 29) {
                if (!listCard.isSelected()) {
                    listCard.setExpanded(true);
                } else {
                    listCard.setExpanded(false);
                }
            } else {
                listCard.setExpanded(false);
            }

            if (listCard.isSelected()) {
                if (!isFixedOne) {
                    listCard.setVisible(true);
                    isFixedOne = true;
                }
            }
        }

    }

    public void sortItems(List<ListCard> scanItems) {
        if (scanItems == null) {
            return;
        }
        // Sorts by selected code in ascending order, so cards with lower codes are listed first.
        Collections.sort(scanItems, (o1, o2) -> o1.getSelectedCode() - o2.getSelectedCode());
    }


    /**
     * Binds each card's icon and title to a row and mirrors the card's expanded flag in the row
     * check box. It reads and writes the same card objects as the fragment.
     */
    public class ScanResultAdapter extends RecyclerView.Adapter<ScanResultAdapter.ItemViewHolder> {

        private List<ListCard> items;

        public ScanResultAdapter(List<ListCard> items) {
            this.items = items;
        }

        /**
         * Same rule as the fragment's allChecked, applied to the list this adapter holds.
         */
        public boolean allChecked() {
            if (items != null && items.size() != 0) {
                for (ListCard listCard : items) {
                    boolean selected = listCard.isSelected();
                    if (!selected) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }

        /**
         * Reports the card's visible flag, not its checked state. Positions at or past the end
         * give false.
         */
        public boolean isItemChecked(int position) {
            if (position < items.size()) {
                return items.get(position).isVisible();
            }
            return false;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            ListCard listCard = items.get(position);
            holder.icon.setImageDrawable(listCard.getIcon());
            holder.name.setText(listCard.getTitle());
            // The listener is replaced before setChecked below. The programmatic check therefore
            // only writes the same value back to this card and refreshes the button. It does not
            // reach the card that a recycled row showed before.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    listCard.setExpanded(isChecked);
                    updateButtonState();
                }
            });
            if (listCard.isExpanded()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_result, parent, false);
            return new ItemViewHolder(view);
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView name;
            CheckBox checkBox;

            public ItemViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_item_app_icon);
                name = itemView.findViewById(R.id.tv_item_app_name);
                checkBox = itemView.findViewById(R.id.checkbox_item_app_scan_result);
            }
        }
    }

    /**
     * Counts the cards whose expanded flag is set, which is what the row boxes show as checked. A
     * null list gives 0.
     */
    public int getCheckedCount() {
        if (scanItems == null) {
            return 0;
        } else {
            int flag = 0;
            for (ListCard listCard : scanItems) {
                if (listCard.isExpanded()) {
                    flag++;
                }
            }
            return flag;
        }
    }

    /**
     * Builds a new list on each call, in scanItems order. It is empty when nothing is checked or
     * the list is null.
     */
    public List<ListCard> getCheckedItems() {
        List<ListCard> checkedItems = new ArrayList<>();
        if (scanItems != null && scanItems.size() > 0) {
            for (ListCard listCard : scanItems) {
                if (listCard.isExpanded()) {
                    checkedItems.add(listCard);
                }
            }
        }
        return checkedItems;
    }

    /**
     * Logs the confirm event for the scan type, then starts cleaning the checked cards. With none
     * checked, it instead posts a ValueHolder carrying a fixed message on the default EventBus.
     */
    public void onConfirm() {
        String fromV2 = StatsHelper.getNoticeType(from);

        if (scanType == 2) {
            Map<String, String> maps = new HashMap<>();
            maps.put("from", fromV2);
            StatsHelper.logEventWithMap(context, "saver_confirm_click", maps);
            StatsHelper.logDiscardedEvent(getContext(), "saver_confirm_click");
            StatsHelper.logDiscardedKeyValue(getContext(), "saver_confirm_click2", "from", from);
        } else if (scanType == 4) {
            Map<String, String> maps = new HashMap<>();
            maps.put("from", fromV2);
            StatsHelper.logEventWithMap(context, "cooler_confirm_click", maps);
            StatsHelper.logDiscardedEvent(getContext(), "cooler_confirm_click");
            StatsHelper.logDiscardedKeyValue(getContext(), "cooler_confirm_click2", "from", from);
        } else if (scanType == 3) {
            Map<String, String> maps = new HashMap<>();
            maps.put("from", fromV2);
            StatsHelper.logEventWithMap(context, "boost_confirm_click", maps);
        }

        List<ListCard> checkedItems = getCheckedItems();
        if (checkedItems != null && checkedItems.size() > 0) {

            // ScanFinishEvent is posted before CleanManager.start is called. The host activity
            // must be a PermissionBaseActivity or the cast below throws ClassCastException.
            EventBus.getDefault().post(new ScanFinishEvent());

            // getCheckedItems builds a fresh list here, with the same cards as checkedItems.
            CleanManager.getInstance().start((PermissionBaseActivity) getActivity(), getCheckedItems(), scanType, from);
        } else {
            EventBus.getDefault().post(new ValueHolder("关闭扫描结果fragment"));
        }
    }
}
