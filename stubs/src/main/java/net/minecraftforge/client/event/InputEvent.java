// Stand-in for Forge's InputEvent: a key press, and the attack/use key being triggered (cancelable).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class InputEvent extends Event {
    public static class Key extends InputEvent {
        private final int key, action;

        public Key(int key, int action) {
            this.key = key;
            this.action = action;
        }

        public int getKey() { return key; }
        public int getAction() { return action; }
    }

    public static class InteractionKeyMappingTriggered extends InputEvent {
        /**
         * Only attack-or-not is kept, while Forge's event also tells use from pick-block and gives
         * the hand.
         */
        private final boolean attack;
        private boolean swingHand = true;

        public InteractionKeyMappingTriggered(boolean attack) {
            this.attack = attack;
        }

        @Override public boolean isCancelable() { return true; }
        public boolean isAttack() { return attack; }
        public boolean shouldSwingHand() { return swingHand; }
        public void setSwingHand(boolean v) { swingHand = v; }
    }
}
