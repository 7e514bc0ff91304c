/*
 * Gives Guice a new EntityManager on each get call, all from one shared factory for the "order"
 * unit. The factory is built lazily on the first call, and the class lock makes concurrent first
 * calls build it only once.
 */
package jp.lantevio.deno.ordermaid.common;

import com.google.inject.Provider;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

public class EntityManagerProvider implements Provider<EntityManager> {

    private static EntityManagerFactory factory = null;

    @Override
    public EntityManager get() {
        synchronized (EntityManagerProvider.class) {
            if (factory == null) {
                factory = Persistence.createEntityManagerFactory("order");
            }
        }

        return factory.createEntityManager();
    }
}
