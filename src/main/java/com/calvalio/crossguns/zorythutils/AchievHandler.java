/*
 * Turns game counters and level results into Swarm achievement unlocks through the ActionResolver.
 * Each tiered method checks every threshold on its own, so one call unlocks all tiers reached so
 * far and asks again for lower tiers already earned. All thresholds are inclusive. For example,
 * achievZombies(250) passes 10, 50 and 200, so it unlocks tiers 1 to 3.
 */
package com.calvalio.crossguns.zorythutils;

public class AchievHandler {
ActionResolver ar;

/**
 * ar must not be null, because every unlock path dereferences it.
 */
public AchievHandler(ActionResolver ar) {		
		this.ar = ar;
	}

//zombie_queller
public void achievZombies(int zk) {
 if (zk >= 10) ar.unlock(SwarmC.ZOMBIE_SLAYER_1_ID);
 if (zk >= 50) ar.unlock(SwarmC.ZOMBIE_SLAYER_2_ID);
 if (zk >= 200) ar.unlock(SwarmC.ZOMBIE_SLAYER_3_ID);
 if (zk >= 500) ar.unlock(SwarmC.ZOMBIE_SLAYER_4_ID);
 if (zk >= 1000) ar.unlock(SwarmC.ZOMBIE_SLAYER_5_ID);	
}

//bone_buster
public void achievSkulls(int sk) {
 if (sk >= 1) ar.unlock(SwarmC.SKULL_CRUSHER_1_ID);
 if (sk >= 10) ar.unlock(SwarmC.SKULL_CRUSHER_2_ID);
 if (sk >= 50) ar.unlock(SwarmC.SKULL_CRUSHER_3_ID);
 if (sk >= 100) ar.unlock(SwarmC.SKULL_CRUSHER_4_ID);
 if (sk >= 200) ar.unlock(SwarmC.SKULL_CRUSHER_5_ID);
}

//earthshaker
public void achievGolems(int gk) {
 if (gk >= 1) ar.unlock(SwarmC.GOLEM_DESTROYER_1_ID);
 if (gk >= 5) ar.unlock(SwarmC.GOLEM_DESTROYER_2_ID);
 if (gk >= 20) ar.unlock(SwarmC.GOLEM_DESTROYER_3_ID);
 if (gk >= 50) ar.unlock(SwarmC.GOLEM_DESTROYER_4_ID);
 if (gk >= 100) ar.unlock(SwarmC.GOLEM_DESTROYER_5_ID);
}

//how time flies
public void achievTime(int t) {
 // Example: t = 7200 meets 600, 1800 and 7200, so it unlocks tiers 1 to 3 but not 4 or 5.
 if (t >= 600) ar.unlock(SwarmC.ENTERTAINED_1_ID);
 if (t >= 1800) ar.unlock(SwarmC.ENTERTAINED_2_ID);
 if (t >= 7200) ar.unlock(SwarmC.ENTERTAINED_3_ID);
 if (t >= 18000) ar.unlock(SwarmC.ENTERTAINED_4_ID);
 if (t >= 36000) ar.unlock(SwarmC.ENTERTAINED_5_ID);
}

//supporter
public void achievSupporter() {		
	ar.unlock(SwarmC.SUPPORTER_ID);	
}

//curious
public void achievCurious() {
	ar.unlock(SwarmC.CURIOUS_ID);	
}

//flawless
public void achievFlawless(boolean hit) {
 // Unlocks only when hit is false; a true value does nothing.
 if (!hit) ar.unlock(SwarmC.FLAWLESS_MONSTER_ID);
}

//peaceful solution
public void achievPeaceful(int k) {
// Any count of 5 or less qualifies, including 0.
if (k <=5) ar.unlock(SwarmC.PEACEFUL_ID);
}

//ain't nobody
public void achievAintNobody(int s) {
// Only an exact zero unlocks this achievement.
if (s == 0) ar.unlock(SwarmC.AINT_NOBODY_GOT_TIME_FOR_THAT_ID);
}

//special ops
public void achievSpecialOp(int ch, int lvl, int t) {
// Ch 1: level 1 in at most 180 gives special op 1, level 5 in at most 300 gives special op 2.
if ((ch == 1) && (lvl == 1) && (t <= 180)) ar.unlock(SwarmC.SPECIAL_OP_1_ID);
// Both limits are inclusive, so t = 300 on level 5 still counts. Any other ch or lvl value unlocks
// nothing.
if ((ch == 1) && (lvl == 5) && (t <= 300)) ar.unlock(SwarmC.SPECIAL_OP_2_ID);
}

//a monster's nightmare
public void achievMonstersNightmare(int lmc) {
 // Four tiers, at 1, 3, 5 and 10. For example, lmc = 4 unlocks tiers 1 and 2.
 if (lmc >= 1) ar.unlock(SwarmC.MONSTER_NIGHTMARE_1_ID);
 if (lmc >= 3) ar.unlock(SwarmC.MONSTER_NIGHTMARE_2_ID);
 if (lmc >= 5) ar.unlock(SwarmC.MONSTER_NIGHTMARE_3_ID);
 if (lmc >= 10) ar.unlock(SwarmC.MONSTER_NIGHTMARE_4_ID);
}

//Secrets!
public void achievSecrets(int lsc) {
 // Same four thresholds as achievMonstersNightmare, so lsc = 10 unlocks all four archeologist
 // tiers.
 if (lsc >= 1) ar.unlock(SwarmC.ARCHEOLOGIST_1_ID);
 if (lsc >= 3) ar.unlock(SwarmC.ARCHEOLOGIST_2_ID);
 if (lsc >= 5) ar.unlock(SwarmC.ARCHEOLOGIST_3_ID);
 if (lsc >= 10) ar.unlock(SwarmC.ARCHEOLOGIST_4_ID);	
}

//Loot & Run
public void achievLoot(int llc) {
 // Same 1/3/5/10 ladder; llc = 0 or any negative count unlocks nothing.
 if (llc >= 1) ar.unlock(SwarmC.GOLDEN_EYE_1_ID);
 if (llc >= 3) ar.unlock(SwarmC.GOLDEN_EYE_2_ID);
 if (llc >= 5) ar.unlock(SwarmC.GOLDEN_EYE_3_ID);
 if (llc >= 10) ar.unlock(SwarmC.GOLDEN_EYE_4_ID);		
}



}
