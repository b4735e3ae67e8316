/*
 * Holds the player's loot balance, weapon ownership, upgrade tiers, fixed costs and kill
 * statistics. calculateUnlocks turns the three tier counters into max health, starting ammo and
 * defense, so it has to run again after any tier changes.
 */
package com.calvalio.crossguns;

public class PlayerProgress {
	public String id="";
	public int loottotal=0;
	public int lootused=0;
	public int lootavailable=0;
	public boolean
		weapMGun=false,
		weapSGun=false;
	public int maxhealth=100,
			startammo=10,
			defense=0;
	public int	healthsunlocked=0,
				startammosunlocked=1,
				defensesunlocked=0,
				unlockcost1=10000,
				unlockcost2=20000,
				unlockcost3=40000,
				unlockcost4=70000,
				unlockcost5=110000,
				unlockcost6=160000,
				unlockcost7=220000;
	public int	mguncost=100000, shotguncost=300000;
	public int	zombieskilled=0, skullskilled=0, golemskilled=0; //stats
	
	/**
	 * Each stat is reset before its bonus is added, so repeated calls do not stack. Tiers 1 to 7
	 * give 5,10,20,30,40,70,100 for health and defense and 10,15,20,30,40,70,100 for ammo; any
	 * other value adds nothing, so startammosunlocked 0 gives 0 starting ammo while health stays
	 * at 100.
	 */
	public void calculateUnlocks(){
		maxhealth=100;
		if(healthsunlocked==1)
			maxhealth+=5;
		else if(healthsunlocked==2)
			maxhealth+=10;
		else if(healthsunlocked==3)
			maxhealth+=20;
		else if(healthsunlocked==4)
			maxhealth+=30;
		else if(healthsunlocked==5)
			maxhealth+=40;
		else if(healthsunlocked==6)
			maxhealth+=70;
		else if(healthsunlocked==7)
			maxhealth+=100;
		
		startammo=0;
		if(startammosunlocked==1)
			startammo+=10;
		else if(startammosunlocked==2)
			startammo+=15;
		else if(startammosunlocked==3)
			startammo+=20;
		else if(startammosunlocked==4)
			startammo+=30;
		else if(startammosunlocked==5)
			startammo+=40;
		else if(startammosunlocked==6)
			startammo+=70;
		else if(startammosunlocked==7)
			startammo+=100;
		
		defense=0;
		if(defensesunlocked==1)
			defense+=5;
		else if(defensesunlocked==2)
			defense+=10;
		else if(defensesunlocked==3)
			defense+=20;
		else if(defensesunlocked==4)
			defense+=30;
		else if(defensesunlocked==5)
			defense+=40;
		else if(defensesunlocked==6)
			defense+=70;
		else if(defensesunlocked==7)
			defense+=100;
	}
}
