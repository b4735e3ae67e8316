package com.calvalio.crossguns.zorythutils;

/**
 * Turns counters into Swarm unlock calls through the ActionResolver.
 */
public class AchievHandler {
ActionResolver ar;

public AchievHandler(ActionResolver ar) {		
		this.ar = ar;
	}

//zombie_queller
public void achievZombies(int zk) {
 // Tiers are cumulative and checked every call. Here zk = 60 unlocks both the 10 and the 50 tier
 // again.
 if (zk >= 10) ar.unlock(17944);
 if (zk >= 50) ar.unlock(17946);
 if (zk >= 200) ar.unlock(17948);
 if (zk >= 500) ar.unlock(17950);
 if (zk >= 1000) ar.unlock(17952);	
}

//bone_buster
public void achievSkulls(int sk) {
 if (sk >= 1) ar.unlock(17954);
 if (sk >= 10) ar.unlock(17956);
 if (sk >= 50) ar.unlock(17958);
 if (sk >= 100) ar.unlock(17960);
 if (sk >= 200) ar.unlock(17962);
}

//earthshaker
public void achievGolems(int gk) {
 if (gk >= 1) ar.unlock(17964);
 if (gk >= 5) ar.unlock(17966);
 if (gk >= 20) ar.unlock(17968);
 if (gk >= 50) ar.unlock(17970);
 if (gk >= 100) ar.unlock(17972);
}

//how time flies
public void achievTime(int t) {
 // t = 2000 reaches the 600 and 1800 tiers.
 if (t >= 600) ar.unlock(17974);
 if (t >= 1800) ar.unlock(17976);
 if (t >= 7200) ar.unlock(17978);
 if (t >= 18000) ar.unlock(17980);
 if (t >= 36000) ar.unlock(17982);
}

//supporter
public void achievSupporter() {		
	ar.unlock(17996);	
}

//curious
public void achievCurious() {
	ar.unlock(17998);	
}

//flawless
public void achievFlawless(boolean hit) {
 // Unlocks only when no hit was taken.
 if (hit == false) ar.unlock(18000);
}

//peaceful solution
public void achievPeaceful(int k) {
// Any count of 5 or less qualifies, including zero.
if (k <=5) ar.unlock(18018);
}

//ain't nobody
public void achievAintNobody(int s) {
if (s == 0) ar.unlock(18020);
}

//special ops
public void achievSpecialOp(int ch, int lvl, int t) {
// Ch 1: level 1 in at most 180 gives special op 1, level 5 in at most 300 gives special op 2.
if ((ch == 1) && (lvl == 1) && (t <= 180)) ar.unlock(17984);
if ((ch == 1) && (lvl == 5) && (t <= 300)) ar.unlock(17986);
}

//a monster's nightmare
public void achievMonstersNightmare(int lmc) {
 if (lmc >= 1) ar.unlock(18002);
 if (lmc >= 3) ar.unlock(18004);
 if (lmc >= 5) ar.unlock(18006);
 if (lmc >= 10) ar.unlock(18008);
}

//Secrets!
public void achievSecrets(int lsc) {
 if (lsc >= 1) ar.unlock(18010);
 if (lsc >= 3) ar.unlock(18012);
 if (lsc >= 5) ar.unlock(18014);
 if (lsc >= 10) ar.unlock(18016);	
}

//Loot & Run
public void achievLoot(int llc) {
 if (llc >= 1) ar.unlock(17988);
 if (llc >= 3) ar.unlock(17990);
 if (llc >= 5) ar.unlock(17992);
 if (llc >= 10) ar.unlock(17994);		
}



}
