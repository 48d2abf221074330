package com.veldania.zmall.ui.fragment.comment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.veldania.zmall.R;
import com.veldania.zmall.adapter.CommentAdapter;
import com.veldania.zmall.bean.Comments;

import java.util.Collections;

/**
 * The comment of the "comments" extra at the top and its replies, paged from the "url" extra.
 */
public class MoreReplyFragment extends CommentFrag {

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        Comments comments = (Comments) getActivity().getIntent().getSerializableExtra("comments");
        // Above the list, not a list header: a header would make the list ask for page 2 at once.
        ViewGroup top = (ViewGroup) contentView.findViewById(R.id.top_comment);
        top.addView(new CommentAdapter(context, Collections.singletonList(comments), null).getView(0, null, top));
        // Its reply count would only open this screen again.
        top.findViewById(R.id.tv_comment_num).setOnClickListener(null);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_more_reply;
    }

    @Override
    protected String getUrl(int page) {
        return getActivity().getIntent().getStringExtra("url") + "&pno=" + page;
    }
}
