// Stand-in for AndEngine's IRendererListener: the owner of a RenderSurfaceView; nothing is rendered, so it is told nothing.
package org.andengine.opengl.view;

public interface IRendererListener {
}
