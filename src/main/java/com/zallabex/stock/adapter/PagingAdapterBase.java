/*
 * Declares what a paging adapter must provide and the state classes it works with. LoadParam
 * holds, for each load type, its items, paging cursor (nextPage or keyWord), page size and the
 * loading, error and has-more flags. HintParam describes one footer hint: its type constant, text
 * or other data, layout, cached view and enabled flag. Implementers supply registerParam, which
 * the LoadParam constructor calls to configure paging, and loadData, which starts a request and
 * reports whether one is pending.
 */
package com.zallabex.stock.adapter;

import android.text.TextUtils;
import android.view.View;

import com.zallabex.stock.R;

import java.util.ArrayList;
import java.util.List;

public interface PagingAdapterBase<P> {
    enum PagingMode {
        None, KeyWord, Page
    }

    enum PagingLoadMode {
        Auto, Touch
    }

    class LoadParam<L> {
        /**
         * @see this.getLoadType
         */
        protected final int loadType;

        /**
         * Field initializers such as nextPage = 1, the Auto load mode and the data list run before
         * this body, so registerParam can rely on them. It must set pagingMode, a perPage of at
         * least 1 unless the mode is None, and keyWordName for KeyWord mode, or the checks below
         * throw IllegalArgumentException.
         */
        protected LoadParam(PagingAdapterBase<L> adapter, int loadType) {
            this.loadType = loadType;

            adapter.registerParam(this);

            if( pagingMode == null){
                throw new IllegalArgumentException("you must specify a pagingMode in enum PagingMode.");
            }

            if( pagingMode != PagingMode.None && perPage < 1){
                throw new IllegalArgumentException("when pagingMode is not None, perPage should bigger then 1.");
            }

            if( pagingMode == PagingMode.KeyWord && TextUtils.isEmpty(keyWordName)){
                throw new IllegalArgumentException("when pagingMode is KeyWord, keyWordName should not be empty.");
            }
        }

        /**
         * 是否加载出错
         */
        public boolean isError;

        /**
         * Resets the cursor to page 1 with no keyword and no error. isLoading, pagingMode and
         * perPage are kept, and items are removed only when isClearData is true.
         */
        public void reset(boolean isClearData){
            isError = false;
            isHnp = false;
            nextPage = 1;
            keyWord = null;

            if(isClearData) {
                clearData();
            }
        }


        /**
         * Copies all state except loadType and pagingLoadMode. The items are copied element by
         * element, so each param keeps its own list object.
         */
        public void copyFrom(LoadParam<L> other) {
            this.isError = other.isError;
            this.isHnp = other.isHnp;
            this.isLoading = other.isLoading;
            this.nextPage = other.nextPage;
            this.perPage = other.perPage;
            this.keyWord = other.keyWord;
            this.keyWordName = other.keyWordName;
            this.pagingMode = other.pagingMode;

            if (!this.data.isEmpty()) {
                this.data.clear();
            }

            this.data.addAll(other.data);
        }

        public void clearData(){
            if (!this.data.isEmpty()) {
                this.data.clear();
            }
        }

        /**
         * True when another page is expected; the adapter sets it after each successful load.
         */
        protected boolean isHnp;

        /**
         * 是否加载中
         */
        public boolean isLoading;

        /**
         * 分页模式
         */
        protected PagingMode pagingMode;

        /**
         * 分页加载模式
         */
        protected PagingLoadMode pagingLoadMode = PagingLoadMode.Auto;

        /**
         * Starts at 1 and is increased by the adapter after each successful load.
         */
        protected int nextPage = 1;

        /**
         * Used as the divisor in the adapter's full-page check, so it must be at least 1 whenever
         * the mode is not None.
         */
        protected int perPage;

        protected String keyWord;

        protected String keyWordName;

        /**
         * Final and returned as the live list by getData, so changes made through it show up in
         * the adapter's data.
         */
        protected final List<L> data = new ArrayList<L>();

        /**
         * 获得加载类型
         */
        public int getLoadType() {
            return loadType;
        }

        public List<L> getData() {
            return this.data;
        }

        public int getNextPage() {
            return this.nextPage;
        }

        public String getKeyWord() {
            return this.keyWord;
        }

        public void setPerPage(int perPage) {
            this.perPage = perPage;
        }

        public int getPerPage() {
            return this.perPage;
        }

        public void setKeyWordName(String kwn) {
            this.keyWordName = kwn;
        }

        public void setPagingMode(PagingMode pm) {
            this.pagingMode = pm;
        }

        /**
         * 是否加载出错
         */
        public boolean isError() {
            return this.isError;
        }
    }

    class HintParam {
        /**
         * These values are also the keys in the adapter's hint map and the indices 0 to 4 it loops
         * over at construction; HINT_NONE means no hint row.
         */
        public static final int HINT_LOADING = 0;
        public static final int HINT_NO_MORE = 1;
        public static final int HINT_EMPTY = 2;
        public static final int HINT_RELOAD = 3;
        public static final int HINT_LOAD_MORE = 4;
        public static final int HINT_NONE = -1;

        protected final int type;

        protected Object data;

        protected View view;

        /**
         * Default layout for the text hints; the loading hint switches to list_loading.
         */
        protected int layout = R.layout.list_no_more;

        /**
         * When false, the adapter never chooses this hint.
         */
        protected boolean isEnable = true;

        public HintParam(int type) {
            this.type = type;
        }

        public int getType() {
            return this.type;
        }

        public Object getData() {
            return this.data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public View getView() {
            return this.view;
        }

        public void setView(View view) {
            this.view = view;
        }

        public boolean isEnable() {
            return this.isEnable;
        }

        public void setEnable(boolean isEnable) {
            this.isEnable = isEnable;
        }

        public void setLayout(int layout) {
            this.layout = layout;
        }
    }

    void registerParam(LoadParam<P> param);

    /**
     * Returns true if a request is now pending. Its result must later be reported through the
     * adapter's endSuccess or endError for the same load type.
     */
    boolean loadData(LoadParam<P> param);
}
