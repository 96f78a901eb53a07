/*
 * Abstract AndEngine scene that reaches the game's engine, camera, activity, font and vertex
 * buffer manager through the ResourcesManager singleton, and leaves building, back-key handling,
 * scene type and disposal to subclasses.
 */
package com.zalmemex.wordchain.scene;

import android.app.Activity;

import com.zalmemex.wordchain.manager.ResourcesManager;
import com.zalmemex.wordchain.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {
	protected ResourcesManager mResourceManager; 

    public BaseScene() {
    	mResourceManager = ResourcesManager.getInstance();
        // createScene runs inside this constructor, after the manager is set so the getters work,
        // but before any subclass field initializers run, so fields a subclass initializes in
        // their declarations still hold their defaults during createScene.
        createScene();
    }

    public Font getFont() {
        return mResourceManager.getFont();
    }

    public Engine getEngine() {
        return mResourceManager.getEngine();
    }
    
    public Activity getActivity() {
        return mResourceManager.getActivity();
    }
    
    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mResourceManager.getVertexBufferObjectManager();
    }
    
    public Camera getCamera() {
    	return mResourceManager.getCamera();
    }
    
    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract SceneManager.SceneType getSceneType();

    public abstract void disposeScene();
}
