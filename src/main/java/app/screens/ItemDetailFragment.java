/*
 * Hands a request built from the item id to the injected viewer; setPresenter must run before
 * loadItem, since presenter starts out null.
 */
package app.screens;

import app.binding.ItemDetailBinding;

import navigation.ImageViewer;

import requests.ItemRequests;

public class ItemDetailFragment extends BaseFragment<ItemDetailBinding> {
    private ImageViewer presenter;

    public void setPresenter(ImageViewer presenter) {
        this.presenter = presenter;
    }

    public void loadItem(long itemId) {
        presenter.open(ItemRequests.forItem(itemId), null, -1);
    }
}
