/*
 * Loads one page of the address-book list and shows it on the address-book fragment.
 * getFriendsList sends the user id as a decimal string with the page and row counts to the
 * friends-list API. HttpRxObservable wraps the request with the fragment as LifecycleProvider and
 * FragmentEvent.PAUSE, then an HttpRxObserver subscribes. Its hooks show loading at start and
 * close it on either outcome; failures toast the server message, and successes parse the response
 * into a GetCommentListbean and pass it to showResult.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetCommentListbean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.fragment.AddressBookFragment;
import com.ralreza.femaledoctor.view.iface.IAddressBookFragmentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

/**
 * 通讯录列表
 */
public class GetFriendsListPresenter extends BasePresenter<IAddressBookFragmentView, AddressBookFragment> {
    /**
     * Resolves to "GetFriendsListPresenter"; "getInfo" is appended for the observer tag.
     */
    private final String TAG = GetFriendsListPresenter.class.getSimpleName();

    public GetFriendsListPresenter(IAddressBookFragmentView iBaseView, AddressBookFragment iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * userId is sent as a decimal string.
     */
    public void getFriendsList(int userId, int page, int rows) {
        // For user 9, page 1 and 15 rows, the call below becomes getFriendsList("9", 1, 15).
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // When getView() is null the hook does nothing to the UI.
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.w("onError code:" + e.getCode() +
                        " msg:" + e.getMsg());
                // Closing the loading indicator here pairs with onStart on the failure path.
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // The result type is GetCommentListbean; Gson reads it from response.toString(),
                // which needs a non-null response.
                GetCommentListbean bean = new Gson().fromJson(response.toString(), GetCommentListbean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // A fragment that does not implement LifecycleProvider makes this cast throw
        // ClassCastException.
        HttpRxObservable.getObservable(ApiUtils.getFriendsListApi().getFriendsList(String.valueOf(userId), page, rows),
                (LifecycleProvider) getActivity(), FragmentEvent.PAUSE).subscribe(httpRxObserver);
    }
}
