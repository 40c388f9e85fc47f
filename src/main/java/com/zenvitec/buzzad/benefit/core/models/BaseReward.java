/*
 * Holds one reward record, read by Gson or built through the constructor; it has no setters, so it
 * does not change afterwards. toString lists every field: id 1, unit "u1", amount 50 and a null
 * type print as BaseReward{id=1, unitId=u1, amount=50, type=null}.
 */
package com.zenvitec.buzzad.benefit.core.models;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/** A reward the user earns once for a feed unit, e.g. for opening the feed. */
public class BaseReward {
    @SerializedName("id")
    private long id;
    @SerializedName("unit_id")
    private String unitId;
    @SerializedName("amount")
    private int amount;
    @SerializedName("type")
    private String type;

    public BaseReward(long id, String unitId, int amount, String type) {
        this.id = id;
        this.unitId = unitId;
        this.amount = amount;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        return "BaseReward{id=" + id + ", unitId=" + unitId + ", amount=" + amount + ", type=" + type + "}";
    }
}
