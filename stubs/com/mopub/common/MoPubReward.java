// Stand-in for MoPub's MoPubReward: what a completed rewarded video gives.
package com.mopub.common;

/**
 * Has no failure() or isSuccessful(), unlike MoPub's MoPubReward.
 */
public final class MoPubReward {

    private final String label;
    private final int amount;

    private MoPubReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    public static MoPubReward success(String label, int amount) {
        return new MoPubReward(label, amount);
    }

    public String getLabel() {
        return label;
    }

    public int getAmount() {
        return amount;
    }
}
