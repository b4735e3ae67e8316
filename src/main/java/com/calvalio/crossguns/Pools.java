/*
 * Recycles game objects so that play does not keep allocating. Each newX method takes a pooled
 * instance, reinitializes it and removes it from its array, or builds a new one when none fits.
 * Enemies, map objects, weapons, keycards and items reuse only an entry whose type matches;
 * bullets, lights, ceiling lamps and floats take the first entry; planes keep separate floor and
 * ceiling lists. These methods only take from the arrays, so refilling happens elsewhere through
 * the public arrays, and the caller holds each returned object until it is added back.
 */
package com.calvalio.crossguns;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.calvalio.crossguns.objects.AmmoItem;
import com.calvalio.crossguns.objects.Bullet;
import com.calvalio.crossguns.objects.Enemy;
import com.calvalio.crossguns.objects.HealthItem;
import com.calvalio.crossguns.objects.Keycard;
import com.calvalio.crossguns.objects.MapObject;
import com.calvalio.crossguns.objects.Plane;
import com.calvalio.crossguns.objects.TreasureItem;
import com.calvalio.crossguns.objects.Weapon;

public class Pools {
	/**
	 * Scratch slots shared by the methods below; after a method returns, each still points at the
	 * last object it examined.
	 */
	MapObject moaux;
	HealthItem hiaux;
	AmmoItem aiaux;
	TreasureItem tiaux;
	Keycard kcaux;
	Weapon weaux;
	Enemy eaux;
	Bullet baux;
	Float f;

	public Array<Plane> floors = new Array<Plane>();
	public Array<Plane> cielings = new Array<Plane>();
	public Array<HealthItem> hitems = new Array<HealthItem>();
	public Array<AmmoItem> aitems = new Array<AmmoItem>();
	public Array<TreasureItem> titems = new Array<TreasureItem>();
	public Array<Keycard> keycards = new Array<Keycard>();
	public Array<Weapon> weapons = new Array<Weapon>();
	public Array<MapObject> mapobjects = new Array<MapObject>();
	public Array<MapObject> clamps = new Array<MapObject>();
	public Array<Float> floats = new Array<Float>();
	public Array<PointLight> plights = new Array<PointLight>();
	public Array<Bullet> bullets = new Array<Bullet>();
	public Array<Enemy> enemies = new Array<Enemy>();

	/**
	 * Linear scan for the first pooled enemy of the same type. removeIndex keeps the order and
	 * shifts later entries, so the method returns right after removing one. Unlike the other typed
	 * pools, it removes the enemy before calling reinit.
	 */
	public Enemy newEnemy(float x,float y,float z, int type,World w) {
		int len = enemies.size;
		for(int i=0;i<len;i++) {
			eaux = enemies.get(i);
			if(eaux.type == type) {
				eaux = enemies.removeIndex(i);
				eaux.reinit(x, y, z, type, w);
				return eaux;
			}
		}
		return new Enemy(x,y,z, type, w);
	}

	public Bullet newBullet(Vector3 pos,Vector3 velocity, int damage, float reachinseconds, int type) {
		// Bullets of any type are reused, taking the oldest entry at index 0; the new type is
		// passed to reinit.
		if(bullets.size>0) {
			baux = bullets.removeIndex(0);
			baux.reinit(pos, velocity, damage, reachinseconds, type);
			return baux;
		}else
			return new Bullet(pos, velocity, damage, reachinseconds, type);
	}

	public PointLight newPointLight(float r, float g, float b, float x, float y, float z,float i) {
		if(plights.size>0) {
			// PointLight.set returns the light itself, so it is reset and returned in one
			// expression.
			return plights.removeIndex(0).set(r, g, b, x, y, z, i);
		}
		else
			return new PointLight().set(r, g, b, x, y, z, i);
	}

	public Float newFloat(float f) {
		if(floats.size>0) {
			this.f = floats.removeIndex(0);
			this.f=f;
			return this.f;
		}else
			return new Float(f);
	}

	/**
	 * Ceiling lamps have their own list, so no type check is needed; the head entry is
	 * reinitialized in place, then removed and returned.
	 */
	public MapObject newCielingLamp(float x, float y, float z) {
		if(clamps.size>0) {
			clamps.get(0).reinit(x, y, z);
			return clamps.removeIndex(0);
		}
		else
			return new MapObject(x, y, z, MapObject.TYPE00_CIELINGLAMP);
	}

	public MapObject newMapObject(float x, float y, float z, int type) {
		int len = mapobjects.size;
		for(int i=0;i<len;i++) {
			moaux = mapobjects.get(i);
			// Reinitialized before removal, so reinit works on the same instance that removeIndex
			// then returns.
			if(moaux.type == type) {
				moaux.reinit(x, y, z);
				return mapobjects.removeIndex(i);
			}
		}
		return new MapObject(x,y,z,type);
	}

	public Weapon newWeapon(float x, float y, float z,GameScreen gs, int type) {
		int len = weapons.size;
		for(int i=0;i<len;i++) {
			weaux = weapons.get(i);
			if(weaux.type == type) {
				weaux.reinit(x, y, z, gs);
				return weapons.removeIndex(i);
			}
		}
		return new Weapon(x,y,z,gs, type);
	}

	public Keycard newKeycard(float x, float y, float z, int type) {
		int len = keycards.size;
		for(int i=0;i<len;i++) {
			kcaux = keycards.get(i);
			if(kcaux.type == type) {
				kcaux.reinit(x, y, z);
				return keycards.removeIndex(i);
			}
		}
		return new Keycard(x,y,z,type);
	}

	public TreasureItem newTreasureItem(float x, float y, float z, int type) {
		int len = titems.size;
		for(int i=0;i<len;i++) {
			tiaux = titems.get(i);
			if(tiaux.type == type) {
				tiaux.reinit(x, y, z);
				return titems.removeIndex(i);
			}
		}
		return new TreasureItem(x,y,z,type);
	}

	public AmmoItem newAmmoItem(float x, float y, float z, int type) {
		int len = aitems.size;
		for(int i=0;i<len;i++) {
			aiaux = aitems.get(i);
			if(aiaux.type == type) {
				aiaux.reinit(x, y, z);
				return aitems.removeIndex(i);
			}
		}
		return new AmmoItem(x,y,z,type);
	}

	public HealthItem newHealthItem(float x, float y, float z, int type) {
		int len = hitems.size;
		for(int i=0;i<len;i++) {
			hiaux = hitems.get(i);
			if(hiaux.type == type) {
				hiaux.reinit(x, y, z);
				return hitems.removeIndex(i);
			}
		}
		return new HealthItem(x,y,z,type);
	}

	/**
	 * The floor flag picks the list, so floors and ceilings are never swapped; if that list is
	 * empty, a new Plane is built even when the other list has entries.
	 */
	public Plane newPlane(Texture t,float x,float y,float dir, boolean floor) {
		if(floor) {
			if(floors.size>0) {
				floors.get(0).reinit(t, x, y, dir, floor);
				return floors.removeIndex(0);
			}			
		}else {
			if(cielings.size>0) {
				cielings.get(0).reinit(t, x, y, dir, floor);
				return cielings.removeIndex(0);
			}
		}
		return new Plane(t, x, y, dir, floor);
	}
}
