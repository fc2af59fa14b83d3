// Stand-in for Forge: binds static @SubscribeEvent methods by the type of
// their one parameter and posts events to them.
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.eventbus.api.listener.SubscribeEvent;

public final class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    private MinecraftForge() {
    }

    public static final class EventBus {
        private final List<Method> handlers = new CopyOnWriteArrayList<>();

        public void register(Class<?> type) {
            for (Method method : type.getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                        && method.getParameterCount() == 1) {
                    handlers.add(method);
                }
            }
        }

        public void post(Object event) {
            for (Method handler : handlers) {
                if (handler.getParameterTypes()[0].isInstance(event)) {
                    try {
                        handler.invoke(null, event);
                    } catch (ReflectiveOperationException exception) {
                        // A handler's own exception arrives wrapped in an
                        // InvocationTargetException inside this one, unlike Forge, which lets it
                        // propagate as thrown.
                        throw new IllegalStateException(exception);
                    }
                }
            }
        }
    }
}
