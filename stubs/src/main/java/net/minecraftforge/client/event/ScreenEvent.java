// Stand-in for Forge's ScreenEvent: fired after a screen has been initialised.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() { return screen; }

    public abstract static class Init extends ScreenEvent {
        protected Init(Screen screen) {
            super(screen);
        }

        /**
         * Unlike Forge's, this Post offers no way to add or remove the screen's widgets.
         */
        public static class Post extends Init {
            public Post(Screen screen) {
                super(screen);
            }
        }
    }
}
