/*
 * Loads a page of circles of a given type for a user and passes the parsed GetCircleListBean to
 * showResult on an IListCircleFragmentView hosted by BraCircleFragment. Since the host is a
 * fragment, HttpRxObservable is given FragmentEvent.PAUSE. The observer shows loading on start and
 * closes it on either outcome. An error's message is shown as a toast.
 */
package com.ralreza.femaledoctor.presenter;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.base.BasePresenter;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.http.exception.ApiException;
import com.ralreza.femaledoctor.http.observer.HttpRxObserver;
import com.ralreza.femaledoctor.models.bean.GetCircleListBean;
import com.ralreza.femaledoctor.observer.HttpRxObservable;
import com.ralreza.femaledoctor.utils.LogUtils;
import com.ralreza.femaledoctor.view.fragment.BraCircleFragment;
import com.ralreza.femaledoctor.view.iface.IListCircleFragmentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

/**
 * 圈子列表（按类型）
 */
public class GetCircleListPresenter extends BasePresenter<IListCircleFragmentView, BraCircleFragment> {
    private final String TAG = GetCircleListPresenter.class.getSimpleName();

    public GetCircleListPresenter(IListCircleFragmentView iBaseView, BraCircleFragment iBaseActivity) {
        super(iBaseView, iBaseActivity);
    }

    /**
     * type goes through as given, userId as a decimal string.
     */
    public void getCircleList(String type, int userId, int page, int rows) {
        // The label is GetCircleListPresenter plus "getInfo". Each call creates its own observer
        // and request, for example once per page or per type.
        HttpRxObserver httpRxObserver = new HttpRxObserver(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable d) {
                // Each callback performs view work only when getView() is non-null.
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                LogUtils.w("onError code:" + e.getCode() +
                        " msg:" + e.getMsg());
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.w("onSuccess response:" + response.toString());
                // If the response text is not valid JSON for GetCircleListBean, Gson throws before
                // closeLoading.
                GetCircleListBean bean = new Gson().fromJson(response.toString(), GetCircleListBean.class);
                if (null != getView()) {
                    getView().closeLoading();
                    getView().showResult(bean);
                }
            }
        };
        // The API method here is named getCirclelist. The fragment is cast to LifecycleProvider,
        // and a fragment that does not implement it throws before subscribe.
        HttpRxObservable.getObservable(ApiUtils.getCircleListApi().getCirclelist(type, String.valueOf(userId), page, rows),
                (LifecycleProvider) getActivity(), FragmentEvent.PAUSE).subscribe(httpRxObserver);
    }
}
