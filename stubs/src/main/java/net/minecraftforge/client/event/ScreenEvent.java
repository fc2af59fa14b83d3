// Stand-in for Forge: the event posted after each screen's init.
package net.minecraftforge.client.event;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public abstract class ScreenEvent {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public static final class Init {
        private Init() {
        }

        public static final class Post extends ScreenEvent {
            private final Consumer<AbstractWidget> add;

            public Post(Screen screen, Consumer<AbstractWidget> add) {
                super(screen);
                this.add = add;
            }

            /**
             * Takes only an AbstractWidget here, unlike Forge, which accepts any GuiEventListener.
             */
            public void addListener(AbstractWidget widget) {
                add.accept(widget);
            }
        }
    }
}
