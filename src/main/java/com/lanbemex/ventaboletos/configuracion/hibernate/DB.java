package com.lanbemex.ventaboletos.configuracion.hibernate;

import com.lanbemex.ventaboletos.dao.EstadoDAO;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * The Hibernate session and transaction of the current thread for the BPe module. The session comes
 * from the program's "sessionFactory" and is bound to the thread the way Spring binds it; the
 * transactions are the program's "transactionManager" transactions on that session. So the model's
 * DAOs called on the same thread read and write through the same session, and their own
 * transactions join the one running here. The session stays open until commitTransaction.
 */
public class DB {

	/**
	 * One status per thread; not null means a transaction begun here is still open. Both commit
	 * and rollback remove it before calling the manager, so if the manager throws, this thread can
	 * still begin a new transaction.
	 */
	private static final ThreadLocal<TransactionStatus> transacao = new ThreadLocal<TransactionStatus>();

	private DB() {
	}

	private static SessionFactory getSessionFactory() {
		return (SessionFactory) AppContext.getApplicationContext().getBean("sessionFactory");
	}

	private static PlatformTransactionManager getTransactionManager() {
		return (PlatformTransactionManager) AppContext.getApplicationContext().getBean("transactionManager");
	}

	/**
	 * Opens the thread's session on first use.
	 */
	public static Session session() {
		SessionFactory sessionFactory = getSessionFactory();
		// The factory is the lookup key, the same key Spring's Hibernate support binds under. A
		// session Spring has already bound to this thread is reused, and no second one is opened.
		SessionHolder holder = (SessionHolder) TransactionSynchronizationManager.getResource(sessionFactory);
		if (holder == null) {
			holder = new SessionHolder(sessionFactory.openSession());
			TransactionSynchronizationManager.bindResource(sessionFactory, holder);
		}
		return holder.getSession();
	}

	public static boolean inTransaction() {
		return transacao.get() != null;
	}

	public static void beginTransaction() {
		if (!inTransaction()) {
			// The session is bound before the manager starts the transaction, so the manager finds
			// it and runs the transaction on it.
			session();
			transacao.set(getTransactionManager().getTransaction(new DefaultTransactionDefinition()));
		}
	}

	/**
	 * Begins a transaction only when none is running. Returns true when it began one, which the
	 * caller hands to commitLocalTransaction so that only the opener commits.
	 */
	public static boolean beginLocalTransaction() {
		if (inTransaction()) {
			return false;
		}
		beginTransaction();
		return true;
	}

	public static void commitLocalTransaction(boolean isLocalTransaction) {
		if (isLocalTransaction) {
			commitTransactionWithoutCloseSession();
		}
	}

	public static void commitTransactionWithoutCloseSession() {
		TransactionStatus status = transacao.get();
		if (status != null) {
			transacao.remove();
			getTransactionManager().commit(status);
		}
	}

	/**
	 * Commits and closes the thread's session; the next call to session opens a new one.
	 */
	public static void commitTransaction() {
		commitTransactionWithoutCloseSession();
		SessionHolder holder = (SessionHolder) TransactionSynchronizationManager.unbindResource(getSessionFactory());
		holder.getSession().close();
	}

	/**
	 * The session stays bound and open after a rollback; only commitTransaction closes it.
	 */
	public static void rollbackTransaction() {
		TransactionStatus status = transacao.get();
		if (status != null) {
			transacao.remove();
			getTransactionManager().rollback(status);
		}
	}

	public static void flush() {
		session().flush();
	}

	/**
	 * The given time as it reads at the stop: moved by the time zone of the stop's state and, inside
	 * the state's summer-time period, by its summer-time hours (EstadoDAO).
	 */
	public static Date getDataHoraFusoVerao(Parada parada, Date data) {
		EstadoDAO estadoDAO = (EstadoDAO) AppContext.getApplicationContext().getBean("estadoDAO");
		Map<String, Integer> fuso = estadoDAO.getConfiguracoesFusoVeraoParada(parada.getParadaId(), data);

		// The Calendar uses the JVM default zone. Adding HOUR_OF_DAY moves the time by whole hours
		// and rolls over the date when needed.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);
		// A missing key leaves the time as it is. Example: 10:00 with tiempohorhuso -1 and
		// tiempohorverano 1 stays 10:00; with only -1 it becomes 09:00.
		if (fuso.get("tiempohorhuso") != null) {
			calendar.add(Calendar.HOUR_OF_DAY, fuso.get("tiempohorhuso"));
		}
		if (fuso.get("tiempohorverano") != null) {
			calendar.add(Calendar.HOUR_OF_DAY, fuso.get("tiempohorverano"));
		}
		return calendar.getTime();
	}
}
