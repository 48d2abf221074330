/*
 * Lists goods for either a search word or a sub-category id, reusing CommodityListActivity's paged
 * list by supplying getUrl. Each launch method puts its key into the intent, and getUrl reads the
 * intent again for every page. A non-null word wins over subId, and a missing subId gives 0.
 * Launching by a word also records it in the recent searches, which are kept as a JSON array in
 * preferences.
 */
package com.veldania.zmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.veldania.zmall.R;
import com.veldania.zmall.config.Constants;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.utils.PreferenceUtils;
import com.veldania.zmall.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods found for a word or in a sub-category, listed like CommodityListActivity.
 */
public class SearchListActivity extends CommodityListActivity {

    /** Searches the word and puts it first in the recent searches. */
    public static void launch(Context context, String word) {
        if (!TextUtils.isEmpty(word)) {
            Gson gson = new Gson();
            // An absent key gives "", which Gson parses to null, so the next line starts a fresh
            // list.
            List<String> words = gson.fromJson(PreferenceUtils.getPrefString(context, Constants.Pref.RECENT_SEARCH_KEY, ""), ArrayList.class);
            if (words == null) words = new ArrayList<String>();
            // Removing the word before inserting it at index 0 moves a repeated word to the front
            // instead of listing it twice, so [b, a] plus a gives [a, b].
            words.remove(word);
            words.add(0, word);
            PreferenceUtils.setPrefString(context, Constants.Pref.RECENT_SEARCH_KEY, gson.toJson(words));
        }
        context.startActivity(new Intent(context, SearchListActivity.class).putExtra("title", word).putExtra("word", word));
    }

    public static void launch(Context context, int subId) {
        context.startActivity(new Intent(context, SearchListActivity.class)
                .putExtra("title", context.getString(R.string.goods_list)).putExtra("subId", subId));
    }

    @Override
    public String getUrl(int page) {
        String word = getIntent().getStringExtra("word");
        return word == null ? String.format(UrlConfig.API_SEARCH_SUB, getIntent().getIntExtra("subId", 0), page)
                : String.format(UrlConfig.API_SEARCH, UrlUtils.encode(word), page);
    }
}
