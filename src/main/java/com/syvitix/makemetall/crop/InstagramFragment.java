/*
 * Builds the tab's view with a three-column grid and two buttons, then checks the stored session.
 * When the session holds an access token, the token and user id are copied into SharedState and
 * InstagramFetchTask is started with them. Only a successful fetch switches the login layout to
 * the content layout. Without a token nothing is fetched, and the view stays as inflated until the
 * user signs in.
 */
package com.syvitix.makemetall.crop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvitix.makemetall.R;
import com.syvitix.makemetall.instagram.InstagramAuth;
import com.syvitix.makemetall.instagram.InstagramSession;
import com.syvitix.makemetall.instagram.InstagramToken;
import com.syvitix.makemetall.share.SharedState;

/**
 * Instagram tab: a login layout until the user signs in, then a grid of the user's recent media.
 */
public class InstagramFragment extends Fragment {

    InstagramAuth instagramAuth;
    InstagramSession instagramSession;
    InstagramToken instagramToken;
    InstagramAuthListener authListener = new InstagramAuthListener(this);
    LinearLayout loginLayout;
    LinearLayout contentLayout;
    RecyclerView photoList;

    /**
     * The arguments bundle is empty; nothing in this fragment reads from it.
     */
    public static InstagramFragment newInstance() {
        Bundle arguments = new Bundle();
        InstagramFragment fragment = new InstagramFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Used by InstagramFetchTask to report a failed fetch, as a long toast.
     */
    void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * A token saved by an earlier sign-in shows the media at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_instagram, container, false);
        loginLayout = (LinearLayout) view.findViewById(R.id.ll_instagram_login);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_instagram_content);
        photoList = (RecyclerView) view.findViewById(R.id.rv_instagram);
        photoList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Sign-in goes through InstagramAuthStartListener; the other button gets
        // InstagramLoginClickListener.
        view.findViewById(R.id.btn_instagram_login).setOnClickListener(new InstagramAuthStartListener(this));
        view.findViewById(R.id.btn_instagram_logout).setOnClickListener(new InstagramLoginClickListener(this));

        instagramSession = new InstagramSession(getActivity());
        // Only a non-null token triggers a fetch; otherwise loginLayout stays as the layout left
        // it.
        if (instagramSession.getAccessToken() != null) {
            SharedState.instagramAccessToken = instagramSession.getAccessToken();
            SharedState.instagramId = instagramSession.getId();
            // The argument order must match the task: token first, id second.
            new InstagramFetchTask(this).execute(SharedState.instagramAccessToken, SharedState.instagramId);
        }
        return view;
    }
}
