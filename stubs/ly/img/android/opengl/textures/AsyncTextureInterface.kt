// Stand-in for the GL engine's AsyncTextureInterface (a renderer is not rebuilt): a texture filled off the GL thread.
package ly.img.android.opengl.textures

interface AsyncTextureInterface
