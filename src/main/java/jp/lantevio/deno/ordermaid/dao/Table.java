package jp.lantevio.deno.ordermaid.dao;

import com.google.inject.Inject;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;
import javax.persistence.PersistenceException;

/**
 * Base of the menu and settings tables: an injected EntityManager and a transaction per write.
 * As in OrderTable.addOrder, a failure rolls back and is rethrown wrapped in PersistenceException.
 */
public abstract class Table {

	@Inject
	EntityManager em;

	/**
	 * Inserts or updates the entity and returns the managed copy.
	 */
	protected <T> T merge(T entity) {
		EntityTransaction et = em.getTransaction();
		et.begin();

		try {
			T result = em.merge(entity);
			et.commit();
			return result;

		} catch (Throwable th) {
			et.rollback();
			throw new PersistenceException(th);
		}
	}

	protected void remove(Class<?> type, int id) {
		EntityTransaction et = em.getTransaction();
		et.begin();

		try {
			em.remove(em.find(type, id));
			et.commit();

		} catch (Throwable th) {
			et.rollback();
			throw new PersistenceException(th);
		}
	}
}
