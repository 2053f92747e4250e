// Stand-in for Forge's EventBus: handlers by priority, canceled events skip those that don't receive them.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {
    /** Each handler as { target (an instance, or the class for static handlers), method }. */
    public final List<Object[]> handlers = new ArrayList<>();

    /**
     * Registering a target twice adds its handlers again; Forge ignores the repeat.
     */
    public void register(Object target) {
        boolean statics = target instanceof Class;
        for (Method m : (statics ? (Class<?>) target : target.getClass()).getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == statics) handlers.add(new Object[] { target, m });
        }
        handlers.sort(Comparator.comparing(h -> ((Method) h[1]).getAnnotation(SubscribeEvent.class).priority()));
    }

    public boolean post(Event event) {
        for (Object[] h : new ArrayList<>(handlers)) {
            Method m = (Method) h[1];
            if (!m.getParameterTypes()[0].isInstance(event) || event.isCanceled() && !m.getAnnotation(SubscribeEvent.class).receiveCanceled()) continue;
            try {
                m.invoke(h[0] instanceof Class ? null : h[0], event);
            } catch (InvocationTargetException e) {
                // Forge rethrows an unchecked handler exception as is, not wrapped.
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}
