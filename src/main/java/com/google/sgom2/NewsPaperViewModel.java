/*
 * Each piece of state is its own LiveData. There are two ways in: the on...Loaded and on...Ready
 * methods use postValue, so they can be called from any thread, while the set... methods use
 * setValue and must run on the main thread. setSmallImage and setMySmallImage write the adapter
 * LiveData rather than the small-image LiveData that the download callbacks fill, so the download
 * result and what the adapters see are kept apart.
 */
package com.google.sgom2;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.NewsPaperReceipt;
import ir.velvarex.etc.model.setPlus.IssueData;
import ir.velvarex.etc.model.setPlus.NpmsIssueListData;

import java.util.List;

/**
 * Newspaper screens' state: the issue lists the server sent (today's and the user's by date), the
 * lists the pages show, the names of downloaded images/files and the purchase receipt. The
 * controller posts from its worker threads; the screens set from the main thread.
 */
public final class NewsPaperViewModel extends ViewModel {
    public final Context context;
    /**
     * Raw issue-list reply for today's issues, posted by onIssueListLoaded; myNewsLiveData is its
     * counterpart for the user's list, posted by onMyListLoaded.
     */
    public final MutableLiveData<NpmsIssueListData> newsLiveData = new MutableLiveData<>();
    public final MutableLiveData<NpmsIssueListData> myNewsLiveData = new MutableLiveData<>();
    /**
     * List the today page shows, set by setNewsList and read through getTodayNewsLiveData.
     */
    public final MutableLiveData<List<IssueData>> todayNewsListLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<IssueData>> myNewsListLiveData = new MutableLiveData<>();
    /**
     * Name of a freshly downloaded small image, posted by onNewsSmallImageReady; setSmallImage
     * does not touch it.
     */
    public final MutableLiveData<String> smallImageLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> mySmallImageLiveData = new MutableLiveData<>();
    /** What the pages' adapters see: the activity forwards each downloaded small image here. */
    public final MutableLiveData<String> todayNewsAdapterLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> myNewsAdapterLiveData = new MutableLiveData<>();
    /**
     * Written by onNewsLargeImageReady (post) and by setLargeImageDownloaded (set); a post is
     * applied later on the main thread, so a set made while a post is pending is overwritten when
     * the post lands.
     */
    public final MutableLiveData<String> largeImageDownloaded = new MutableLiveData<>();
    /**
     * Filled by onMyNewsLargeImageReady; as a public field it is read directly.
     */
    public final MutableLiveData<String> myLargeImageDownloaded = new MutableLiveData<>();
    /**
     * File name posted by onMyNewsFileReady or set by setDownloadedFileName, and read through
     * downloadedFileName().
     */
    public final MutableLiveData<String> downloadedFileName = new MutableLiveData<>();
    public final MutableLiveData<NewsPaperReceipt> purchaseReceipt = new MutableLiveData<>();

    public NewsPaperViewModel(Context context) {
        this.context = context;
    }

    /**
     * Getters return the read-only LiveData type, so callers using them only observe.
     */
    public final LiveData<NpmsIssueListData> getNewsLiveData() { return newsLiveData; }
    public final LiveData<NpmsIssueListData> getMyNewsLiveData() { return myNewsLiveData; }
    public final LiveData<List<IssueData>> getTodayNewsLiveData() { return todayNewsListLiveData; }
    public final LiveData<List<IssueData>> getMyNewsListLiveData() { return myNewsListLiveData; }
    public final LiveData<String> getSmallImageLiveData() { return smallImageLiveData; }
    public final LiveData<String> getMySmallImageLiveData() { return mySmallImageLiveData; }
    /** The pages' adapters redraw when a small image arrives. */
    public final LiveData<String> getTodayNewsAdapterLiveData() { return todayNewsAdapterLiveData; }
    public final LiveData<String> getMyNewsAdapterLiveData() { return myNewsAdapterLiveData; }
    public final LiveData<String> getLargeImageDownloaded() { return largeImageDownloaded; }
    public final LiveData<NewsPaperReceipt> getPurchaseReceipt() { return purchaseReceipt; }
    public final LiveData<String> downloadedFileName() { return downloadedFileName; }

    /**
     * Main-thread setters: setValue throws when called from another thread and notifies active
     * observers at once.
     */
    public final void setNewsList(List<IssueData> list) { todayNewsListLiveData.setValue(list); }
    public final void setMyNewsList(List<IssueData> list) { myNewsListLiveData.setValue(list); }
    public final void setSmallImage(String name) { todayNewsAdapterLiveData.setValue(name); }
    public final void setMySmallImage(String name) { myNewsAdapterLiveData.setValue(name); }
    public final void setLargeImageDownloaded(String name) { largeImageDownloaded.setValue(name); }
    public final void setDownloadedFileName(String name) { downloadedFileName.setValue(name); }

    /**
     * Worker-thread entry points: postValue hands the value to the main thread, and when several
     * posts arrive before it runs, only the last is delivered.
     */
    public final void onIssueListLoaded(NpmsIssueListData data) { newsLiveData.postValue(data); }
    public final void onMyListLoaded(NpmsIssueListData data) { myNewsLiveData.postValue(data); }
    public final void onReceiptReady(NewsPaperReceipt receipt) { purchaseReceipt.postValue(receipt); }
    public final void onNewsSmallImageReady(String name) { smallImageLiveData.postValue(name); }
    public final void onNewsLargeImageReady(String name) { largeImageDownloaded.postValue(name); }
    public final void onMyNewsSmallImageReady(String name) { mySmallImageLiveData.postValue(name); }
    public final void onMyNewsLargeImageReady(String name) { myLargeImageDownloaded.postValue(name); }
    public final void onMyNewsFileReady(String name) { downloadedFileName.postValue(name); }
}
