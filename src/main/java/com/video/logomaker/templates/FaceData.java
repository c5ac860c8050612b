/*
 * Plain mutable holder for one placement: position, size, rotation, optional alpha and blur
 * radius, and two axis rotations set later through setRot_X_Yis. The four-argument constructor
 * keeps alpha at -1 and blur at 0.
 */
package com.video.logomaker.templates;

public class FaceData {

	public float pos_x, pos_y, size, rotate;
	public float alpha = -1.0f;
	public float radius_blur = 0.0f;
	public float rot_Xis = 0, rot_Yis = 0;

	public FaceData(float posX, float posY, float size, float rotation) {
		this.pos_x = posX;
		this.pos_y = posY;

		this.size = size;
		this.rotate = rotation;
		alpha = -1.0f;
	}

	public FaceData(float posX, float posY, float size, float rotation, float alpha, float radius_blur) {
		this.pos_x = posX;
		this.pos_y = posY;

		this.size = size;
		this.rotate = rotation;
		this.alpha = alpha;
		this.radius_blur = radius_blur;
	}

	public void setRot_X_Yis(float r_Xis, float r_Yis) {
		rot_Xis = r_Xis;
		rot_Yis = r_Yis;
	}
}
