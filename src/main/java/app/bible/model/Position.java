/*
 * Three float coordinates that can be read and written either as public fields or through getters
 * and setters; all start at 0.
 */
package app.bible.model;

public class Position {
    public float posX;
    public float posY;
    public float posZ;

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public float getPosZ() {
        return posZ;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public void setPosZ(float posZ) {
        this.posZ = posZ;
    }
}
