package com.pririvo.mvp.ui.hiboard.whitelist.clean;

import android.content.Context;

import com.pririvo.App;

import java.util.ArrayList;
import java.util.List;

public class CleanWhiteListPresenter {


    private Context context;
    private CleanWhiteListView view;

    public CleanWhiteListPresenter(Context context, CleanWhiteListView view) {
        this.context = context;
        this.view = view;
    }

    public void loadItems() {
        // The list is built on the executor and posted, so showItems runs on the UI thread. An
        // empty list shows the empty state.
        App.getInstance().getExecutor().execute(() -> {
            List<CleanWhiteListItem> items = new ArrayList<>();
            view.getListView().post(() -> view.showItems(items));
        });
    }

    public void clearAll() {

    }

    public void removeApp(CleanWhiteListItem cleanWhiteListItem) {

    }
}
