/*
 * Tracks the player's body, stats and weapons: the constructor places a green unit box and
 * collision shapes at pos, and update re-syncs them, the grid cell and the held keycards each
 * frame after pos has been moved elsewhere. dealDamage, addHealth and addAmmo change the stats
 * within their caps, and equipBestWeapon picks the weapon from the ammo count and which weapons
 * are owned.
 */
package com.calvalio.crossguns.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Sphere;
import com.badlogic.gdx.utils.Array;
import com.calvalio.crossguns.GameScreen;
import com.calvalio.crossguns.Savings;

/**
 * Player
 * 
 */
public class Player extends Object3D
{	
	public static final float DRAW_DISTANCE=50f;
	public static final float RECBOUNDS_SIZE=2f;
	public static final float PLAYER_TURN_VElOCITY=150f;
	public static final float PLAYER_MOVE_VElOCITY=15f;
	
	/**Player status **/
	public int maxhealth=0;
	/**
	 * Starts at 0 like maxhealth, so addHealth cannot raise it until maxhealth is set higher.
	 */
	public int health=0;
	public int maxammo=100;
	public int ammo=0;
	public int defense=0;
	
	/**Inventory**/
	public Array<Keycard> keycards = new Array<Keycard>();
	
	//Weapons items
	public Weapon knife=null;//Short distance weapon, used when out of ammo
	public Weapon gun=null; //The light pistol (Equipable)
	public Weapon mgun=null;//Rapid fire bullet (Equipable)
	public Weapon shotgun=null;//Shot gun (Equipable)
	public Weapon currentweapon=null;//Current equipable weapon
	
	/**
	 * Set by dealDamage and never cleared in this class.
	 */
	public boolean hit=false;
	GameScreen gs;
	
	public Player(Vector3 pos, GameScreen gs)
	{
		this.pos=pos;
		// gs must be assigned before defaultWeapons runs, because both weapons are built with it.
		this.gs=gs;
		
		ModelBuilder modelBuilder = new ModelBuilder();
		Model model = modelBuilder.createBox(1f, 1f, 1f,
				  new Material(ColorAttribute.createDiffuse(Color.GREEN)),
				  Usage.Position | Usage.Normal);
		modelinstance = new ModelInstance(model);
		modelinstance.transform.setToTranslation(pos);
		
		//Sphere to collision
		bounds=new Sphere(pos,3);
		//Rectangle to collision
		recbounds=new Rectangle(pos.x-1, pos.z-1, RECBOUNDS_SIZE, RECBOUNDS_SIZE);
		
		//Grid position
		gridposx=MathUtils.round(pos.x/6.5f);
		// Cell index is the world coordinate divided by 6.5 and rounded, so x=13 gives cell 2 and
		// x=9.7 gives cell 1.
		gridposz=MathUtils.round(pos.z/6.5f);
		
		//Add default weapons
		defaultWeapons();
	}

	public void update(float delta)
	{		
		//Update bounds positions
		bounds.center.set(pos);		
		// Keeps the 2x2 rectangle centred on pos in the x/z plane.
		recbounds.setPosition(pos.x-1, pos.z-1);
		
		//Update invisible cube position
		modelinstance.transform.setToTranslation(pos);
		
		//Grid position
		gridposx=MathUtils.round(pos.x/6.5f);
		gridposz=MathUtils.round(pos.z/6.5f);
		
		//Update keycards
		int len = keycards.size;
		for (int i = 0; i < len; i++)
        {
			keycards.get(i).update(delta);
        }

	}
	
	/**
	 * Remove health 
	 * @param damage
	 */
	public void dealDamage(int damage)
	{		
		// Defense scales away up to half the hit: with damage 20 and defense 50 the loss is
		// 20-10*0.5=15, and defense 100 halves it to 10; the int cast truncates the result.
		health=(int) (health-(damage-(damage/2f)*(defense*0.01)));
		if(health<=0)
		{
			health=0;
			// Vibrates for 2000 ms on death and 500 ms on a hit that leaves the player alive, only
			// when Savings.vibrate is on.
			if(Savings.vibrate)Gdx.input.vibrate(2000);
		}
		else
		{
			if(Savings.vibrate)Gdx.input.vibrate(500);
		}
		hit=true;
		// Starts the hurt effect and tints both ambient lights red, so gs.world must already
		// exist.
		gs.world.hurteffect=1f;
		gs.world.ambientlights.color.set(1, 0, 0, 1);
		gs.world.ambientnolights.color.set(1, 0, 0, 1);
	}
	
	/***
	 * Add health 
	 * @param h
	 */
	public void addHealth(int h)
	{		
		// Only the upper bound is clamped, so a negative h can push health below zero.
		health+=h;if(health>maxhealth)health=maxhealth;
	}
	
	/**
	 * Add ammo
	 * @param a
	 */
	public void addAmmo(int a)
	{		
		// Capped at maxammo, 100 by default: 90 plus 30 gives 100.
		ammo+=a;if(ammo>maxammo)ammo=maxammo;
	}

	/**
	 * Default waepons
	 */
	public void defaultWeapons()
	{
		knife=new Weapon(0,0,0,gs,Weapon.TYPE_KNIFE);
		gun=new Weapon(0,0,0,gs,Weapon.TYPE_GUN);
	}
	
	/**
	 * Equip the best weapon
	 */
	public void equipBestWeapon()
	{
		// With ammo the order is shotgun, then mgun, then gun, and with none it is always the
		// knife; since defaultWeapons sets gun, the knife in the ammo branch is reached only if
		// gun is later set to null.
		if(ammo>0)
		{
			if(shotgun!=null)
			{
				currentweapon=shotgun;
			}
			else if(mgun!=null)
			{
				currentweapon=mgun;
			}
			else if(gun!=null)
			{
				currentweapon=gun;
			}
			else
			{
				currentweapon=knife;
			}
		}
		else
		{
			currentweapon=knife;
		}
	}
	
	
}
