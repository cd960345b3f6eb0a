// Stand-in for AndEngine GLES1's Texture (the engine is not served): an atlas that nothing uploads here.
package org.anddev.andengine.opengl.texture;

public class Texture {
	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}
}
