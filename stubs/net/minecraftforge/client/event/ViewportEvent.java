// Stand-in for Forge's ViewportEvent: the camera's field of view for a frame.
package net.minecraftforge.client.event;

public class ViewportEvent {
    public static class ComputeFov {
        private double fov;

        public ComputeFov(double fov) {
            this.fov = fov;
        }

        public double getFOV() {
            return fov;
        }

        public void setFOV(double fov) {
            this.fov = fov;
        }
    }
}
