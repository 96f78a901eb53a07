/*
 * Maps a weekly score rank, fixed at construction, to unlock actions for the top 500, top 100 and
 * top 10 weekly rank achievements. A smaller rank is better, so the tests build on each other:
 * rank 50 passes the 500 and 100 tests and gives two actions.
 */
package com.zalmemex.wordchain.scene.achievements.action.calculators;

import com.zalmemex.wordchain.R;
import com.zalmemex.wordchain.scene.achievements.action.AchievementAction;
import com.zalmemex.wordchain.scene.achievements.action.AchievementType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeeklyTopScoreRankActionCalculator implements IAchievementActionCalculator {

	private long userRank;

	public WeeklyTopScoreRankActionCalculator(long userRank) {
		this.userRank = userRank;
	}

	private static final int REACH_TOP_500_WKLY_RANK = R.string.achievement_reach_top_500_weekly_score_rank;
	private static final int REACH_TOP_100_WKLY_RANK = R.string.achievement_reach_top_100_weekly_score_rank;
	private static final int REACH_TOP_10_WKLY_RANK = R.string.achievement_reach_top_10_weekly_score_rank;

	@Override
	public List<AchievementAction> calculateActions() {
		List<AchievementAction> actions;
		// Rank 0 is treated as having no rank and gets an immutable empty list. Without this
		// check, 0 would pass all three tests.
		if (userRank == 0) {
			actions = Collections.emptyList();
		} else {
			actions = new ArrayList<>();
			if (userRank <= 500) {
				actions.add(new AchievementAction(REACH_TOP_500_WKLY_RANK, AchievementType.UNLOCK));
			}
			if (userRank <= 100) {
				actions.add(new AchievementAction(REACH_TOP_100_WKLY_RANK, AchievementType.UNLOCK));
			}
			if (userRank <= 10) {
				actions.add(new AchievementAction(REACH_TOP_10_WKLY_RANK, AchievementType.UNLOCK));
			}
		}
		return actions;
	}
}
