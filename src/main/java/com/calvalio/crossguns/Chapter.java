/*
 * Holds the results of one chapter of ten levels and combines them. Each Level stores what was
 * found against what was available, and its calcTotal must run before its total counts toward the
 * chapter's averaged progress.
 */
package com.calvalio.crossguns;

public class Chapter {
	Level level1, level2, level3, level4, level5, level6, level7, level8, level9, level10;
	public int id=0;
	
	public Chapter(){
		level1 = new Level();
		level2 = new Level();
		level3 = new Level();
		level4 = new Level();
		level5 = new Level();
		level6 = new Level();
		level7 = new Level();
		level8 = new Level();
		level9 = new Level();
		level10 = new Level();
	}
	
	public Chapter(int id){
		this.id = id;
		level1 = new Level();
		level2 = new Level();
		level3 = new Level();
		level4 = new Level();
		level5 = new Level();
		level6 = new Level();
		level7 = new Level();
		level8 = new Level();
		level9 = new Level();
		level10 = new Level();
	}
	
	/**
	 * Ids outside 1..10, including 0 and negatives, return level1, so this never yields null.
	 */
	public Level getLevel(int id){
		switch (id) {
		case 1: return level1;
		case 2: return level2;
		case 3: return level3;
		case 4: return level4;
		case 5: return level5;
		case 6: return level6;
		case 7: return level7;
		case 8: return level8;
		case 9: return level9;
		case 10: return level10;
		}
		return level1;
	}
	
	/**
	 * Mean of the ten cached level percentages, truncated by integer division, and levels whose
	 * calcTotal never ran count as 0. For example, nine levels at 100 and one at 58 give 958/10 =
	 * 95.
	 */
	public int getTotalProgress(){
		return (level1.total+level2.total+level3.total+level4.total+level5.total+
				level6.total+level7.total+level8.total+level9.total+level10.total)/10;
	}
	
	/**
	 * A plain sum of the loot from the ten levels, not an average.
	 */
	public int getTotalLoot(){
		return (level1.loot+level2.loot+level3.loot+level4.loot+level5.loot+
				level6.loot+level7.loot+level8.loot+level9.loot+level10.loot);
	}

	public static class Level{
		public boolean completed=false;
		public int time=0;
		public int kills=0;
		public int maxkills=0;
		public int secrets=0;
		public int maxsecrets=0;
		public int loot=0;
		public int maxloot=0;
		/**
		 * Cached percentage that only calcTotal writes, so it stays 0 until that runs.
		 */
		public int total=0;

		/**
		 * Percent as the mean of three ratios, truncated; kills 5/10, secrets 1/2, loot 30/40
		 * gives 58. A ratio with nothing to find (0/0) counts as 1.
		 */
		public void calcTotal(){
			total = (int)(((maxkills==0?1:(float)kills/(float)maxkills)+(maxsecrets==0?1:(float)secrets/(float)maxsecrets)+(maxloot==0?1:(float)loot/(float)maxloot))/3*100);
		}
	}
}
