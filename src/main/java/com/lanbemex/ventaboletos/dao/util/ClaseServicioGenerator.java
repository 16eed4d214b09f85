/*
 * Hands Hibernate the next CLASE_SERVICIO identifier by passing the session's JDBC connection to
 * the ClaseServicioStore instance. Any HibernateException that store throws, such as reaching its
 * cap, propagates unchanged, and the chosen id is logged.
 */
package com.lanbemex.ventaboletos.dao.util;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.IdentifierGenerator;

public class ClaseServicioGenerator implements IdentifierGenerator {
			private static final Logger	log	= Logger.getLogger(ClaseServicioGenerator.class);

			@Override
			public Serializable generate(SessionImplementor s,  Object obj)	throws HibernateException {
				log.info("Inicio geração ClaseServicioID");
				Serializable nextId = ClaseServicioStore.getInstance().getNextId(s.connection());
				log.info("Fim geração ClaseServicioID:"+nextId);
				return nextId;
			}
}
