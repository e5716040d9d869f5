/*
 * Holds a stock's detail page data: a score, the company introduction, news, announcements,
 * related and ranked stocks, and score breakdowns. News and announcements both implement Base, so
 * they expose the same title, time, url and id getters. As Parcelables, each writes its fields to
 * a Parcel in a fixed order, and its Parcel constructor reads them back in that same order.
 */
package com.zallabex.stock.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;

import com.zallabex.stock.network.HttpManager;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class StockMarketInfo {

    public float score;

    /**
     * 公司介绍
     */
    @SerializedName("com_intro")
    public String companyIntro;

    /**
     * These three start as null, while riseStocks and fallStocks start as empty arrays, so a
     * missing key leaves different defaults.
     */
    public StockNews[] news = null;

    public Announcement[] announcements = null;

    @SerializedName("related_stocks")
    public RelatedStock[] relatedStocks = null;

    /**
     * The JSON key "desc_stocks" is read into riseStocks, and "asc_stocks" into fallStocks.
     */
    @SerializedName("desc_stocks")
    public RelatedStock[] riseStocks = new RelatedStock[0];

    @SerializedName("asc_stocks")
    public RelatedStock[] fallStocks = new RelatedStock[0];

    @SerializedName("score_values")
    public ScoreValue[] scoreValues;

    /**
     * Four common getters over news and announcement items. Because Base extends Parcelable,
     * either kind can be put into a Parcel.
     */
    public interface Base extends Parcelable {
        String getTitle();

        String getTime();

        String getUrl();

        String getId();
    }

    public static class StockNews implements Base {

        public String id;
        public String title;
        public String url;
        public int views;
        public String body;
        public String source;
        public String author;

        @SerializedName("pub_date")
        public Date publishDate;

        @SerializedName("updated_at")
        public Date updatedAt;

        @SerializedName("created_at")
        public Date createdAt;

        /**
         * A preformatted string kept apart from the Date fields. After parceling it is the only
         * time that remains.
         */
        public String time;

        public String[] symbols;


        @Override
        public String getTitle() {
            return this.title;
        }

        @Override
        public String getTime() {
            return this.time;
        }

        @Override
        public String getUrl() {
            return this.url;
        }

        @Override
        public String getId() {
            return id;
        }

        /**
         * Reads id, title, url, views, body, source, author and time in exactly the order
         * writeToParcel writes them. Changing one side alone shifts every later field.
         * publishDate, updatedAt, createdAt and symbols are not parceled, so they are null on a
         * restored copy.
         */
        protected StockNews(Parcel in) {
            id = in.readString();
            title = in.readString();
            url = in.readString();
            views = in.readInt();
            body = in.readString();
            source = in.readString();
            author = in.readString();
            time = in.readString();
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(url);
            dest.writeInt(views);
            dest.writeString(body);
            dest.writeString(source);
            dest.writeString(author);
            // Items restored from a parcel only carry the formatted time
            dest.writeString(updatedAt != null
                    ? DateFormat.format("yyyy-MM-dd HH:mm:ss", updatedAt).toString()
                    : time);
        }


        /**
         * Required by Parcelable. It rebuilds items through the protected Parcel constructor.
         */
        public static final Creator<StockNews> CREATOR = new Creator<StockNews>() {
            @Override
            public StockNews createFromParcel(Parcel in) {
                return new StockNews(in);
            }

            @Override
            public StockNews[] newArray(int size) {
                return new StockNews[size];
            }
        };
    }

    public static class Announcement implements Base {
        public String id;

        @SerializedName("title")
        public String title;

        /**
         * Unlike StockNews, the announcement dates are kept as raw strings.
         */
        @SerializedName("pub_date")
        public String publishDate;

        public String category;
        public String year;

        @SerializedName("info_publ_date")
        public String infoPublishDate;

        @SerializedName("info_title")
        public String infoTitle;


        /**
         * The read order is id, publishDate, infoPublishDate, title, infoTitle, category, year. It
         * must match writeToParcel below field for field.
         */
        protected Announcement(Parcel in) {
            id = in.readString();
            publishDate = in.readString();
            infoPublishDate = in.readString();
            title = in.readString();
            infoTitle = in.readString();
            category = in.readString();
            year = in.readString();
        }



        public static final Creator<Announcement> CREATOR = new Creator<Announcement>() {
            @Override
            public Announcement createFromParcel(Parcel in) {
                return new Announcement(in);
            }

            @Override
            public Announcement[] newArray(int size) {
                return new Announcement[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(publishDate);
            dest.writeString(infoPublishDate);
            dest.writeString(title);
            dest.writeString(infoTitle);
            dest.writeString(category);
            dest.writeString(year);
        }


        @Override
        public String getTitle() {
            // Prefers infoTitle and falls back to title only when it is null. An empty infoTitle
            // still wins.
            return this.infoTitle == null ? this.title : this.infoTitle;
        }

        @Override
        public String getTime() {
            // The same rule as getTitle: infoPublishDate if it is non-null, otherwise publishDate.
            return this.infoPublishDate == null ? this.publishDate : this.infoPublishDate;
        }

        @Override
        public String getUrl() {
            // The whole concatenation is the format pattern, and only %s is replaced by id. The
            // #stockid# token stays literal, so id "42" gives H5_BASE +
            // "/stocks/#stockid#/announcements/42".
            return String.format(HttpManager.URL.H5_BASE + "/" + "stocks/#stockid#/announcements/%s", this.id);
        }

        @Override
        public String getId() {
            return this.id;
        }
    }

    /**
     * com_name is read into cnName, which is kept apart from name.
     */
    public static class RelatedStock {

        public String id;

        /**
         * 股票名称
         */
        @SerializedName("com_name")
        public String cnName;

        /**
         * 股票代码
         */
        public String symbol;

        /**
         * 股票名称
         */
        public String name;

        /**
         * 评分
         */
        public float score;

        /**
         * 涨跌幅
         */
        @SerializedName("change_percent")
        public float changePercent;

        /**
         * 成交价
         */
        @SerializedName("realtime_price")
        public float realtimePrice;
    }

    public static class ScoreValue {
        /**
         * index is a boxed Float, so a missing value stays null rather than 0.
         */
        public Float index = null;
        public String label = null;
        public String title = null;
    }
}
