/*
 * Bottom sheet that lets the user pick one type from a caller-supplied list and reports the pick
 * through a listener. setTypes, setTitle and setListener must be called before the sheet is shown,
 * because setupDialog builds the views from those fields. Tapping an unselected row makes it the
 * only selected entry in the shared list, calls onTypeSelected and closes the sheet. Dragging the
 * sheet fully down also dismisses it.
 */
package com.pririvo.mvp.ui.toolkit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pririvo.R;
import com.pririvo.mvp.ui.toolkit.bean.TypeBean;
import com.pririvo.mvp.ui.toolkit.bigfile.DividerDecoration;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class TypeSelectDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public interface TypeSelectListener {
        void onTypeSelected(int type);

        void onDismiss();
    }

    private RecyclerView typeRecycler;
    private BottomSheetBehavior behavior;
    private SortAdapter adapter;
    private Context context;
    private List<TypeBean> types;
    private String title;
    private TextView titleView;
    private View bottomSheetView;
    private TypeSelectListener listener;

    /**
     * Runs from setupDialog, after onAttach has stored context, which the layout manager, divider
     * and adapter are all built from.
     */
    private void initViews(View view) {
        typeRecycler = view.findViewById(R.id.rv_big_file_select_type);
        titleView = view.findViewById(R.id.tv_select_type);
        view.findViewById(R.id.back_layout).setOnClickListener(this);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        typeRecycler.setLayoutManager(new LinearLayoutManager(context));
        typeRecycler.addItemDecoration(new DividerDecoration(context));
        // The adapter receives the same list object as types, so the flags changed in the click
        // handler are the ones the rows draw.
        adapter = new SortAdapter(context, types);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (types != null && position < types.size()) {
                    TypeBean item = types.get(position);
                    // Tapping the row that is already selected does nothing: there is no callback
                    // and the sheet stays open.
                    if (item.isSelected()) {
                        return;
                    }
                    item.setSelected(true);
                    // Clears the flag on every other entry so at most one stays selected. For
                    // example, with A selected in [A, B, C], tapping C sets C and clears A. The
                    // caller's list is changed in place.
                    for (int i = 0; i < types.size(); i++) {
                        if (i != position) {
                            TypeBean otherItem = types.get(i);
                            if (otherItem.isSelected()) {
                                otherItem.setSelected(false);
                            }
                        }
                    }
                    if (listener != null) {
                        listener.onTypeSelected(item.getType());
                    }
                    dismiss();
                }

            }
        });
        typeRecycler.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SelectBottomSheetDialogTheme);
    }

    @Override
    public void onDestroy() {
        // onDismiss is tied to fragment destruction, not to the dialog's dismiss. It therefore
        // runs after every way of closing, including after onTypeSelected on a pick.
        super.onDestroy();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public void setTypes(List<TypeBean> types) {
        this.types = types;
    }

    public void setListener(TypeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        dialog.setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_large_file_sort, null);
        initViews(contentView);
        setupData();
        dialog.setContentView(contentView);
        // The Material dialog wraps the content in this container, and it exists only after
        // setContentView, so the behavior lookup must follow that call.
        bottomSheetView = dialog.findViewById(R.id.design_bottom_sheet);
        behavior = BottomSheetBehavior.from(bottomSheetView);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if (bottomSheetView == null) {
                    return;
                }

                // slideOffset runs from -1 (hidden) to 1 (expanded). The int cast truncates toward
                // zero, so only exactly -1.0 passes; for example, -0.98 becomes 0 and is ignored.
                if (-1 == (int) slideOffset) {
                    bottomSheetView.setVisibility(View.GONE);
                    dialog.dismiss();
                }
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void setupData() {

    }
}
