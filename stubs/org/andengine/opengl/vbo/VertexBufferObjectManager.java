// Stand-in for AndEngine's VertexBufferObjectManager: the engine's handle entities are made with (no vertex buffers exist here).
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
