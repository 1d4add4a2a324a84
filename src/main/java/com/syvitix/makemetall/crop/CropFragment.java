/*
 * Runs the crop screen. It binds the crop view and its buttons, adds a banner, and loads the
 * shared selected image through Glide. It shows a progress dialog while the crop view loads or
 * crops. Every long operation calls showProgress first and hands the crop view a listener that
 * later calls hideProgress; the "ProgressDialog" tag links the two calls. The instance is retained
 * across configuration changes, so the listener fields live as long as the fragment, while views
 * are bound again on each onViewCreated.
 */
package com.syvitix.makemetall.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.isseiaoki.simplecropview.util.Utils;
import com.syvitix.makemetall.R;
import com.syvitix.makemetall.helper.BannerAdHelper;
import com.syvitix.makemetall.share.SharedState;

import java.io.File;

import permissions.dispatcher.PermissionRequest;

public class CropFragment extends Fragment {
	/**
	 * Package-private so that the listener classes in this package can drive the crop view
	 * directly.
	 */
	CropImageView cropView;
	private LinearLayout rootLayout;

	/**
	 * Each listener is created once per fragment and keeps a reference back to it. That reference
	 * is how they reach cropView and hideProgress.
	 */
	private final View.OnClickListener clickListener = new ButtonClickListener(this);
	private final LoadCallback progressListener = new ProgressDismissListener(this);
	private final CropCallback cropResultListener = new CropResultListener(this);
	private final SaveCallback saveResultListener = new SaveResultListener(this);

	public static CropFragment newInstance() {
		CropFragment fragment = new CropFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	/**
	 * The dialog is not cancelable, so the request ends only through allow, which calls proceed,
	 * or deny, which calls cancel.
	 */
	private void showPermissionDialog(int text, PermissionRequest callback) {
		new AlertDialog.Builder(getActivity()).setPositiveButton(R.string.button_allow, new AllowClickListener(this, callback))
				.setNegativeButton(R.string.button_deny, new DenyClickListener(this, callback))
				.setCancelable(false).setMessage(text)
				.show();
	}

	/**
	 * Must run before any click arrives, because the shared click listener dereferences cropView.
	 * One listener serves all fourteen buttons, including back.
	 */
	private void bindViews(View view) {
		cropView = (CropImageView) view.findViewById(R.id.cropImageView);
		view.findViewById(R.id.buttonDone).setOnClickListener(clickListener);
		view.findViewById(R.id.buttonFitImage).setOnClickListener(clickListener);
		view.findViewById(R.id.button1_1).setOnClickListener(clickListener);
		view.findViewById(R.id.button3_4).setOnClickListener(clickListener);
		view.findViewById(R.id.button4_3).setOnClickListener(clickListener);
		view.findViewById(R.id.button9_16).setOnClickListener(clickListener);
		view.findViewById(R.id.button16_9).setOnClickListener(clickListener);
		view.findViewById(R.id.buttonFree).setOnClickListener(clickListener);
		view.findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
		view.findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
		view.findViewById(R.id.buttonCustom).setOnClickListener(clickListener);
		view.findViewById(R.id.buttonCircle).setOnClickListener(clickListener);
		view.findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(clickListener);
		view.findViewById(R.id.tv_back).setOnClickListener(clickListener);
		rootLayout = (LinearLayout)view.findViewById(R.id.layout_root);
	}

	public void requestPermission(PermissionRequest callback) {
		showPermissionDialog(R.string.permission_crop_rationale, callback);
	}

	/**
	 * Committing with state loss allowed means the dialog can still be added after the activity
	 * has saved its state, without an exception. hideProgress finds the dialog by the
	 * "ProgressDialog" tag.
	 */
	public void showProgress() {
		ProgressDialogFragment fragment = ProgressDialogFragment.newInstance();
		getFragmentManager().beginTransaction()
				.add(fragment, "ProgressDialog")
				.commitAllowingStateLoss();
	}

	public void hideProgress() {
		// Load, crop and save callbacks can arrive after the fragment is detached. These checks
		// turn the call into a no-op then, and also when no dialog with the tag exists.
		if (isAdded()) {
			FragmentManager manager = getFragmentManager();
			if (manager != null) {
				ProgressDialogFragment fragment = (ProgressDialogFragment) manager.findFragmentByTag("ProgressDialog");
				if (fragment != null) {
					getFragmentManager().beginTransaction()
							.remove(fragment)
							.commitAllowingStateLoss();
				}
			}
		}
	}

	/**
	 * Shows progress first. The crop and save listeners each call hideProgress when their result
	 * arrives, success or error.
	 */
	public void cropImage() {
		showProgress();
		cropView.startCrop(getOutputUri(), cropResultListener, saveResultListener);
	}

	/**
	 * Every crop targets the same path, a file named "cropped" directly inside the app's cache
	 * directory.
	 */
	public Uri getOutputUri() {
		File cacheDir = new File(getActivity().getCacheDir(), "cropped");
		return Uri.fromFile(cacheDir);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request code 10011 the returned data URI is used as it is. For 10012 the intent goes
		// through Utils.ensureUriPermission first. Any other code, or a result other than
		// RESULT_OK, is ignored and no progress is shown.
		if (requestCode == 10011 && resultCode == Activity.RESULT_OK) {
			showProgress();
			cropView.startLoad(data.getData(), progressListener);
		} else if (requestCode == 10012 && resultCode == Activity.RESULT_OK) {
			showProgress();
			cropView.startLoad(Utils.ensureUriPermission(getContext(), data), progressListener);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining keeps this object, its listeners and its pending callbacks when the activity
		// is recreated.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main, null, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
		// Relies on bindViews having assigned rootLayout just before.
		BannerAdHelper.apply(rootLayout);
		// The image loads only while the crop view has no bitmap. Glide skips both the disk cache
		// and the memory cache, so it always decodes fresh, and it requests a 300 by 300 target
		// instead of full resolution.
		if (cropView.getImageBitmap() == null) {
			Log.e("TAG","image uri1111:==>"+ SharedState.selectedImageUri);
			Glide.with(this).load(SharedState.selectedImageUri).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).override(300, 300).into(new CropBitmapTarget(this));
		}
	}
}
