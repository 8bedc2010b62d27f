/*
 * Response model that lists purchasable packages in two groups, regular and special, on top of the
 * status fields inherited from StatusResponse. Each Package describes one offer, with price, count
 * and discount, flags for special, one-time purchase and active, and a store SKU id. Some Package
 * fields are filled only by setters or by parsing, never by the constructor.
 */
package com.bs.doostino.app.model;

import java.io.Serializable;
import java.util.List;

public class PackageResponse extends StatusResponse {
    /**
     * The two lists are held separately; nothing here merges them or checks each item's isSpecial
     * flag against the list it sits in.
     */
    private List<Package> regular;
    private List<Package> special;

    public PackageResponse() {
    }

    public List<Package> getRegular() {
        return regular;
    }

    public List<Package> getSpecial() {
        return special;
    }

    public void setRegular(List<Package> regular) {
        this.regular = regular;
    }

    public void setSpecial(List<Package> special) {
        this.special = special;
    }

    /**
     * _______________________Class Package
     */
    public static class Package implements Serializable {
        /**
         * Package is Serializable, so it can be passed on whole between screens.
         */
        private String _id;
        private String title;
        private String avatarName;
        private String description;
        private String type;
        /**
         * price, count and discount are plain ints with no range checks, and no derived price is
         * computed here.
         */
        private int price;
        private int count;
        private int discount;
        private boolean isSpecial;
        private boolean oneBuy;
        private boolean isActive;
        /**
         * buyed, selected, regDate and subscribeType are left out of the constructor, so they
         * start as false or null until set.
         */
        private boolean buyed;
        private String regDate;
        private String skuId;
        /**
         * selected can only change through setSelected; nothing in this class clears it on other
         * packages.
         */
        private boolean selected;
        private String subscribeType;

        // the second argument is not stored
        public Package(String _id, String ignored, String title, String description, String type, int count, int price, int discount, boolean isSpecial, boolean oneBuy, boolean isActive, String skuId, String avatarName) {
            this._id = _id;
            this.title = title;
            this.description = description;
            this.type = type;
            this.count = count;
            this.price = price;
            this.discount = discount;
            this.isSpecial = isSpecial;
            this.oneBuy = oneBuy;
            this.isActive = isActive;
            // skuId is stored as given and is not checked against any store catalogue here.
            this.skuId = skuId;
            this.avatarName = avatarName;
        }

        public String getAvatarName() {
            return avatarName;
        }

        public int getCount() {
            return count;
        }

        public String getDescription() {
            return description;
        }

        public int getDiscount() {
            return discount;
        }

        public int getPrice() {
            return price;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSubscribeType() {
            return subscribeType;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String get_id() {
            return _id;
        }

        public boolean isActive() {
            return isActive;
        }

        public boolean isBuyed() {
            return buyed;
        }

        public boolean isOneBuy() {
            return oneBuy;
        }

        public boolean isSelected() {
            return selected;
        }

        public boolean isSpecial() {
            return isSpecial;
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        public void setAvatarName(String avatarName) {
            this.avatarName = avatarName;
        }

        public void setBuyed(boolean buyed) {
            this.buyed = buyed;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public void setOneBuy(boolean oneBuy) {
            this.oneBuy = oneBuy;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSpecial(boolean special) {
            isSpecial = special;
        }

        public void setSubscribeType(String subscribeType) {
            this.subscribeType = subscribeType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }
}
