/*
 * Shows the list of incoming contact requests, titled for a single request or for several
 * depending on an argument. While the fragment is resumed, a listener registered with
 * ZoomMessengerUI reloads the whole list each time a subscribe-request notification arrives. The
 * list is also reloaded on every resume, which picks up requests that came in while the fragment
 * was paused. dismiss closes the dialog when it is shown as one and otherwise finishes the host
 * activity.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;
import com.belrozo.videobox.view.mm.MMNewFriendRequestsListView;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.UIUtil;
import us.zoom.videomeetings.R;

public class MMNewFriendRequestsFragment extends ZMDialogFragment implements View.OnClickListener {

	/**
	 * Argument flag that picks the singular or plural title. When there are no arguments, the
	 * title keeps whatever the layout sets.
	 */
	private final static String ARG_IS_SINGLE_REQUEST = "isSingleRequest";

	private Button mBtnBack;

	private MMNewFriendRequestsListView mBuddyInviteListView;

	/**
	 * Created once, on the first resume, and then reused, so that onPause removes the same
	 * instance that onResume added.
	 */
	private ZoomMessengerUI.IZoomMessengerUIListener mZoomMessengerUIListener;

	private void onClickBtnBack() {
		dismiss();
	}

	/**
	 * event callback for receive a zoom messenger notify of subscribe request
	 */
	final void onZoomMessengerNotifySubscribeRequest(String jid, String reason) {
		// The jid and reason are not used: every notification triggers a full reload of the list.
		mBuddyInviteListView.reloadAllItems();
	}

	/**
	 * Shows the friend requests list in a SimpleActivity
	 */
	public static void showAsActivity(Fragment parentFragment,
			boolean isSingleRequest, int requestCode) {
		// A null parent fragment means nothing is launched.
		if (parentFragment == null) {
			return;
		}

		Bundle args = new Bundle();
		args.putBoolean(ARG_IS_SINGLE_REQUEST, isSingleRequest);
		SimpleActivity.show(parentFragment,
				MMNewFriendRequestsFragment.class.getName(), args, requestCode, true);
	}

	@Override
	public void dismiss() {
		ZMActivity activity = (ZMActivity) getActivity();
		// With no activity attached there is nothing to close, so the call returns without
		// dismissing.
		if (activity == null) {
			return;
		}

		UIUtil.closeSoftKeyboard(activity, getView());
		if (getShowsDialog()) {
			super.dismiss();
		} else {
			activity.finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			onClickBtnBack();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.zm_new_friend_requests, container, false);
		mBtnBack = (Button) view.findViewById(R.id.btnBack);
		mBuddyInviteListView = (MMNewFriendRequestsListView) view
				.findViewById(R.id.buddyInviteListView);
		TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);

		mBtnBack.setOnClickListener(this);


		Bundle args = getArguments();
		if (args != null) {
			if (args.getBoolean(ARG_IS_SINGLE_REQUEST, false)) {
				txtTitle.setText(R.string.zm_title_mm_1_contact_request);
			} else {
				txtTitle.setText(R.string.zm_title_mm_contacts_requests);
			}
		}

		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		ZoomMessengerUI.getInstance().removeListener(mZoomMessengerUIListener);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (mZoomMessengerUIListener == null) {
			mZoomMessengerUIListener = new SubscribeRequestListener(this);
		}
		ZoomMessengerUI.getInstance().addListener(mZoomMessengerUIListener);
		// Reloading here catches requests that arrived while the listener was unregistered.
		mBuddyInviteListView.reloadAllItems();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Overrides only the subscribe-request callback; the other callbacks keep the behaviour of the
	 * simple base listener.
	 */
	static class SubscribeRequestListener extends ZoomMessengerUI.SimpleZoomMessengerUIListener {
		final MMNewFriendRequestsFragment fragment;

		SubscribeRequestListener(MMNewFriendRequestsFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onNotifySubscribeRequest(String jid, String reason) {
			this.fragment.onZoomMessengerNotifySubscribeRequest(jid, reason);
		}
	}
}
