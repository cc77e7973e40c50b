// Stand-in for Forge's ViewportEvent: fog distances (cancel to apply changed ones) and fog colour for a frame.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class ViewportEvent extends Event {
    /**
     * Unlike Forge's, it carries no fog mode, camera or shape, so listeners cannot tell sky fog
     * from terrain fog.
     */
    public static class RenderFog extends ViewportEvent {
        private float near, far;

        public RenderFog(float near, float far) {
            this.near = near;
            this.far = far;
        }

        @Override public boolean isCancelable() { return true; }
        public float getNearPlaneDistance() { return near; }
        public float getFarPlaneDistance() { return far; }
        public void setNearPlaneDistance(float v) { near = v; }
        public void setFarPlaneDistance(float v) { far = v; }
    }

    public static class ComputeFogColor extends ViewportEvent {
        private float red, green, blue;

        public ComputeFogColor(float red, float green, float blue) {
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public float getRed() { return red; }
        public float getGreen() { return green; }
        public float getBlue() { return blue; }
        public void setRed(float v) { red = v; }
        public void setGreen(float v) { green = v; }
        public void setBlue(float v) { blue = v; }
    }
}
