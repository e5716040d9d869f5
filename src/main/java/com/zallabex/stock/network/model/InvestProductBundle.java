/*
 * Maps a JSON answer that describes a group of investment products: group-level rates, a
 * float-rate range, a period, images and an array of Product entries. Each Product holds its own
 * amounts, dates, status and nested objects (Package, UserTrading, IndexInfo, ShareContent,
 * Stock), and two status checks tell whether it can be bought now or is awaiting sale. Product,
 * Package and Metadata are Parcelable so they can travel between Android components. Each
 * writeToParcel writes fields in a fixed order that the matching Parcel constructor reads back in
 * the same order, and each CREATOR delegates to a package-level creator class. IndexInfo and
 * UserTrading are plain JSON holders.
 */
package com.zallabex.stock.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class InvestProductBundle {
    public String type;
    /**
     * Null when the answer has no products key; getIngs turns that case into an empty list.
     */
    public Product[] products;
    @SerializedName("product_rate")
    public float productRate;
    @SerializedName("name_prefix")
    public String namePrefix;
    @SerializedName("float_rate_description")
    public String floatRateDescription;
    @SerializedName("float_rate_min")
    public float floatRateMin;
    @SerializedName("float_rate_max")
    public float floatRateMax;
    @SerializedName("product_rate_description")
    public String productRateDescription;
    @SerializedName("float_rate_image_url")
    public String floatRateImageUrl;
    public int period;
    @SerializedName("period_type")
    public String periodType;
    public String name;
    public String id;
    @SerializedName("background_image_url")
    public String backgroundImageUrl;
    @SerializedName("last_id")
    public String lastId;
    @SerializedName("trend_image")
    public String trendImage;

    @SerializedName("created_time")
    public Date createdTime;

    /**
     * The products of an account answer asked with status "ing": those still running. Empty when
     * the answer has none.
     */
    public List<Product> getIngs() {
        // Arrays.asList gives a fixed-size view backed by the array, so add or remove on a
        // non-empty result throws UnsupportedOperationException and set writes through to
        // products. The empty ArrayList returned for null accepts changes.
        return products != null ? Arrays.asList(products) : new ArrayList<Product>();
    }

    /**
     * One product of the group. Gson fills it through the public no-arg constructor, so field
     * initializers such as bundle run. The Parcel constructor and writeToParcel carry it between
     * components.
     */
    public static class Product implements Parcelable {
        @SerializedName("available_amount")
        public double availableAmount;
        @SerializedName("company_description")
        public String companyDescription;
        public String description;
        @SerializedName("end_time")
        public Date endTime;
        @SerializedName("start_interest_date")
        public Date startInterestDate;
        @SerializedName("expected_earning_rate")
        public float expectedEarningRate;
        @SerializedName("floating_earning_rate_description")
        public String floatingEarningRateDescription;
        @SerializedName("floating_earning_rate_max")
        public float floatingEarningRateMax;
        @SerializedName("floating_earning_rate_min")
        public float floatingEarningRateMin;
        @SerializedName("how_it_works")
        public String howItWorks;
        public String id;
        @SerializedName("max_amount")
        public double maxAmount;
        @SerializedName("min_amount")
        public double minAmount;
        public String name;
        @SerializedName("package")
        public Package bundle = new Package();
        @SerializedName("pay_method")
        public String payMethod;
        public int period;
        @SerializedName("period_type")
        public String periodType;
        @SerializedName("publish_time")
        public Date publishTime;
        @SerializedName("sold_out_time")
        public Date soldOutTime;
        public String status;
        @SerializedName("total_amount")
        public int totalAmount;
        @SerializedName("warrant_description")
        public String warrantDescription;
        @SerializedName("trend_image")
        public String trendImage;
        @SerializedName("last_id")
        public String lastId;
        @SerializedName("user_trading")
        public UserTrading userTrading;
        public ShareContent share; //分享内容
        @SerializedName("float_interest")
        public IndexInfo floatInterest;
        @SerializedName("feature_url")
        public String featureUrl;
        @SerializedName("action_name")
        public String actionName;
        @SerializedName("contract_url")
        public String contractUrl;

        @SerializedName("stock")
        public Stock stock;

        /**
         * Needed for Gson and plain construction; without it the only constructor would be the
         * protected Parcel one.
         */
        public Product() {
        }

        /**
         * True only for the exact status literal, so any other wording or extra spaces give false.
         * Calling equals on the literal makes a null status return false instead of throwing.
         */
        public boolean isCanBuy() { return "正在招标".equals(status); }

        /**
         * Same exact-match rule as isCanBuy, with the pre-sale literal. The two can't both be
         * true, because status holds one value.
         */
        public boolean isPreSelling() { return "待售中".equals(status); }

        /**
         * Reads every field in exactly the order writeToParcel wrote it; reading one out of place
         * shifts every later read. Dates travel as Serializable, so a null date comes back null.
         */
        protected Product(Parcel in) {
            availableAmount = in.readDouble();
            companyDescription = in.readString();
            description = in.readString();
            endTime = (Date) in.readSerializable();
            startInterestDate = (Date) in.readSerializable();
            expectedEarningRate = in.readFloat();
            floatingEarningRateDescription = in.readString();
            floatingEarningRateMax = in.readFloat();
            floatingEarningRateMin = in.readFloat();
            howItWorks = in.readString();
            id = in.readString();
            maxAmount = in.readDouble();
            minAmount = in.readDouble();
            name = in.readString();
            bundle = in.readParcelable(Package.class.getClassLoader());
            payMethod = in.readString();
            period = in.readInt();
            periodType = in.readString();
            publishTime = (Date) in.readSerializable();
            soldOutTime = (Date) in.readSerializable();
            status = in.readString();
            totalAmount = in.readInt();
            warrantDescription = in.readString();
            trendImage = in.readString();
            share = in.readParcelable(Package.class.getClassLoader());
            featureUrl = in.readString();
            actionName = in.readString();
            contractUrl = in.readString();
            stock = in.readParcelable(Stock.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is a contract with Product(Parcel): a new field must be written and read
            // at the same position in both. Nested Parcelables are written with their class name,
            // and a null one is read back as null.
            dest.writeDouble(availableAmount);
            dest.writeString(companyDescription);
            dest.writeString(description);
            dest.writeSerializable(endTime);
            dest.writeSerializable(startInterestDate);
            dest.writeFloat(expectedEarningRate);
            dest.writeString(floatingEarningRateDescription);
            dest.writeFloat(floatingEarningRateMax);
            dest.writeFloat(floatingEarningRateMin);
            dest.writeString(howItWorks);
            dest.writeString(id);
            dest.writeDouble(maxAmount);
            dest.writeDouble(minAmount);
            dest.writeString(name);
            dest.writeParcelable(bundle, PARCELABLE_WRITE_RETURN_VALUE);
            dest.writeString(payMethod);
            dest.writeInt(period);
            dest.writeString(periodType);
            dest.writeSerializable(publishTime);
            dest.writeSerializable(soldOutTime);
            dest.writeString(status);
            dest.writeInt(totalAmount);
            dest.writeString(warrantDescription);
            dest.writeString(trendImage);
            dest.writeParcelable(share, flags);
            dest.writeString(featureUrl);
            dest.writeString(actionName);
            dest.writeString(contractUrl);
            dest.writeParcelable(stock, flags);
        }

        /**
         * Android looks up this public static field by name to rebuild Product objects.
         * ProductCreator sits in the same package, so it can reach the protected Parcel
         * constructor.
         */
        public static final Creator<Product> CREATOR = new ProductCreator();
    }

    /**
     * Floating-interest detail reached through Product.floatInterest: an index name and value at
     * the start date and at the end date, plus an interest rate.
     */
    public static class IndexInfo {
        @SerializedName("start_date_index_name")
        public String startDateIndexName;
        @SerializedName("start_date_index")
        public float startDateIndex;
        @SerializedName("end_date_index_name")
        public String endDateIndexName;
        @SerializedName("end_date_index")
        public float endDateIndex;
        @SerializedName("interest_rate")
        public float interestRate;
    }

    /**
     * A user's trading figures for a product: principle, the amount being withdrawn and the
     * withdrawal status. Interest is split into coupon, float and product parts, and the float and
     * product parts each come with a rate.
     */
    public static class UserTrading {
        @SerializedName("coupon_interest")
        public double couponInterest;
        public String id;
        @SerializedName("withdraw_status")
        public String withdrawStatus;
        @SerializedName("float_interest")
        public double floatInterest;
        @SerializedName("float_interest_rate")
        public float floatInterestRate;
        @SerializedName("product_interest")
        public double productInterest;
        @SerializedName("product_interest_rate")
        public float productInterestRate;
        @SerializedName("withdrawing_amount")
        public double withrawingAmount;
        public double principle;
    }

    /**
     * Nested package data for a product, with an optional target and Metadata. It is Parcelable so
     * it can travel inside a parceled Product.
     */
    public static class Package implements Parcelable {
        public String name;
        public String type;
        @SerializedName("target_name")
        public String targetName;
        @SerializedName("target_id")
        public String targetId;
        /**
         * Starts as an empty string, so a JSON answer without target_type still leaves a non-null
         * value to compare against.
         */
        @SerializedName("target_type")
        public String targetType = "";
        public Metadata metadata;
        public String suffix;

        public Package() {
        }

        /**
         * Reads metadata first and then the strings, matching writeToParcel. The order differs
         * from the field declarations and only has to match the writer.
         */
        protected Package(Parcel in) {
            metadata = in.readParcelable(Metadata.class.getClassLoader());
            name = in.readString();
            suffix = in.readString();
            type = in.readString();
            targetName = in.readString();
            targetId = in.readString();
            targetType = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Metadata is written first as a nested Parcelable. A null metadata is read back as
            // null.
            dest.writeParcelable(metadata, flags);
            dest.writeString(name);
            dest.writeString(suffix);
            dest.writeString(type);
            dest.writeString(targetName);
            dest.writeString(targetId);
            dest.writeString(targetType);
        }

        /**
         * Android uses this to rebuild a Package, including when Product(Parcel) reads its bundle.
         * PackageCreator reaches the protected constructor from the same package.
         */
        public static final Creator<Package> CREATOR = new PackageCreator();
    }

    /**
     * Descriptive data attached to a Package. Its only constructor takes a Parcel, so outside this
     * package it is built through MetadataCreator.
     */
    public static class Metadata implements Parcelable {
        public String type;
        public int id;
        public String title;
        public String weight;
        @SerializedName("mentionable_id")
        public int mentionableId;
        @SerializedName("mentionable_type")
        public String mentionableType;

        /**
         * The two ints come first and then the four strings, the same order writeToParcel uses.
         */
        protected Metadata(Parcel in) {
            id = in.readInt();
            mentionableId = in.readInt();
            mentionableType = in.readString();
            title = in.readString();
            type = in.readString();
            weight = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(mentionableId);
            dest.writeString(mentionableType);
            dest.writeString(title);
            dest.writeString(type);
            dest.writeString(weight);
        }

        public static final Creator<Metadata> CREATOR = new MetadataCreator();
    }
}
