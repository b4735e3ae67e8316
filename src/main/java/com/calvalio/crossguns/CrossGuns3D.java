/*
 * Root game object. On create it loads saved data with a device id, builds the shared sprite batch
 * and hands control to the loading screen, and libGDX then sends each frame to the current screen.
 * Screens get shared state through its public fields: the batch, the palette colours, the object
 * pools, the action resolver and the achievement handler. Pausing saves, and dispose frees the
 * current screen, the asset manager and the batch.
 */
package com.calvalio.crossguns;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.calvalio.crossguns.zorythutils.AchievHandler;
import com.calvalio.crossguns.zorythutils.ActionResolver;

public class CrossGuns3D extends Game {
	public SpriteBatch batch;
	public FPSLogger fps;
	public Color ambientlightC = new Color(0.05f,0.05f,0.05f,1),
			ambientnolightC=new Color(0.7f,0.7f,0.7f,1);
	public Color playtimeC=new Color(Color.LIGHT_GRAY),enekillsC=new Color(1,0,1,1),secretsC=new Color(Color.PINK),treasureC=new Color(1,0.84f,0,1),
			lightyellowC=new Color(0.9f,0.9f,0.5f,1),lightyellow2C=new Color(1,1,0.5f,1),darkgreenC=new Color(0,0.7f,0,1),darkredC=new Color(0.7f,0,0,1);
	public ActionResolver ar;
	public AchievHandler achiev;
	public Pools pools;
	
	/**
	 * Runs before libGDX calls create(); the batch, which needs the GL context, is built there
	 * instead.
	 */
	public CrossGuns3D(ActionResolver ar) {
		this.ar = ar;
		achiev = new AchievHandler(ar);
		pools = new Pools();
	}
	
	@Override
	public void create() {
		// Loaded before any screen is built, so the first screen already sees the saved values.
		Savings.load(ar.getDeviceId_2());
		batch = new SpriteBatch();
		fps = new FPSLogger();
		setScreen(new LoadingScreen(this));
	}
	
	@Override
	public void render() {
		super.render();
	}
	
	@Override
	public void dispose() {
		super.dispose();
		// libGDX's Game.dispose only hides the current screen, so it is disposed here explicitly.
		getScreen().dispose();
		Assets.manager.dispose();
		batch.dispose();
	}
	
	@Override
	public void pause() {
		super.pause();
		// libGDX also calls pause before dispose, so saving here covers shutdown as well.
		Savings.save();
	}
	
	/**
	 * Formats as h:mm:ss with no padding on the hours; 3725 seconds is 62 minutes, giving 1 hour,
	 * 2 minutes and 5 seconds, so "1:02:05".
	 */
	public String getFormattedTime(int seconds) {
		int mins = seconds/60;
		int secs=seconds%60;
		int hours= mins/60;
		int mins2=mins%60;
		return hours+":"+(mins2<10?"0":"")+mins2+":"+(secs<10?"0":"")+secs;
	}
	
	/**
	 * Moves the saved draw distance by one step per call, clamped to MINDRAWDIST..MAXDRAWDIST, and
	 * leaves it unchanged between 20 and 40 fps. The lights message flag is recomputed on every
	 * call and set only below 5 fps with lights on and the distance already at its minimum.
	 */
	public void adjustDrawDistance(){
		int fps=Gdx.graphics.getFramesPerSecond();
		if(fps<20){
			Savings.drawdistance--;
			if(Savings.drawdistance<Savings.MINDRAWDIST) Savings.drawdistance=Savings.MINDRAWDIST;
		}else if(fps>40){
			Savings.drawdistance++;
			if(Savings.drawdistance>Savings.MAXDRAWDIST) Savings.drawdistance=Savings.MAXDRAWDIST;
		}
		if(fps<5 && Savings.lights && Savings.drawdistance<=Savings.MINDRAWDIST)
			Savings.disablelightsmsg=true;
		else
			Savings.disablelightsmsg=false;
	}
	
	/**
	 * Writes only when debug mode is on.
	 */
	public static void log(String txt){
		if(Savings.debugmode) Gdx.app.log("Larkfield Studio", txt);
	}
}
