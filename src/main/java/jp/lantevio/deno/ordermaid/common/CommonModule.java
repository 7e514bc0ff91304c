package jp.lantevio.deno.ordermaid.common;

import com.google.inject.AbstractModule;

import javax.persistence.EntityManager;

/**
 * Binds EntityManager to EntityManagerProvider, so every injection gets a new EntityManager of
 * the unit "order".
 */
public class CommonModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(EntityManager.class).toProvider(EntityManagerProvider.class);
    }
}
